/*
 * Builds a Material 3 Typography from six TextStyles and wraps it in AppFonts. Each style defaults
 * to a property of TypographyDefaults for the given AppName, so callers pass only the styles they
 * want to override.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

data class AppFonts(
  val typography: Typography,
) {
  companion object {
    /**
     * Each default builds its own TypographyDefaults(appName). Parameter names follow Typography
     * slots rather than the default's name, so bodyMedium takes titleStyle and titleMedium takes
     * buttonStyle.
     */
    fun create(
      appName: AppName,
      textStyleBodySmall: TextStyle = TypographyDefaults(appName).bodyStyle,
      textStyleBodyMedium: TextStyle = TypographyDefaults(appName).titleStyle,
      textStyleBodyLarge: TextStyle = TypographyDefaults(appName).largeStyle,
      textStyleHeadlineMedium: TextStyle = TypographyDefaults(appName).headlineStyle,
      textStyleTitleMedium: TextStyle = TypographyDefaults(appName).buttonStyle,
      textStyleTitleLarge: TextStyle = TypographyDefaults(appName).labelStyle
    ): AppFonts {
      // Typography slots not set here, such as displayLarge or labelSmall, keep Material's own
      // defaults.
      val typography = Typography(
        headlineMedium = textStyleHeadlineMedium,
        titleLarge = textStyleTitleLarge,
        titleMedium = textStyleTitleMedium,
        bodyLarge = textStyleBodyLarge,
        bodyMedium = textStyleBodyMedium,
        bodySmall = textStyleBodySmall,
      )
      return AppFonts(typography)
    }
  }
}
