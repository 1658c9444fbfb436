/*
 * Holds a selectable statement title and returns flag-updated copies.
 */
package com.welronor.mysynchrony.activity

data class StatementOption(
    val title: String,
    val isSelected: Boolean,
) {
    fun withSelected(isSelected: Boolean): StatementOption =
        copy(isSelected = isSelected)
}
