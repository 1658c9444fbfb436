/*
 * Bundles dark and light ColorTheme palettes with AppFonts, and themeFor returns the theme value
 * defined for each AppName.
 */
package com.welronor.onering.core.ui.theme.ui

data class AppTheme(
  val colorPalletDark: ColorTheme,
  val colorPalletLight: ColorTheme,
  val fonts: AppFonts
) {
  companion object {
    /**
     * The when is exhaustive, so each new AppName also needs a theme mapped here.
     */
    fun themeFor(appName: AppName): AppTheme {
      return when (appName) {
        AppName.MY_SYNC -> mySyncTheme
        AppName.SYPI -> sypiTheme
        AppName.CARE_CREDIT -> careCreditTheme
        AppName.BRC -> brcTheme
      }
    }
  }
}
