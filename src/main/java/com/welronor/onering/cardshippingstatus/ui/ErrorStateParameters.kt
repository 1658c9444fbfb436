/*
 * Carries the icons and text for two failure displays: a general load error and a no-card-requests
 * state, each with its own icon, title and description.
 */
package com.welronor.onering.cardshippingstatus.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Every field has a default, so ErrorStateParameters() alone yields the full English set; callers
 * pass only the values that differ.
 */
data class ErrorStateParameters(
    val errorIcon: ImageVector = Icons.Filled.Error,
    val noRequestFoundIcon: ImageVector = Icons.Filled.Warning,
    val errorTitle: String = "Unable to load Card Tracker",
    val errorDescription: String = "We recommend trying again in a few minutes.",
    val noRequestFoundTitle: String = "We didn’t find any card requests",
    val noRequestFoundDescription: String = "If you recently requested a card, please allow at least two business days for tracking information to be reflected.",
)
