/*
 * Gives the New York calendar date of an instant, so 03:00Z maps to the previous day.
 */
package com.welronor.onering.payments

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

fun ZonedDateTime.toNewYorkDate(): LocalDate =
    withZoneSameInstant(ZoneId.of("America/New_York"))
        .toLocalDate()
