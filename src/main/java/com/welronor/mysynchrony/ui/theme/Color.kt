/*
 * Defines a fixed light Material 3 color palette that pairs each primary, secondary, tertiary and
 * error role with its container shade and the contrasting "on" color for content drawn over it.
 */
package com.welronor.mysynchrony.ui.theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

private val colorScheme = lightColorScheme(
	primary = Color(0xFF34657F),
	onPrimary = Color(0xFFFFFFFF),
	primaryContainer = Color(0xFF99B2BF),
	onPrimaryContainer = Color(0xFF1F3C4C),
	secondary = Color(0xFF374151),
	onSecondary = Color(0xFFFFFFFF),
	secondaryContainer = Color(0xFFCCD0D6),
	onSecondaryContainer = Color(0xFF29303C),
	tertiary = Color(0xFFB1B1B1),
	onTertiary = Color(0xFF333333),
	tertiaryContainer = Color(0xFFF6F6F6),
	onTertiaryContainer = Color(0xFF656565),
	error = Color(0xFFC63527),
	onError = Color(0xFFFFFFFF),
	errorContainer = Color(0xFFF9EBE9),
	onErrorContainer = Color(0xFF6D1D15)
)
