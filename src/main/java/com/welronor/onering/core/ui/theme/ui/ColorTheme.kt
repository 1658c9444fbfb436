/*
 * Bundles one palette's colors into a single comparable value.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * Every field is a Color, so swapped positional arguments still compile; only success, error and
 * warning have defaults, and copy() makes variants by overriding named fields.
 */
data class ColorTheme(
    val primaryColor: Color,
    val primaryTextColor: Color,
    val secondaryColor: Color,
    val secondaryTextColor: Color,
    val actionColor: Color,
    val surfaceColor: Color,
    val onSurfaceColor: Color,
    val backgroundColor: Color,
    val onBackgroundColor: Color,
    val infoColor: Color,
    val onInfoColor: Color,
    val iconColor: Color,
    val linkColor: Color,
    val inactiveTrackerColor: Color,
    val selectionColor: Color,
    val successColor: Color = Color.Green,
    val errorColor: Color = Color(0xFFC63527),
    val warningColor: Color = Color(0xFFB39114),
)
