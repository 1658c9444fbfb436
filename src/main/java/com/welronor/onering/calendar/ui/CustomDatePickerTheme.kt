/*
 * Holds the colors, font family and font size that style a date picker, covering today's date, the
 * selected day and year, year selection, the divider and general text. Values are fixed at
 * construction and read through getters. Hand-written equals, hashCode and toString give value
 * semantics over all ten fields.
 */
package com.welronor.onering.calendar.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit

/**
 * Every field is a private val with no default, so callers must pass all ten values and an
 * instance never changes.
 */
class CustomDatePickerTheme(
    private val todayDateBorderColor: Color,
    private val selectedDayContainerColor: Color,
    private val yearSelectionBackgroundColor: Color,
    private val selectedYearColor: Color,
    private val todayContentColor: Color,
    private val currentYearContentColor: Color,
    private val dividerLineColor: Color,
    private val fontFamily: FontFamily,
    private val fontSize: TextUnit,
    private val textColor: Color,
){
    /**
     * Getters only return the stored values and never transform them.
     */
    fun getTodayDateBorderColor() = todayDateBorderColor
    fun getDividerLineColor() = dividerLineColor
    fun getFontFamily() = fontFamily
    fun getFontSize() = fontSize
    fun getSelectedDayContainerColor() = selectedDayContainerColor
    fun getSelectedYearColor() = selectedYearColor
    fun getTextColor() = textColor
    fun getTodayContentColor() = todayContentColor
    fun getCurrentYearContentColor() = currentYearContentColor
    fun getYearSelectionBackgroundColor() = yearSelectionBackgroundColor

    /**
     * Returns true at once for the same instance and false for null or another type, then compares
     * fields in constructor order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomDatePickerTheme) return false

        if (todayDateBorderColor != other.todayDateBorderColor) return false
        if (selectedDayContainerColor != other.selectedDayContainerColor) return false
        if (yearSelectionBackgroundColor != other.yearSelectionBackgroundColor) return false
        if (selectedYearColor != other.selectedYearColor) return false
        if (todayContentColor != other.todayContentColor) return false
        if (currentYearContentColor != other.currentYearContentColor) return false
        if (dividerLineColor != other.dividerLineColor) return false
        if (fontFamily != other.fontFamily) return false
        if (fontSize != other.fontSize) return false
        if (textColor != other.textColor) return false

        return true
    }

    /**
     * Folds field hashes in constructor order as result times 31 plus the next hash, letting Int
     * overflow wrap; if the first two hashes were 1 and 2, result is 33 after this step. It covers
     * the same fields as equals, so a new field must be added to equals, hashCode and toString
     * together.
     */
    override fun hashCode(): Int {
        var result = todayDateBorderColor.hashCode()
        result = 31 * result + selectedDayContainerColor.hashCode()
        result = 31 * result + yearSelectionBackgroundColor.hashCode()
        result = 31 * result + selectedYearColor.hashCode()
        result = 31 * result + todayContentColor.hashCode()
        result = 31 * result + currentYearContentColor.hashCode()
        result = 31 * result + dividerLineColor.hashCode()
        result = 31 * result + fontFamily.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + textColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomDatePickerTheme(" +
                "todayDateBorderColor=$todayDateBorderColor, " +
                "selectedDayContainerColor=$selectedDayContainerColor, " +
                "yearSelectionBackgroundColor=$yearSelectionBackgroundColor, " +
                "selectedYearColor=$selectedYearColor, " +
                "todayContentColor=$todayContentColor, " +
                "currentYearContentColor=$currentYearContentColor, " +
                "dividerLineColor=$dividerLineColor, " +
                "fontFamily=$fontFamily, " +
                "fontSize=$fontSize, " +
                "textColor=$textColor" +
                ")"
    }
}
