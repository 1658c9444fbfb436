/*
 * Defines a mutable color set with Light and Dark singleton objects that start with every color
 * set to Color.Unspecified. applyAppTheme fills them in from an AppTheme. Because the properties
 * are public vars on singletons, any code can read or overwrite them, and a change is seen
 * everywhere the objects are used.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.graphics.Color

/**
 * Every property is a var, so a theme switch writes new values into the existing objects rather
 * than creating new ones.
 */
sealed class ThemeColors(
    var backgroundColor: Color,
    var onBackgroundColor: Color,
    var surfaceColor: Color,
    var onSurfaceColor: Color,
    var primaryColor: Color,
    var onPrimaryColor: Color,
    var infoColor: Color,
    var onInfoColor: Color,
    var iconColor: Color,
    var secondaryColor: Color,
    var onSecondaryColor: Color,
    var selectionColor: Color,
    var actionColor: Color,
    var linkColor: Color,
    var inactiveTrackerColor: Color,
    var successColor: Color,
    var errorColor: Color,
    var warningColor: Color,
) {
    /**
     * As a data object, Light has a readable toString of "Light" and a single instance. Its colors
     * stay unspecified until applyAppTheme writes them.
     */
    data object Light : ThemeColors(
        backgroundColor = Color.Unspecified,
        onBackgroundColor = Color.Unspecified,
        surfaceColor = Color.Unspecified,
        onSurfaceColor = Color.Unspecified,
        primaryColor = Color.Unspecified,
        onPrimaryColor = Color.Unspecified,
        infoColor = Color.Unspecified,
        onInfoColor = Color.Unspecified,
        iconColor = Color.Unspecified,
        secondaryColor = Color.Unspecified,
        onSecondaryColor = Color.Unspecified,
        selectionColor = Color.Unspecified,
        actionColor = Color.Unspecified,
        linkColor = Color.Unspecified,
        inactiveTrackerColor = Color.Unspecified,
        successColor = Color.Unspecified,
        errorColor = Color.Unspecified,
        warningColor = Color.Unspecified,
    )

    /**
     * Starts with the same all-unspecified values as Light; applyAppTheme fills it from the
     * theme's dark palette.
     */
    data object Dark : ThemeColors(
        backgroundColor = Color.Unspecified,
        onBackgroundColor = Color.Unspecified,
        surfaceColor = Color.Unspecified,
        onSurfaceColor = Color.Unspecified,
        primaryColor = Color.Unspecified,
        onPrimaryColor = Color.Unspecified,
        infoColor = Color.Unspecified,
        onInfoColor = Color.Unspecified,
        iconColor = Color.Unspecified,
        secondaryColor = Color.Unspecified,
        onSecondaryColor = Color.Unspecified,
        selectionColor = Color.Unspecified,
        actionColor = Color.Unspecified,
        linkColor = Color.Unspecified,
        inactiveTrackerColor = Color.Unspecified,
        successColor = Color.Unspecified,
        errorColor = Color.Unspecified,
        warningColor = Color.Unspecified,
    )
}
