/*
 * Builds the Compose screens for reviewing a payment: a scrollable summary with edit and authorize
 * actions, and two modal bottom sheets, one for a payment that is already scheduled and one for a
 * failed submission. Each composable takes the analytics helper from a composition local and
 * builds a page-view event on every composition. Each logs the click before it calls the caller's
 * callback. Both sheets show themselves from a LaunchedEffect and compose their modal only while
 * the caller-owned SheetState reports visible. The callbacks decide what happens next in the flow.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.PaymentAnalytics
import com.welronor.mysynchrony.makepayment.ReviewPaymentViewModel
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.body1Regular
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.TextButton
import com.welronor.mysynchrony.utils.formatMonthDayYear
import kotlinx.coroutines.launch

/**
 * Reads only state.paymentInfo, so the amount, date and account rows change only when that object
 * changes.
 */
@Suppress("LongMethod")
@Composable
fun reviewPaymentContent(
    state: ReviewPaymentViewModel.UiState,
    onEditClick: () -> Unit,
    onAuthorizePaymentClick: () -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    TrackPageViewEvent(analyticsEvent = PaymentAnalytics.createReviewPaymentEvent())
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .verticalScroll(rememberScrollState())
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_review_payment),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp)
        )
        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = stringResource(id = R.string.review_your_payment),
            style = headline6(),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.review_your_payment_description),
            style = body1Regular(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(16.dp))

        // The trailing lambda is the edit action. The click is logged first, so onEditClick still
        // gets its analytics event even if it navigates away at once.
        HeaderComponent(stringResource(id = R.string.this_payment)) {
            analyticsHelper.also {
                // trackEditPaymentClick is an extension declared inside PaymentAnalytics, so
                // with() is needed to bring it into scope for the helper.
                with(PaymentAnalytics) { it.trackEditPaymentClick() }
            }
            onEditClick()
        }
        SyfDivider()
        // The amount is shown through toString(), so its text depends on the amount type's own
        // formatting. The third argument places the payment type description alongside it.
        ReviewPaymentDetailItem(
            stringResource(id = R.string.payment_amount),
            state.paymentInfo.amount.toString(),
            state.paymentInfo.paymentTypeDescription
        )
        SyfDivider()
        // The date is formatted by formatMonthDayYear. Changing that helper changes this row
        // everywhere it is used.
        ReviewPaymentDetailItem(
            stringResource(id = R.string.payment_date),
            state.paymentInfo.date.formatMonthDayYear()
        )
        SyfDivider()
        ReviewPaymentDetailItem(
            stringResource(id = R.string.account_number_capitalized),
            state.paymentInfo.paymentMethod.displayName
        )
        SyfDivider()

        PaymentDisclosureContent()

        Spacer(modifier = Modifier.weight(1f))

        SyfDivider()
        // padding comes before width, so in landscape the Box is 392dp wide (16 + 360 + 16), with
        // a 360dp button centred inside it. In portrait the button fills the width less 32dp of
        // padding.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .then(
                    if (isLandscape()) {
                        Modifier
                            .width(360.dp)
                    } else {
                        Modifier
                            .fillMaxWidth()
                    }
                )
        ) {
            TextButton(
                text = stringResource(id = R.string.authorize_payment),
                modifier = Modifier.fillMaxWidth(),
                isFlowingText = true,
                onClick = {
                    analyticsHelper.also {
                        with(PaymentAnalytics) { it.trackAuthorizePaymentClick() }
                    }
                    onAuthorizePaymentClick()
                }
            )
        }
    }
}

/**
 * The sheet has only a "got it" button. Tapping it and dismissing the sheet both end in
 * onEditPaymentDetailsClicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun paymentAlreadyScheduledBottomSheet(
    onEditPaymentDetailsClicked: () -> Unit,
    sheetState: SheetState
) {
    val analyticsHelper = LocalAnalyticsHelper.current
    val coroutineScope = rememberCoroutineScope()
    TrackPageViewEvent(PaymentAnalytics.createPaymentAlreadyScheduledEvent())

    // The Unit key runs this once each time the composable enters composition. Recomposition does
    // not show the sheet again, but removing the composable and adding it back does.
    LaunchedEffect(Unit) {
        sheetState.show()
    }

    // Gating on isVisible keeps the modal out of composition until show() has taken effect. Once a
    // hide finishes, the modal leaves composition too.
    if (sheetState.isVisible) {
        SyfModalBottomSheet(
            onDismissRequest = { onEditPaymentDetailsClicked() },
            sheetState = sheetState,
            dragHandle = null
        ) {
            BottomSheetDialogConfirmationContent(
                title = stringResource(id = R.string.youve_already_scheduled_a_payment),
                description = stringResource(id = R.string.youve_already_scheduled_a_payment_body),
                painter = painterResource(id = R.drawable.bff_others_ic_line_based_lock_fill),
                positiveButtonText = stringResource(id = R.string.got_it),
                onPositiveClick = {
                    with(PaymentAnalytics) { analyticsHelper.trackPaymentScheduledClick() }
                    coroutineScope.launch {
                        // The callback runs before hide() suspends for the animation, so the
                        // caller reacts without waiting for the sheet to close.
                        onEditPaymentDetailsClicked()
                        sheetState.hide()
                    }
                }
            )
        }
    }
}

/**
 * Back and OK each call their own callback and then hide the sheet. A dismiss gesture calls only
 * onNegativeClick and leaves hiding to the modal itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
fun paymentUnsuccessfulBottomSheet(
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
    sheetState: SheetState
) {
    val coroutineScope = rememberCoroutineScope()
    TrackPageViewEvent(PaymentAnalytics.createPaymentUnsuccessfulEvent())

    // Like the scheduled-payment sheet, this shows once per entry into composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        sheetState.show()
    }

    if (sheetState.isVisible) {
        SyfModalBottomSheet(
            onDismissRequest = {
                onNegativeClick()
            },
            sheetState = sheetState,
            dragHandle = null
        ) {
            // Both buttons share one painter with the scheduled-payment sheet. Only the strings
            // and the number of buttons differ.
            BottomSheetDialogConfirmationContent(
                title = stringResource(id = R.string.we_couldnt_submit_your_payment),
                description = stringResource(id = R.string.please_try_again_later_cap),
                painter = painterResource(id = R.drawable.bff_others_ic_line_based_lock_fill),
                negativeButtonText = stringResource(id = R.string.back),
                positiveButtonText = stringResource(id = R.string.ok_capitalized),
                onNegativeClick = {
                    onNegativeClick()
                    coroutineScope.launch {
                        // The negative callback has already run synchronously, so hiding here only
                        // animates the sheet away after the caller has acted.
                        sheetState.hide()
                    }
                },
                onPositiveClick = {
                    onPositiveClick()
                    coroutineScope.launch {
                        // Same order as the negative path: the callback runs first, then the hide
                        // animation.
                        sheetState.hide()
                    }
                }
            )
        }
    }
}
