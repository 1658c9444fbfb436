/*
 * Converts dates between ISO "yyyy-MM-dd" strings, LocalDate, epoch millis and java.util.Date, and
 * formats them into display patterns. The helpers that parse strings or format nullable dates
 * catch any exception and log it through Timber. Instead of throwing, they return a fallback: an
 * empty string, null, the input unchanged, or "Invalid date" from formatWithOrdinal when the date
 * is null. formatDate is the shared formatting step, and today reads the date in New York.
 */
package com.welronor.mysynchrony.utils

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import timber.log.Timber

fun parseDate(dateString: String): Date? {
    // SimpleDateFormat is lenient by default, so an out-of-range month such as 13 rolls into the
    // next year instead of failing.
    val display = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    try {
        return display.parse(dateString)
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $dateString")
    }
    return null
}

/**
 * A fixed US locale keeps month names in English whatever the device language.
 */
fun LocalDate.formatDate(pattern: String): String {
    return this.format(
        DateTimeFormatter
            .ofPattern(pattern)
            .withLocale(Locale.US)
    )
}

fun toUsShortDate(dateInPut: String): String {
    return try {
        // For example, "2024-03-07" becomes "03/07/24". A string that does not parse is returned
        // as it came in.
        LocalDate.parse(dateInPut, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .format(DateTimeFormatter.ofPattern("MM/dd/yy"))
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $dateInPut")
        dateInPut
    }
}

fun ordinalSuffix(day: Int): String =
    if (day in 11..13) "th" else when (day % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }

/**
 * The date is taken in New York, so near midnight it can differ from the device's local date.
 */
fun today(): LocalDate = Instant.now().atZone(newYorkZone()).toLocalDate()
fun newYorkZone(): ZoneId = ZoneId.of("America/New_York")

fun String?.isoToDdMMMyyyy(): String =
    try {
        // A null receiver makes LocalDate.parse throw, so null ends in the catch and returns an
        // empty string. "2024-03-07" gives "07Mar2024".
        val parsed = LocalDate.parse(this)
        parsed.formatDate("ddMMMyyyy")
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun LocalDate?.formatDdMMMyyyy(): String =
    try {
        this?.formatDate("ddMMMyyyy") ?: ""
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

/**
 * This converts with the device's zone unless a zone is given.
 */
fun Long.fromEpochMillis(zoneId: ZoneId = ZoneId.systemDefault()): LocalDate =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), zoneId).toLocalDate()

fun LocalDate?.formatMonthDay(): String =
    try {
        this?.formatDate("MMMM d") ?: ""
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun String?.isoToMonthDayYear(): String =
    try {
        val parsed = LocalDate.parse(this)
        parsed.formatDate("MMMM d, yyyy")
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun LocalDate?.formatMonthDayYear(): String =
    try {
        this?.formatDate("MMMM d, yyyy") ?: ""
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun String?.isoToShortMonthDay(): String =
    try {
        val parsed = LocalDate.parse(this)
        parsed.formatDate("MMM d")
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun LocalDate?.formatShortMonthDay(): String =
    try {
        this?.formatDate("MMM d") ?: ""
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun String?.isoToShortMonthDayYear(): String =
    try {
        val parsed = LocalDate.parse(this)
        // Unlike the "MMM d" helpers, "dd" pads the day, giving "Mar 07, 2024".
        parsed.formatDate("MMM dd, yyyy")
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

/**
 * For 2024-03-22 the result is "22nd of each month".
 */
fun LocalDate?.formatWithOrdinal(phrase: String = "of each month"): String =
    try {
        this?.let {
            val day = it.dayOfMonth
            "$day${ordinalSuffix(day)} $phrase"
        } ?: "Invalid date"
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        ""
    }

fun LocalDate.toDate(): Date {
    val systemZone = ZoneId.systemDefault()
    val easternZone = newYorkZone()

    return Date.from(
        this
            .atStartOfDay(systemZone)
            .withZoneSameInstant(easternZone)
            .toInstant()
    )
}

fun String?.longDateToIso(): String? =
    try {
        // The pattern has no locale set, so month names are parsed in the default locale. "March
        // 7, 2024" becomes "2024-03-07".
        LocalDate.parse(this, DateTimeFormatter.ofPattern("MMMM d, yyyy"))
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    } catch (e: Exception) {
        Timber.e(e, "Failed to format date $this")
        null
    }
