package com.welronor.mysynchrony.makepayment

import androidx.lifecycle.ViewModel
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.utils.DateUtils
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model for the date picker. Dates are computed in the server's time zone.
 */
class DatePickerViewModel @Inject constructor(session: Session) : ViewModel() {

    private val mutableState: MutableStateFlow<DatePickerUiState>
    val state: StateFlow<DatePickerUiState>

    init {
        val today = toCalendarDay()
        val account = session.getSelectedAccount()
        val defaultDate = computeDefaultDate(session.getSelectedAccount(), today)
        mutableState = MutableStateFlow(
            DatePickerUiState(
                account = account,
                currentDate = today,
                maxPaymentDate = defaultDate,
                paymentDueDate = defaultDate,
                selectedDate = today.calendar
            )
        )
        state = mutableState.asStateFlow()
    }

    private fun computeDefaultDate(account: Account?, today: CalendarDay): CalendarDay {
        val calendar = GregorianCalendar.getInstance() as GregorianCalendar
        calendar.timeZone = serverTimeZone

        // Throws if the session has no selected account. With payment info but a null or over-205
        // remainingDays, the calendar keeps the current instant.
        if (!account!!.paymentInfo.hasDueDateAndMinimum()) {
            // if PaymentInfo is NOT available, then the payment due date is exactly 1 year from the date;
            // if it falls onto a Feb 29th, just take it as 3/1
            if (calendar.isLeapYear(today.year) && today.month == Calendar.FEBRUARY && today.day == 29) {
                // Feb 29 has no match next year, so the date moves to March 1.
                calendar.set(today.year + 1, Calendar.MARCH, 1)
            } else {
                calendar.set(today.year + 1, today.month, today.day)
            }
            // Reading time makes the calendar recompute its fields after set.
            calendar.time
        } else {
            // if it IS, and remainingDays falls into one of the categories below,
            // then set as such, otherwise keep the current date

            account.paymentInfo.remainingDays?.let {
                // Calendar is lenient, so day overflow rolls into later months. For example, Jan
                // 20 plus 23 days gives Feb 12.
                val remainingDays = it.toInt()
                if (remainingDays < 180) {
                    // 23 days after the given date
                    calendar.set(today.year, today.month, today.day + 23)
                } else if (remainingDays in 180..199) {
                    // 5 days after the given date
                    calendar.set(today.year, today.month, today.day + 5)
                } else if (remainingDays in 200..205) {
                    // exactly the given date
                    calendar.set(today.year, today.month, today.day)
                }
            }
        }
        return CalendarDay.from(calendar)
    }

    private fun toCalendarDay(calendar: Calendar = DateUtils.getLocalCalendar()): CalendarDay {
        // This changes the time zone of the passed calendar, not a copy.
        var localCalendar = calendar
        localCalendar.timeZone = serverTimeZone
        localCalendar.time

        // check whether the passed time is at or past 23:59:00
        val calendarEndOfDay = localCalendar.clone() as Calendar
        calendarEndOfDay.timeZone = serverTimeZone
        calendarEndOfDay.set(Calendar.HOUR_OF_DAY, 23)
        calendarEndOfDay.set(Calendar.MINUTE, 59)
        calendarEndOfDay.set(Calendar.SECOND, 0)
        calendarEndOfDay.set(Calendar.MILLISECOND, 0)
        calendarEndOfDay.time

        // Any time from 23:59:00 on counts as the next day. For example, 23:59:30 becomes the next
        // day at 00:00:00.
        if (!localCalendar.before(calendarEndOfDay)) {
            // if the time is past 23:59:00 of the current day then add one day and set time to 00:00:00
            calendarEndOfDay.add(Calendar.DAY_OF_MONTH, 1)
            calendarEndOfDay.set(Calendar.HOUR_OF_DAY, 0)
            calendarEndOfDay.set(Calendar.MINUTE, 0)
            calendarEndOfDay.time
            localCalendar = calendarEndOfDay
        }

        return CalendarDay.from(localCalendar)
    }

    /**
     * This is read again on every access, so every date step uses the current server zone.
     */
    val serverTimeZone: TimeZone
        get() {
            return DateUtils.getServerTimezone()
        }

    fun selectDate(date: Calendar) {
        mutableState.update { it.copy(current = DatePickerState.DateSelected, selectedDate = date) }
    }

    fun selectPaymentDueDate(date: CalendarDay) {
        mutableState.update { it.copy(current = DatePickerState.PaymentDueDateSelected, paymentDueDate = date) }
    }
}
