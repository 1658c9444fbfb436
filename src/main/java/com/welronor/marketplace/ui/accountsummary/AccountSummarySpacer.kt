/*
 * Adds a vertical gap whose height is given in dp.
 */
package com.welronor.marketplace.ui.accountsummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun addDpSpacer(height: Number, modifier: Modifier = Modifier) {
    // Any Number is converted to Float first, so both 12 and 12.5 are accepted.
    Spacer(modifier = modifier.height(height.toFloat().dp))
}
