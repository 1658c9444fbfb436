/*
 * Treats an offer's yyyy-MM-dd endDate as lasting through 23:59:59.999 in the default time zone.
 * The offer counts as expired only once the injected Clock is strictly past that instant.
 */
package com.welronor.marketplace.ui.screens.home

import com.welronor.marketplace.marketplace.Offer
import java.text.SimpleDateFormat
import java.time.Clock
import java.util.Calendar
import java.util.Date
import java.util.Locale

val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

public fun Offer.isExpired(clock: Clock): Boolean {
    val offerEndDateCalendar = Calendar.getInstance()
    val endDate = dateFormat.parse(this.endDate)
    // A null parse result falls back to the current date, so the offer then expires at the end of
    // today.
    offerEndDateCalendar.time = endDate ?: Date()
    offerEndDateCalendar[Calendar.HOUR_OF_DAY] = 23
    offerEndDateCalendar[Calendar.MINUTE] = 59
    offerEndDateCalendar[Calendar.SECOND] = 59
    offerEndDateCalendar[Calendar.MILLISECOND] = 999
    val offerEndDate = offerEndDateCalendar.time.time
    val currentTime = clock.millis()
    return currentTime > offerEndDate
}
