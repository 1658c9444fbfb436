package com.welronor.onering.core.ui.theme.ui

data class AppTheme(
  val colorPalletDark: ColorTheme,
  val colorPalletLight: ColorTheme,
  val fonts: AppFonts
) {
  companion object {
    fun themeFor(appName: AppName): AppTheme {
      // With no else branch, the compiler rejects this when until every AppName is covered.
      return when (appName) {
        AppName.MY_SYNC -> getMySyncTheme()
        AppName.SYPI -> getSypiTheme()
        AppName.CARE_CREDIT -> getCareCreditTheme()
        AppName.BRC -> getBrcTheme()
      }
    }
  }
}
