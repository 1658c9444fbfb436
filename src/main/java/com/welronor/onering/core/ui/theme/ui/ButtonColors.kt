package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.graphics.Color

// Colours of the bottom-sheet presets (OneRingBottomSheetParameters): filled buttons and toolbar icons.

fun defaultButtonColor(): Color = MySyncLightInfo

fun defaultActionButtonsColor(): Color = Color.Black

fun dismissibleButtonColor(): Color = MySyncLightInfo

fun dismissibleActionButtonsColor(): Color = Color.Black

fun inverseActionButtonsColor(): Color = Color.White

fun subtleActionButtonsColor(): Color = MySyncLightSurface

fun tintedButtonColor(): Color = Color117

fun tintedActionButtonsColor(): Color = Color117

// Colours of the native intercept screen, read from the palette applyAppTheme last set.

fun primaryTextColor(): Color = ThemeColors.Light.onPrimaryColor

fun buttonBackgroundColor(): Color = ThemeColors.Light.primaryColor

fun actionBarButtonColor(): Color = ThemeColors.Light.actionColor
