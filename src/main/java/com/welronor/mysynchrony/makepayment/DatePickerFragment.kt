/*
 * Shows a payment-date dialog built on MaterialCalendarView, with its selection held in
 * DatePickerViewModel. Dagger injection in onAttach supplies the factory that the viewModels
 * delegate reads on first access. ButterKnife binds the views in onCreateView, and onViewCreated
 * then reads one snapshot of the view model's state to set the bounds, the selection, the titles
 * and the due date. Each tap writes the new date back to the view model, and OK passes the view
 * model's selected date to listener. The selection therefore lives in the view model rather than
 * in the calendar view.
 */
package com.welronor.mysynchrony.makepayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The payment date dialog: a calendar from today to the last allowed payment date; OK hands the
 * picked date to the listener.
 */
class DatePickerFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var datePicker: MaterialCalendarView
    lateinit var titleYear: TextView
    lateinit var titleDate: TextView
    lateinit var paymentDueDateTextView: TextView
    lateinit var okButton: Button

    var listener: DatePickerListener? = null

    private val viewModel by viewModels<DatePickerViewModel> { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before viewModel is first read in onViewCreated, because the delegate's
        // factory lambda reads viewModelFactory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_date_picker, container, false).also { ButterKnife.bind(this, it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is read once, not collected, so later view-model changes reach the calendar
        // only through the user's own taps.
        val state = viewModel.state.value
        // Both bounds are committed in one edit, and dates outside currentDate to maxPaymentDate
        // cannot be selected.
        datePicker.state().edit()
            .setMinimumDate(state.currentDate)
            .setMaximumDate(state.maxPaymentDate)
            .commit()
        datePicker.setSelectedDate(state.selectedDate)
        showTitles(CalendarDay.from(state.selectedDate))
        // With no due date, the label is left empty.
        paymentDueDateTextView.text = state.paymentDueDate?.let { DATE_FORMAT.format(it.date) }.orEmpty()
        datePicker.setOnDateChangedListener { _, date, _ ->
            viewModel.selectDate(date.calendar)
            showTitles(date)
        }
    }

    private fun showTitles(day: CalendarDay) {
        titleYear.text = day.year.toString()
        titleDate.text = DATE_FORMAT.format(day.date)
    }

    fun onOkButtonClicked() {
        // With no listener set, OK only closes the dialog.
        listener?.onDateSelected(viewModel.state.value.selectedDate)
        dismiss()
    }

    fun onCancelButtonClicked() {
        dismiss()
    }

    private companion object {
        /**
         * This gives text like "Tue, Mar 5". The fixed US locale keeps English day and month names
         * on any device.
         */
        val DATE_FORMAT = SimpleDateFormat("EEE, MMM d", Locale.US)
    }
}
