/*
 * Pairs a menu label with the callback run when it is chosen.
 */
package com.welronor.onering.core.ui

data class DropdownAction(
    val title: String,
    val onAction: () -> Unit,
)
