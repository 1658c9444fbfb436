/*
 * Builds the Compose UI for changing an account's payment due date: a scrolling page with a
 * calendar image, titles, a card showing the current next due date, a day picker, a legend with
 * disclosure text, and a confirm button. None of these composables hold screen state of their own.
 * The selected day, eligible days, button enabled flag and sheet visibility all come from the
 * caller, partly through ChangeDueDateViewModel.UiState, and every tap goes back out through the
 * lambdas. When uiState.showConfirmationSheet is true, the content logs an analytics event and
 * shows a modal confirmation sheet. Many paddings, widths and spacings switch on isLandscape().
 */
package com.welronor.mysynchrony.makepayment.changeduedate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.makepayment.composables.PaymentDateCalendarLegend
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.subtitle1Regular
import com.welronor.mysynchrony.ui.subtitle2Regular
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.formatWithOrdinal

/* Change due date error screen ------------------------------------------------------------------------------------------------------* */
@Composable
fun ChangeDueDateConfirmationError(sheetState: SheetState, onDismiss: () -> Unit) {
    // LaunchedEffect(Unit) runs once when this composable enters composition, so show() is started
    // once and is not restarted on each recomposition. The coroutine suspends while the sheet
    // animates open.
    LaunchedEffect(Unit) {
        sheetState.show()
    }
    // The error content is composed only while the sheet state reports visible. After the sheet is
    // hidden, this composable draws nothing, even while it stays in composition.
    if (sheetState.isVisible) {
        ChangeDueDateUnsuccessfulError(
            sheetState = sheetState,
            onDismiss = { onDismiss() },
        )
    }
}

/* Confirmation bottom sheet components ----------------------------------------------------------------------------------------------* */
@Composable
fun ChangeDueDateConfirmationSheet(
    onNegativeClick: () -> Unit = { },
    onPositiveClick: () -> Unit = { },
) {
    // skipPartiallyExpanded = true makes the sheet open at full height instead of stopping at a
    // half-expanded state. The state is remembered here, so each time this composable enters
    // composition it starts with a new sheet state.
    val changeDueDateBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The arguments are positional, so their order must match ChangeDueDateConfirmation's
    // parameters: sheet state, then the negative click, then the positive click.
    ChangeDueDateConfirmation(changeDueDateBottomSheetState, { onNegativeClick() }, { onPositiveClick() })
}

/* Main Change Due Date components ---------------------------------------------------------------------------------------------------* */
@Composable
fun ChangeDueDateContent(
    uiState: ChangeDueDateViewModel.UiState,
    selectedDay: Int,
    onDaySelected: (Int) -> Unit,
    onChangeDueDateConfirmationClick: () -> Unit,
    account: Account,
    currentDay: Int,
    eligibleDays: List<Int>,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit,
    isButtonEnabled: Boolean,
) {
    // verticalScroll lets the whole page scroll when the picker, legend and disclosure texts are
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.change_due_date_calendar),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Start)
                .padding(top = 16.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.change_due_date_page_title),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .align(Alignment.Start),
            textAlign = TextAlign.Center,
            style = headline6(),
        )
        Text(
            text = stringResource(R.string.change_due_date_switch_label),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .align(Alignment.Start),
            textAlign = TextAlign.Center,
            style = subtitle1Regular(),
        )
        // The card reads the due date straight from the account, not from selectedDay. It keeps
        // showing the current date while the user picks a new one.
        CurrentPaymentCard(account)
        SelectDayPicker(onDaySelected, selectedDay, currentDay, eligibleDays)
        DueDateLegendAndDisclosure()
        Spacer(modifier = Modifier.weight(1f))
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            // In landscape the button has a fixed 328dp width. In portrait it fills the width.
            // isButtonEnabled is decided by the caller.
            textButton(
                modifier = Modifier.then(
                    if (isLandscape())
                        Modifier.width(328.dp)
                    else
                        Modifier.fillMaxWidth()
                ),
                text = stringResource(id = R.string.change_due_date_button_title),
                enabled = isButtonEnabled,
                onClick = { onChangeDueDateConfirmationClick() }
            )
        }
    }
    /* Dialogs ---------------------------------------------------------------------------------------------------------------------- */
    val analyticsHelper = LocalAnalyticsHelper.current

    // The sheet is composed only while the flag is true. When the flag turns false, the sheet
    // leaves composition and its remembered state is dropped, so the next showing starts fresh.
    if (uiState.showConfirmationSheet) {
        // The effect sits inside the if block. It therefore runs once each time the flag turns
        // true, and recompositions while the sheet is open do not track the event again.
        LaunchedEffect(Unit) {
            // with(ChangeDueDateAnalytics) puts trackUserConfirmation in scope as an extension
            // called on analyticsHelper.
            with(ChangeDueDateAnalytics) { analyticsHelper.trackUserConfirmation() }
        }
        ChangeDueDateConfirmationSheet(
            onNegativeClick,
            onPositiveClick,
        )
    }
}

