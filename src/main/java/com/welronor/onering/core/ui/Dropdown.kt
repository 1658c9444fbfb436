/*
 * Draws the rows of the exposed dropdown and wraps reads and writes of its MutableState holders.
 * DropdownContent reads and writes its state through these accessors, so a write here recomposes
 * anything reading the same state. Option rows style themselves by selection, while the action row
 * always looks the same.
 */
package com.welronor.onering.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Accessors for the dropdown's remembered selection and expansion state.
internal fun getSelectedIndex(state: MutableState<Int>): Int = state.value

/**
 * Writing the value moves the highlight to another option row. There is no bounds check, so
 * callers must pass a valid index.
 */
internal fun setSelectedIndex(state: MutableState<Int>, index: Int) {
    state.value = index
}

internal fun isExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setExpanded(state: MutableState<Boolean>, expanded: Boolean) {
    state.value = expanded
}

@Composable
internal fun DropdownActionItem(
    display: String,
    onClick: () -> Unit,
) {
    // Unlike option rows, the style never depends on selection. onClick is passed through
    // unchanged, so closing the menu is left to the caller.
    DropdownMenuItem(
        text = {
            Text(
                text = display,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
        },
        onClick = onClick,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .testTag("dropdown-action-item"),
    )
}

@Composable
internal fun <T> DropdownOptionItem(
    option: DropdownOption<T>,
    selected: Boolean,
    onSelect: (DropdownOption<T>) -> Unit,
) {
    // Selection drives both text weight and background: selected=true gives Medium on
    // primaryContainer, and false gives Normal on surface. onSelect receives the whole option
    // object, not its index.
    DropdownMenuItem(
        text = {
            Text(
                text = option.title,
                fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
                fontSize = 16.sp,
            )
        },
        onClick = { onSelect(option) },
        modifier = Modifier
            .background(
                color = if (selected) {
                    MaterialTheme.colorScheme.primaryContainer
                } else {
                    MaterialTheme.colorScheme.surface
                }
            )
            .fillMaxWidth()
            .testTag("dropdown-option-item"),
    )
}
