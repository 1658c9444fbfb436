package com.welronor.mysynchrony.makepayment.changeduedate

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.makepayment.composables.ReviewPaymentDetailItem
import com.welronor.mysynchrony.ui.RichNotificationBanner
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.SyfTextButton
import com.welronor.mysynchrony.ui.bottomShadow
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.ui.subtitle2Medium

/**
 * Confirmation screen shown after a due-date change. Both dates arrive as ready-made strings,
 * listed new first and then previous. The Done button only calls onCloseClick.
 */
@Composable
fun ChangeDueDateConfirmationContent(
    onCloseClick: () -> Unit,
    currentDueDate: String,
    newDueDate: String,
    uiState: ChangeDueDateConfirmationViewModel.UiState
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // Placed first so any promo notice sits above the check image. It renders nothing unless
        // promos were extended.
        PromosExtendedBanner(uiState)
        // The image is decorative, so a null contentDescription keeps screen readers on the title
        // text.
        Image(
            painter = painterResource(id = R.drawable.ic_change_due_date_green_check),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.change_due_date_success_title),
            style = headline6(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(vertical = 12.dp, horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.change_due_date_success_description),
            color = colorResource(SharedR.color.colorOnSurface200),
            style = subtitle2Medium(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.transaction),
            style = headline6(),
            modifier = Modifier.padding(start = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        SyfDivider()
        ReviewPaymentDetailItem(
            stringResource(id = R.string.new_payment_due_date),
            newDueDate
        )
        SyfDivider()
        ReviewPaymentDetailItem(
            stringResource(id = R.string.previous_payment_due_date),
            currentDueDate
        )
        SyfDivider()
        AutopayDisclosureContent()
        Spacer(modifier = Modifier.weight(1F))
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Row(
                horizontalArrangement = Arrangement.End
            ) {
                // In landscape the button is capped at 360dp. In portrait it spans the full width.
                SyfTextButton(
                    modifier = Modifier
                        .then(if (isLandscape()) Modifier.width(360.dp) else Modifier.fillMaxWidth())
                        .wrapContentHeight(),
                    buttonText = stringResource(id = R.string.done),
                    clickListener = onCloseClick
                )
            }
        }
    }
}

/**
 * Reads only the promosExtended flag from the update result. When the flag is false nothing is
 * emitted, so no space is reserved at the top.
 */
@Composable
fun PromosExtendedBanner(uiState: ChangeDueDateConfirmationViewModel.UiState) {
    if (uiState.updateDueDateDetails.promosExtended) {
        RichNotificationBanner(
            titleText = stringResource(R.string.promo_details),
            titleTextColor = colorResource(id = SharedR.color.colorOnSurface700),
            descriptionText = stringResource(R.string.promo_modal_body),
            descriptionTextColor = colorResource(id = SharedR.color.colorOnSurface700),
            backgroundColor = colorResource(id = R.color.promosExtendedBackgroundColor),
            iconBorderColor = colorResource(id = R.color.promosExtendedIconBorderColor),
            imageResource = painterResource(id = SharedR.drawable.promo_icon),
            imageModifier = Modifier.size(24.dp)
        )
        // The shadow is drawn only together with the banner, marking its lower edge against the
        // content below.
        bottomShadow()
    }
}

/**
 * A fixed autopay notice that takes no parameters. It appears on every confirmation, whatever the
 * update result says.
 */
@Composable
fun AutopayDisclosureContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is decorative. A null contentDescription leaves the disclosure text as the only
        // thing read aloud.
        Icon(
            painter = painterResource(id = SharedR.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colorResource(id = com.welronor.mysynchrony.core.R.color.primaryColor)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.change_due_date_autopay_disclosure),
                style = subtitle1Medium()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.change_due_date_autopay_disclosure_terms),
                style = captionRegular(),
                color = colorResource(id = SharedR.color.colorOnSurface700)
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
    }
}
