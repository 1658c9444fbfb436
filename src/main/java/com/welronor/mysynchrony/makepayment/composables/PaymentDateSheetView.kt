/*
 * Renders a payment-date bottom sheet that shows either a list of date options or a calendar,
 * depending on the page the view model reports. Data flows one way. The sheet collects the view
 * model's UI state and draws the matching page. Each user gesture becomes an Action dispatched
 * back to the view model, which then emits a new state. The page composables keep no selection of
 * their own: selected rows, the highlighted day and the banner all come from the page object they
 * are given. The caller learns the outcome only through onPaymentDateOptionSelected, which fires
 * when the state reports a confirmed date.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.PaymentAnalytics
import com.welronor.mysynchrony.makepayment.PaymentDate
import com.welronor.mysynchrony.makepayment.PaymentDateViewModel
import com.welronor.mysynchrony.makepayment.PaymentDateViewModel.PaymentDateSheetContent
import com.welronor.mysynchrony.makepayment.PaymentDateViewModel.UiState.DateConfirmedState
import com.welronor.mysynchrony.makepayment.paymentSheetDragHandle
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.RadioOption
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.toDate
import com.welronor.onering.calendar.ui.CustomDatePickerTheme
import com.welronor.onering.calendar.ui.DatePickerView

/**
 * Entry point of the sheet and the only place that touches the view model; the two private page
 * composables receive plain lambdas, so they can be previewed or reused without it.
 */
@Composable
fun paymentDateSheetView(
    onPaymentDateOptionSelected: (paymentDate : PaymentDate) -> Unit,
    viewModel: PaymentDateViewModel,
) {
    // collectAsState subscribes while this composable is in composition. Every new state triggers
    // a recomposition, and the when below picks the page again.
    val uiState by viewModel.uiState.collectAsState()

    // Notify the caller once the selected date has been confirmed.
    // The effect is keyed on the confirmed state, so recompositions with the same state do not
    // call the caller again.
    val dateConfirmedState = uiState.dateConfirmedState
    LaunchedEffect(dateConfirmedState) {
        if (dateConfirmedState is DateConfirmedState.Confirmed) {
            onPaymentDateOptionSelected(dateConfirmedState.date)
        }
    }

    // animateContentSize animates the sheet's height when the page switches, because the option
    // list and the calendar page differ in height.
    Column(modifier = Modifier.animateContentSize()) {
        // Binding the page to a val lets Kotlin smart-cast it, so each branch gets its specific
        // content type without a manual cast.
        when (val page = uiState.currentContent) {
            is PaymentDateSheetContent.SelectDate -> {
                DateOptionsContent(
                    selectDate = page,
                    onOptionSelected = { option ->
                        viewModel.dispatch(PaymentDateViewModel.Action.DateOptionSelected(option))
                    },
                )
            }

            is PaymentDateSheetContent.Calendar -> {
                DatePicker(
                    calendar = page,
                    onBack = {
                        viewModel.dispatch(PaymentDateViewModel.Action.ExitCalendar)
                    },
                    onDateSelected = { dateMillis ->
                        viewModel.dispatch(PaymentDateViewModel.Action.CalendarDateSelected(dateMillis))
                    },
                    onConfirm = {
                        viewModel.dispatch(PaymentDateViewModel.Action.CalendarDateConfirmed)
                    },
                )
            }
        }
    }
}

/**
 * Draws the option list. Each row's selected flag comes from option.isSelected, so a tap only
 * dispatches, and the highlight moves once the view model emits updated options.
 */
