/*
 * Immutable date picker state; account and due date default to null, stage to Initial, and the
 * other three dates are required.
 */
package com.welronor.mysynchrony.makepayment

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.welronor.mysynchrony.domain.Account

import java.util.Calendar

data class DatePickerUiState(
    val account: Account? = null,
    val current: DatePickerState = DatePickerState.Initial,
    val currentDate: CalendarDay,
    val maxPaymentDate: CalendarDay,
    val paymentDueDate: CalendarDay? = null,
    val selectedDate: Calendar
)
