package com.welronor.onering.core.ui.theme.ui

/**
 * Built once, when this file's top-level values are first initialised. Arguments are positional,
 * so each list must follow ColorTheme's parameter order; the primary-text color is passed twice,
 * second and eleventh.
 */
internal val mySyncTheme = run {
    val mySyncLightColors =
        ColorTheme(
            Color1,
            Color2,
            Color3,
            Color4,
            Color5,
            Color6,
            Color7,
            Color8,
            Color9,
            Color10,
            Color2,
            Color11,
            Color12,
            Color13,
            Color14,
            Color15,
        )

    // The dark palette mirrors the light one slot for slot, so a slot added to one list must be
    // added to the other.
    val mySyncDarkColors =
        ColorTheme(
            Color16,
            Color17,
            Color18,
            Color19,
            Color20,
            Color21,
            Color22,
            Color23,
            Color24,
            Color25,
            Color17,
            Color26,
            Color27,
            Color28,
            Color29,
            Color30,
        )

    // AppTheme takes the dark palette first and the light one second; swapping them swaps the
    // palettes on screen.
    AppTheme(
        mySyncDarkColors,
        mySyncLightColors,
        AppFonts.create(AppName.MY_SYNC),
    )
}

internal val sypiTheme = run {
    // The inactive-tracker slot, fourteenth, takes sypiLightSecondary here.
    val sypiLightColors =
        ColorTheme(
            Color31,
            Color32,
            Color33,
            Color34,
            Color35,
            Color36,
            Color37,
            Color38,
            Color39,
            Color40,
            Color32,
            Color41,
            Color42,
            Color33,
            Color43,
            Color44,
        )

    // The inactive-tracker slot takes sypiDarkPrimaryText, so the light and dark palettes fill it
    // from different roles.
    val sypiDarkColors =
        ColorTheme(
            Color45,
            Color46,
            Color47,
            Color48,
            Color49,
            Color50,
            Color51,
            Color52,
            Color53,
            Color54,
            Color46,
            Color55,
            Color56,
            Color46,
            Color57,
            Color58,
        )

    AppTheme(
        sypiDarkColors,
        sypiLightColors,
        AppFonts.create(AppName.SYPI),
    )
}

internal val careCreditTheme = run {
    val careCreditLightColors =
        ColorTheme(
            Color59,
            Color60,
            Color61,
            Color62,
            Color63,
            Color64,
            Color65,
            Color66,
            Color67,
            Color68,
            Color60,
            Color69,
            Color70,
            Color71,
            Color72,
            Color73,
        )

    val careCreditDarkColors =
        ColorTheme(
            Color74,
            Color75,
            Color76,
            Color77,
            Color78,
            Color79,
            Color80,
            Color81,
            Color82,
            Color83,
            Color75,
            Color84,
            Color85,
            Color86,
            Color87,
            Color88,
        )

    AppTheme(
        careCreditDarkColors,
        careCreditLightColors,
        AppFonts.create(AppName.CARE_CREDIT),
    )
}

internal val brcTheme = run {
    // Both brc palettes fill the inactive-tracker slot with their secondary color.
    val brcLightColors =
        ColorTheme(
            Color89,
            Color90,
            Color91,
            Color92,
            Color93,
            Color94,
            Color95,
            Color96,
            Color97,
            Color98,
            Color90,
            Color99,
            Color100,
            Color91,
            Color101,
            Color102,
        )

    val brcDarkColors =
        ColorTheme(
            Color103,
            Color104,
            Color105,
            Color106,
            Color107,
            Color108,
            Color109,
            Color110,
            Color111,
            Color112,
            Color104,
            Color113,
            Color114,
            Color105,
            Color115,
            Color116,
        )

    AppTheme(
        brcDarkColors,
        brcLightColors,
        AppFonts.create(AppName.BRC),
    )
}

// Copies the given theme's palettes into the shared Dark and Light color holders.
fun applyAppTheme(appTheme: AppTheme) {
    // The receiver here is ThemeColors.Dark, so the bare names below assign its fields.
    ThemeColors.Dark.run {
        val darkThemeColors = appTheme.colorPalletDark

        primaryColor = darkThemeColors.primaryColor
        infoColor = darkThemeColors.infoColor
        onInfoColor = darkThemeColors.onInfoColor
        iconColor = darkThemeColors.iconColor
        backgroundColor = darkThemeColors.backgroundColor
        surfaceColor = darkThemeColors.surfaceColor
        secondaryColor = darkThemeColors.secondaryColor
        // The "on" colors take the palette's text colors: primaryTextColor feeds onPrimaryColor
        // and secondaryTextColor feeds onSecondaryColor.
        onPrimaryColor = darkThemeColors.primaryTextColor
        onSecondaryColor = darkThemeColors.secondaryTextColor
        selectionColor = darkThemeColors.selectionColor
        actionColor = darkThemeColors.actionColor
        onBackgroundColor = darkThemeColors.onBackgroundColor
        onSurfaceColor = darkThemeColors.onSurfaceColor
        linkColor = darkThemeColors.linkColor
        inactiveTrackerColor = darkThemeColors.inactiveTrackerColor
        successColor = darkThemeColors.successColor
        // errorColor and warningColor are copied even though the ColorTheme calls above pass no
        // argument by those names.
        errorColor = darkThemeColors.errorColor
        warningColor = darkThemeColors.warningColor
    }

    // apply also returns ThemeColors.Light, but the result is discarded, just as the run result
    // above is.
    ThemeColors.Light.apply {
        val lightThemeColors = appTheme.colorPalletLight

        primaryColor = lightThemeColors.primaryColor
        infoColor = lightThemeColors.infoColor
        onInfoColor = lightThemeColors.onInfoColor
        iconColor = lightThemeColors.iconColor
        backgroundColor = lightThemeColors.backgroundColor
        surfaceColor = lightThemeColors.surfaceColor
        secondaryColor = lightThemeColors.secondaryColor
        onPrimaryColor = lightThemeColors.primaryTextColor
        onSecondaryColor = lightThemeColors.secondaryTextColor
        selectionColor = lightThemeColors.selectionColor
        actionColor = lightThemeColors.actionColor
        onBackgroundColor = lightThemeColors.onBackgroundColor
        onSurfaceColor = lightThemeColors.onSurfaceColor
        linkColor = lightThemeColors.linkColor
        inactiveTrackerColor = lightThemeColors.inactiveTrackerColor
        successColor = lightThemeColors.successColor
        errorColor = lightThemeColors.errorColor
        warningColor = lightThemeColors.warningColor
    }
}
