/*
 * Supplies composable slot content that only renders the CalendarHeadline composable.
 */
package com.welronor.onering.calendar.ui

import androidx.compose.runtime.Composable

internal object CalendarViewContentLambda {
    @Composable
    fun content() { CalendarHeadline() }
}
