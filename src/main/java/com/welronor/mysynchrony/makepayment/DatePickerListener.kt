/*
 * Callback interface for delivering a selected date as a Calendar.
 */
package com.welronor.mysynchrony.makepayment

import java.util.Calendar

interface DatePickerListener {
    fun onDateSelected(mSelectedDate: Calendar)
}
