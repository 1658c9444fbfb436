/*
 * Drives a payment-date picker sheet that offers a list of date options and, for a custom date, a
 * calendar, and exposes its state as a StateFlow. Construction reads the selected account from the
 * session and the initial PaymentDate to build the option list, so an account must already be
 * selected when this object is created. The UI sends Actions to dispatch, which switches the sheet
 * between the list and the calendar or marks a date confirmed. Today and due-date options confirm
 * at once, while the other-date option opens the calendar, where a highlighted day is picked and
 * then confirmed.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.makepayment.PaymentDate.Type
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.newYorkZone
import com.welronor.mysynchrony.utils.today
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PaymentDateViewModel(
    private val resourceProvider: ResourceProvider,
    private val session: Session,
    private val selectedDate: PaymentDate
) {
   /**
    * One row of the option list; date is the value confirmed or routed to the calendar when the
    * row is chosen.
    */
   data class DateOption(
        val title: String,
        val subtitle: String,
        val date: PaymentDate,
        val isSelected: Boolean
    )

    data class UiState(
        val selectedDate: PaymentDate,
        val currentContent: PaymentDateSheetContent,
        val dateConfirmedState: DateConfirmedState = DateConfirmedState.Unconfirmed
    ) {
        /**
         * Stays Unconfirmed until an immediate option or a calendar date is confirmed.
         */
        sealed class DateConfirmedState {
            data object Unconfirmed : DateConfirmedState()
            data class Confirmed(val date: PaymentDate) : DateConfirmedState()
        }
    }

    sealed class Action {
        data class DateOptionSelected(val dateOption: DateOption) : Action()
        data object CalendarDateConfirmed : Action()
        data class CalendarDateSelected(val selectedDate: Long) : Action()
        data object ExitCalendar : Action()
    }

    sealed class PaymentDateSheetContent {
        data class Calendar(
            val dueDate: LocalDate?,
            val highlightedDate: Date,
            val maximumPaymentDate: LocalDate?,
            val hasMinDue: Boolean
        ) :
            PaymentDateSheetContent() {
            // True when the highlighted day (in UTC) falls after the due date and a minimum is due.
            fun shouldShowMinDue(): Boolean {
                // With no due date the minimum-due notice is never shown; otherwise, for example,
                // due date 10 March and a highlighted day of 11 March in UTC with a minimum due
                // gives true.
                return when (dueDate) {
                    null -> false
                    else -> {
                        highlightedDate.toInstant().atZone(ZoneId.of("UTC"))
                            .toLocalDate() > dueDate && hasMinDue
                    }
                }
            }
        }

        data class SelectDate(
            val dateOptions: List<DateOption>
        ) : PaymentDateSheetContent()
    }
    /**
     * Re-reads the session on every access and throws IllegalStateException when no account is
     * selected.
     */
    private val selectedAccount: Account
        get() = checkNotNull(session.getSelectedAccount())

    private val dueDate
        get() = selectedAccount.paymentInfo.nextDueDate

    /**
     * Initialised during construction, so buildDateOptions runs here with the constructor
     * selectedDate.
     */
    private val mutableUiState = MutableStateFlow(
        UiState(
            selectedDate = selectedDate,
            currentContent = PaymentDateSheetContent.SelectDate(dateOptions = buildDateOptions())
        )
    )

    val uiState = mutableUiState.asStateFlow()

    private fun buildDateOptions(): List<DateOption> = buildList {
        this.add(
            DateOption(
                title = resourceProvider.getString(R.string.makepayment_interface_date_today),
                subtitle = today().formatMonthDayYear(),
                isSelected = selectedDate.type is Type.Today,
                date = PaymentDate(
                    type = Type.Today,
                    date = today()
                )
            )
        )

        // True only when a due date exists, is today or later, and the account has a minimum due;
        // a null due date makes the comparison null == false, which hides the row.
        if (dueDate?.isBefore(today()) == false && selectedAccount.hasTotalMinimumDue()) {
            this.add(
                DateOption(
                    title = resourceProvider.getString(R.string.makepayment_interface_date_tab_payment_due_date_title),
                    subtitle = dueDate.formatMonthDayYear(),
                    isSelected = selectedDate.type is Type.DueDate,
                    date = PaymentDate(
                        type = Type.DueDate,
                        date = dueDate
                    )
                )
            )
        }

        // Built from the constructor selectedDate, not uiState: when that selection is Other, its
        // date fills the subtitle and the option's date; otherwise the date is null.
        this.add(
            DateOption(
                title = resourceProvider.getString(R.string.makepayment_interface_date_tab_another_date_title),
                subtitle = if (selectedDate.type is Type.Other)
                    selectedDate.date.formatMonthDayYear()
                else
                    resourceProvider.getString(R.string.makepayment_interface_date_tab_another_date_subtitle),
                isSelected = selectedDate.type is Type.Other,
                date = PaymentDate(
                    type = Type.Other,
                    date = if(selectedDate.type is Type.Other)
                        selectedDate.date else null
                )
            )
        )
    }

    fun dispatch(action: Action) {
        when (action) {
            is Action.DateOptionSelected -> {
                // Choosing the other-date row opens the calendar without changing selectedDate; it
                // highlights the start of the current other-date day in the New York zone, or the
                // current moment when there is none.
                if (action.dateOption.date.isOtherPaymentDate()) {
                    mutableUiState.update {
                        it.copy(
                            currentContent = PaymentDateSheetContent.Calendar(
                                dueDate = dueDate,
                                highlightedDate = it.selectedDate.takeIf { date -> date.isOtherPaymentDate() }
                                    ?.date
                                    ?.atStartOfDay(newYorkZone())?.toInstant()
                                    ?.let(Date::from) ?: Date(),
                                maximumPaymentDate = selectedAccount.maximumPaymentDate,
                                hasMinDue = selectedAccount.hasTotalMinimumDue()
                            )
                        )
                    }
                } else {
                    // Today and due-date rows confirm immediately and also replace selectedDate.
                    mutableUiState.update {
                        it.copy(
                            selectedDate = action.dateOption.date,
                            dateConfirmedState = UiState.DateConfirmedState.Confirmed(checkNotNull(action.dateOption.date) {
                                "Today or Due Date options cannot have null date"
                            })
                        )
                    }
                }
            }

            Action.CalendarDateConfirmed -> {
                // Throws unless the calendar is showing.
                val calendar = checkNotNull(mutableUiState.value.currentContent as? PaymentDateSheetContent.Calendar)
                val calendarHighlightedDateString = calendar.highlightedDate

                // The highlighted instant becomes a UTC calendar day; selectedDate is left
                // unchanged here.
                mutableUiState.update { uiState ->
                    uiState.copy(
                        dateConfirmedState = UiState.DateConfirmedState.Confirmed(
                            PaymentDate(
                                date = calendarHighlightedDateString.toInstant()
                                    .atZone(ZoneId.of("UTC")).toLocalDate(),
                                type = Type.Other
                            )
                        )
                    )

                }
            }

            // Rebuilding re-reads account data, but the rows still reflect the constructor
            // selectedDate.
            Action.ExitCalendar -> {
                mutableUiState.update {
                    it.copy(
                        currentContent = PaymentDateSheetContent.SelectDate(
                            dateOptions = buildDateOptions()
                        )
                    )
                }
            }
            is Action.CalendarDateSelected -> {
                // Only moves the highlight, from epoch milliseconds; nothing is confirmed until
                // CalendarDateConfirmed.
                mutableUiState.update {
                    it.copy(
                        currentContent = PaymentDateSheetContent.Calendar(
                            dueDate = dueDate,
                            highlightedDate = Date(action.selectedDate),
                            maximumPaymentDate = selectedAccount.maximumPaymentDate,
                            hasMinDue = selectedAccount.hasTotalMinimumDue()
                        )
                    )
                }
            }
        }
    }
}
