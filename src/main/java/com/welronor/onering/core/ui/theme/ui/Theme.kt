/*
 * Builds the app's Compose theme by choosing a dark or light palette from the system setting. It
 * turns that palette into both a Material `ColorScheme` and an `ExtendedColors` set. The extended
 * colors go into a composition local that wraps `MaterialTheme`, so content inside `AssignTheme`
 * can read standard colors through `MaterialTheme.colorScheme` and extra ones through
 * `MaterialTheme.extendedColors`.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: code reading it outside `AssignTheme` gets a default `ExtendedColors()`, and a
 * change in the provided value recomposes the whole provided subtree rather than only the readers.
 */
private val LocalExtendedColors =
    staticCompositionLocalOf<ExtendedColors> { emptyExtendedColors() }

/**
 * The default typography comes from any enclosing `MaterialTheme`, so leaving it out keeps the
 * outer theme's type.
 */
@Composable
public fun AssignTheme(
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) {
    // Both lines test the same system setting, so the Material scheme and the extended colors
    // always come from the same palette.
    val colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
    val extendedColors = if (isSystemInDarkTheme()) darkExtendedColors() else lightExtendedColors()
    // The provider sits outside `MaterialTheme` so `content` sees both the local and the Material
    // scheme.
    CompositionLocalProvider(
        LocalExtendedColors provides extendedColors,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            content = content,
        )
    }
}

private fun emptyExtendedColors(): ExtendedColors {
    return ExtendedColors()
}

/**
 * Some palette colors fill Material slots with other names: `iconColor` becomes `tertiary`,
 * `selectionColor` becomes `surfaceVariant` and `linkColor` becomes `outline`. Slots not passed
 * keep the library's dark defaults.
 */
private fun darkColorScheme(): ColorScheme = with(ThemeColors.Dark) {
    androidx.compose.material3.darkColorScheme(
        primary = primaryColor,
        onPrimary = onPrimaryColor,
        secondary = secondaryColor,
        onSecondary = onSecondaryColor,
        tertiary = iconColor,
        background = backgroundColor,
        onBackground = onBackgroundColor,
        surface = surfaceColor,
        onSurface = onSurfaceColor,
        surfaceVariant = selectionColor,
        error = errorColor,
        outline = linkColor,
    )
}

/**
 * Returns what the nearest `AssignTheme` provided, or the empty defaults when there is none.
 */
val MaterialTheme.extendedColors: ExtendedColors
    @Composable get() = LocalExtendedColors.current

/**
 * This must map the same fields as `lightExtendedColors` so the two modes stay in step.
 */
private fun darkExtendedColors(): ExtendedColors = with(ThemeColors.Dark) {
    ExtendedColors(
        infoColor = infoColor,
        onInfoColor = onInfoColor,
        iconColor = iconColor,
        inactiveTrackColor = inactiveTrackerColor,
        linkColor = linkColor,
        selectionColor = selectionColor,
        successColour = successColor,
        warningColor = warningColor,
    )
}

private fun lightExtendedColors(): ExtendedColors = with(ThemeColors.Light) {
    ExtendedColors(
        infoColor = infoColor,
        onInfoColor = onInfoColor,
        iconColor = iconColor,
        inactiveTrackColor = inactiveTrackerColor,
        linkColor = linkColor,
        selectionColor = selectionColor,
        successColour = successColor,
        warningColor = warningColor,
    )
}

/**
 * This mirrors `darkColorScheme`, with the same slot mapping taken from the light palette.
 */
private fun lightColorScheme(): ColorScheme = with(ThemeColors.Light) {
    androidx.compose.material3.lightColorScheme(
        primary = primaryColor,
        onPrimary = onPrimaryColor,
        secondary = secondaryColor,
        onSecondary = onSecondaryColor,
        tertiary = iconColor,
        background = backgroundColor,
        onBackground = onBackgroundColor,
        surface = surfaceColor,
        onSurface = onSurfaceColor,
        surfaceVariant = selectionColor,
        error = errorColor,
        outline = linkColor,
    )
}
