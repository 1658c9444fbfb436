/*
 * Draws an exposed dropdown: a read-only outlined field showing the current option's title, above
 * a menu listing every option plus an optional action row. Expansion and the selected index live
 * in MutableState holders passed in from outside, so the caller owns them and sees every change
 * made here. Picking an option closes the menu, stores its index, then reports its value through
 * onSelect. The action row only closes the menu and runs its callback, leaving the selection
 * unchanged. renderMenuBox extends ExposedDropdownMenuBoxScope, so it can only be called inside an
 * ExposedDropdownMenuBox.
 */
package com.welronor.onering.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag

internal class DropdownContent(
    private val options: List<DropdownOption<Any>>,
    private val leadingIcon: Painter?,
    private val expanded: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>,
    private val selectedText: String,
    private val action: DropdownAction?,
    private val onSelect: (Any) -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ExposedDropdownMenuBoxScope.renderMenuBox() {
        // Indexing options with the stored index requires that index to be in bounds, so options
        // must not be empty. Because the field is readOnly with a no-op onValueChange, its text
        // changes only through selection.
        OutlinedTextField(
            value = options[getSelectedIndex(selectedIndex)].title,
            onValueChange = { },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
                .testTag("dropdown-menu-selected-option-text"),
            label = { Text(text = selectedText) },
            leadingIcon = leadingIcon?.let { icon -> { Icon(painter = icon, contentDescription = "") } },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(if (isExpanded(expanded)) 180f else 0f)
                )
            },
            readOnly = true,
            colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                focusedBorderColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = MaterialTheme.colorScheme.surface,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
                unfocusedContainerColor = MaterialTheme.colorScheme.surface,
            ),
        )
    
        // Dismissing only clears expanded, so the selected index stays as it was.
        ExposedDropdownMenu(
            expanded = isExpanded(expanded),
            onDismissRequest = { setExpanded(expanded, false) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag("dropdown-menu"),
        ) {
            options.forEachIndexed { index, option ->
                DropdownOptionItem(
                    option,
                    selected = index == getSelectedIndex(selectedIndex),
                    onSelect = {
                        setExpanded(expanded, false)
                        setSelectedIndex(selectedIndex, index)
                        onSelect(option.value)
                    },
                )
            }
            // A null action adds no row. run lets title and onAction resolve against the
            // DropdownAction.
            action?.run {
                DropdownActionItem(display = title) {
                    setExpanded(expanded, false)
                    onAction()
                }
            }
        }
    }
}
