/*
 * Supplies row-scoped button content that shows the fixed text label Cancel.
 */
package com.welronor.onering.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object CancelButtonLambda {
    @Composable
    fun RowScope.content() { Text("Cancel") }
}