@Composable
private fun DateOptionsContent(
    selectDate: PaymentDateSheetContent.SelectDate,
    onOptionSelected: (PaymentDateViewModel.DateOption) -> Unit,
) {
    val analyticsHelper = LocalAnalyticsHelper.current

    // Tracking runs once when this content enters composition, not on each recomposition.
    // The calendar page uses TrackPageViewEvent instead.
    LaunchedEffect(Unit) {
        with(PaymentAnalytics) { analyticsHelper.trackPaymentDateView() }
    }

    // verticalScroll keeps every option reachable when the list is taller than the space the sheet
    // gets.
    Column(modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState()))
    {
        paymentSheetDragHandle()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.when_would_you_like_to_make_payment),
            style = headline6(),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.choose_the_date_you_want_to_make_the_payment_from_your_bank_account),
            style = body2Regular().copy(color = colorResource(R.color.dark_gray_color_666666)),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(color = colorResource(R.color.card_stroke_E5E5E5))
        Spacer(modifier = Modifier.height(16.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Rows appear in the order of dateOptions. An empty list leaves just the header, the
            // divider and the spacing.
            selectDate.dateOptions.forEach { option ->
                RadioOption(
                    title = option.title,
                    subtitle = option.subtitle,
                    selected = option.isSelected,
                    onSelected = { onOptionSelected(option) }
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Calendar page. Back dispatches ExitCalendar to return to the options, tapping a day reports a
 * Long millisecond value through onDateSelected, and Done sends CalendarDateConfirmed. The
 * confirmed date then reaches the caller through the effect in paymentDateSheetView.
 */
@Composable
private fun DatePicker(
    onBack: () -> Unit,
    onDateSelected: (Long) -> Unit,
    onConfirm: () -> Unit,
    calendar: PaymentDateSheetContent.Calendar,
) {
    // Read here because a CompositionLocal can only be read during composition; the Done button's
    // onClick lambda runs outside composition and uses this captured value.
    val analyticsHelper = LocalAnalyticsHelper.current

    TrackPageViewEvent(analyticsEvent = PaymentAnalytics.createPaymentCalendarEvent())

    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        paymentSheetDragHandle()
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(
                onClick = onBack,
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                        contentDescription = stringResource(R.string.back),
                    )
                }
            )
            Column {
                Text(
                    text = stringResource(R.string.select_payment_date),
                    style = headline6(),
                )
                // The subtitle and its 4 dp spacer are drawn only when the page carries a due
                // date. Without one, the header shows just the title beside the back arrow.
                calendar.dueDate?.let { dueDate ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.due_date) + ": " + dueDate.formatMonthDayYear(),
                        style = body2Regular().copy(color = colorResource(R.color.dark_gray_color_666666)),
                    )
                }
            }
        }
        HorizontalDivider(color = colorResource(R.color.card_stroke_E5E5E5))

        // remember keeps one transition state across recompositions. Starting at false means that
        // if the banner is needed when the page first shows, it expands in with the animation
        // instead of appearing already open.
        val visibleState = remember { MutableTransitionState(false) }
        // Reassigning targetState on every recomposition keeps the banner in step with the current
        // page content. Only a change in shouldShowMinDue() actually starts an enter or exit
        // animation.
        visibleState.targetState = calendar.shouldShowMinDue()

        // Enter and exit both run for 250 ms and are anchored at the top, so the banner grows and
        // shrinks downward from the divider and pushes the calendar below it.
        AnimatedVisibility(
            visibleState,
            enter = expandVertically(animationSpec = tween(durationMillis = 250), expandFrom = Alignment.Top),
            exit = shrinkVertically(animationSpec = tween(durationMillis = 250), shrinkTowards = Alignment.Top)
        ) {
            Banner(
                annotatedText = annotatedStringResource(R.string.a_minimum_payment_of_xx_will_be_posted_by_Y_you_have_selected_an_earlier_date),
                primaryPaddingValues = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
                bannerColors = BannerColors(
                    containerColor = colorResource(R.color.badge_bg_FFEBD9),
                    iconColor = colorResource(R.color.the_accent_color_F79335),
                    primaryTextColor = colorResource(R.color.badge_font_AD4F00),
                    secondaryIconColor = colorResource(R.color.badge_font_7E3100)
                ),
                modifier = Modifier.fillMaxWidth(),
                primaryIcon = painterResource(R.drawable.info_icon),
            )
        }

        // The theme is rebuilt on each recomposition from the resources. The blue used for today,
        // the selected day and the current year is also used for the due-date legend further down,
        // so the legend matches the calendar.
        val theme = CustomDatePickerTheme(
            todayDateBorderColor = colorResource(R.color.synchrony_blue_1274D0),
            selectedDayContainerColor = colorResource(R.color.synchrony_blue_1274D0),
            yearSelectionBackgroundColor = Color.Transparent,
            selectedYearColor = colorResource(R.color.synchrony_blue_1274D0),
            todayContentColor = colorResource(R.color.synchrony_blue_1274D0),
            currentYearContentColor = colorResource(R.color.synchrony_blue_1274D0),
            dividerLineColor = Color.Magenta,
            fontFamily = fontFamily,
            fontSize = 14.sp,
            textColor = Color.Black
        )

        // The picker gets no lower bound here. dueDate is null whenever maximumPaymentDate is
        // null.
        DatePickerView(
            datePickerTheme = theme,
            selectedDate = calendar.highlightedDate,
            dueDate = calendar.maximumPaymentDate?.toDate(),
            onDateSelected = onDateSelected
        )

        Spacer(modifier = Modifier.height(4.dp))

        HorizontalDivider(color = colorResource(R.color.card_stroke_E5E5E5))
        Spacer(modifier = Modifier.height(16.dp))

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The legend entry is always drawn unselected. It only explains the blue marking, and
            // it has no click handling here.
            PaymentDateCalendarLegend(
                text = stringResource(R.string.due_date_legend),
                color = colorResource(R.color.synchrony_blue_1274D0),
                isSelected = false,
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.make_a_payment_check_lower_date),
                style = captionRegular().copy(color = colorResource(R.color.dark_gray_color_666666)),
            )
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = stringResource(R.string.your_bank_might_take),
                style = captionRegular().copy(color = colorResource(R.color.dark_gray_color_666666)),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        HorizontalDivider(color = colorResource(R.color.card_stroke_E5E5E5))

        // The box pads the Done button by 16 dp on every side and stretches it to full width, so
        // it spans the sheet below the last divider.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // CalendarDateConfirmed carries no date, so the view model must confirm a date it
            // already holds from earlier CalendarDateSelected dispatches. The click is tracked
            // after the action is dispatched.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.done),
                onClick = {
                    onConfirm()
                    with(PaymentAnalytics) { analyticsHelper.trackPaymentCalendarDoneClick() }
                },
            )
        }

    }
}
