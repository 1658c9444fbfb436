/*
 * Immutable description of an action button: its icon, its label, and whether only text shows.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.ui.graphics.vector.ImageVector

data class ActionButtonContent(
    val icon: ImageVector,
    val label: String,
    val showTextOnly: Boolean
)
