/*
 * Supplies row-scoped button content showing the fixed label Done, alongside the Cancel content.
 */
package com.welronor.onering.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object DoneButtonLambda {
    @Composable
    fun RowScope.content() { Text("Done") }
}