@Composable
fun SelectDayPicker(
    onDaySelected: (Int) -> Unit,
    selectedDay: Int,
    currentDay: Int,
    eligibleDays: List<Int>,
) {
    // The picker only reports taps through onDaySelected. The highlighted day moves only when the
    // caller stores the new value and passes it back as selectedDay.
    CustomDatePicker(
        selectedDay = selectedDay,
        onDaySelected = onDaySelected,
        today = currentDay,
        eligibleDays = eligibleDays,
    )

    // Landscape gets 32dp of space below the picker and portrait gets 16dp.
    Spacer(
        modifier = Modifier.then(
            if (isLandscape())
                Modifier.height(32.dp)
            else
                Modifier.height(16.dp)
        )
    )

    // The divider is inset by 44dp on each side in landscape and runs the full column width in
    // portrait.
    HorizontalDivider(
        modifier = Modifier.then(
            if (isLandscape())
                Modifier.padding(horizontal = 44.dp)
            else
                Modifier
        ),
        thickness = 1.dp,
        color = colorResource(id = R.color.cds_grey_light),
    )
}

@Composable
fun DueDateLegendAndDisclosure() {
    // Landscape uses 60dp side padding with 16dp top and bottom. Portrait uses 16dp on every side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (isLandscape())
                    Modifier.padding(horizontal = 60.dp, vertical = 16.dp)
                else
                    Modifier.padding(16.dp)
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both legend entries use the same white color. The isSelected flag is the only difference
        // in how they are drawn: false marks the available-day style and true marks the
        // current-payment-day style.
        PaymentDateCalendarLegend(
            text = stringResource(R.string.available_choices_calendar_legend),
            color = colorResource(id = R.color.cds_white),
            isSelected = false
        )
        Spacer(modifier = Modifier.height(12.dp))
        PaymentDateCalendarLegend(
            text = stringResource(R.string.your_current_payment_date),
            color = colorResource(id = R.color.cds_white),
            isSelected = true
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The bold lead-in and the plain text are built as one annotated string. They then flow as
        // a single paragraph in one Text, not as two separate blocks.
        val annotatedText = buildAnnotatedString {
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.due_date_disclosure_emphasized))
            }
            append(stringResource(id = R.string.due_date_disclosure_plain))
        }
        // copy keeps the captionRegular typography and changes only the color to dark grey. The
        // footnote below is styled the same way.
        Text(
            text = annotatedText,
            style = captionRegular().copy(color = colorResource(id = R.color.cds_grey_dark))
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.due_date_disclosure_footnote),
            style = captionRegular().copy(color = colorResource(id = R.color.cds_grey_dark))
        )
    }
}

@Composable
fun CurrentPaymentCard(
    account: Account,
) {
    // In landscape the card gets 16dp of horizontal padding on top of the 8dp vertical padding. In
    // portrait it keeps only the vertical padding and spans the column's full width.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(
                if (isLandscape())
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                else
                    Modifier.padding(vertical = 8.dp)
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(colorResource(id = R.color.cds_blue)),
    ) {
        Column(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This label reuses the string from the legend entry with isSelected = true, so the
            // card and that legend line show the same wording.
            Text(
                text = stringResource(R.string.your_current_payment_date),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.cds_black),
                textAlign = TextAlign.Center,
                style = subtitle2Regular(),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The day comes from account.paymentInfo.nextDueDate. The pattern is a string resource, so
            // it can differ per locale.
            Text(
                text = account.paymentInfo.nextDueDate.formatWithOrdinal(
                    stringResource(R.string.date_format_day_first)
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(id = R.color.cds_black),
                textAlign = TextAlign.Center,
                style = headline6(),
            )
        }
    }
}
