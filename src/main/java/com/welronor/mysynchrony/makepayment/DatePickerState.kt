/*
 * Closed set of date picker stages; DatePickerUiState defaults to Initial.
 */
package com.welronor.mysynchrony.makepayment

sealed class DatePickerState {
    object Initial : DatePickerState()
    object DateSelected : DatePickerState()
    object PaymentDueDateSelected : DatePickerState()
}
