/*
 * Builds four ready-made AppTheme values, one per AppName, each pairing a dark and a light
 * ColorTheme made from that brand's color constants with the fonts AppFonts.create returns for the
 * brand. applyAppTheme then copies a chosen theme's two palettes field by field into the
 * ThemeColors.Dark and ThemeColors.Light singletons, which act as shared mutable state for the
 * whole module. Until applyAppTheme runs, those singletons hold only Color.Unspecified. Calling it
 * again with another theme overwrites every field, so the last call wins.
 */
package com.welronor.onering.core.ui.theme.ui

/**
 * run keeps the two palettes local to the initializer, so only the finished AppTheme is exposed;
 * as a top-level val it is built once and then reused on every access.
 */
internal val mySyncTheme = run {
    // ColorTheme takes its colors by position, so each constant must stay in the slot the
    // constructor expects. Swapping two lines still compiles but silently moves a color to another
    // role.
    val mySyncLightColors =
        ColorTheme(
            MySyncLightPrimary,
            MySyncLightPrimaryText,
            MySyncLightSecondary,
            MySyncLightSecondaryText,
            MySyncLightAction,
            MySyncLightSurface,
            MySyncLightOnSurface,
            MySyncLightBackground,
            MySyncLightOnBackground,
            MySyncLightInfo,
            MySyncLightPrimaryText,
            MySyncLightIcon,
            MySyncLightLink,
            MySyncLightInactiveTracker,
            MySyncLightSelection,
            MySyncLightSuccess,
        )

    // Lists the dark constants in the same slot order as the light palette above, so each position
    // means the same role in both modes.
    val mySyncDarkColors =
        ColorTheme(
            MySyncDarkPrimary,
            MySyncDarkPrimaryText,
            MySyncDarkSecondary,
            MySyncDarkSecondaryText,
            MySyncDarkAction,
            MySyncDarkSurface,
            MySyncDarkOnSurface,
            MySyncDarkBackground,
            MySyncDarkOnBackground,
            MySyncDarkInfo,
            MySyncDarkPrimaryText,
            MySyncDarkIcon,
            MySyncDarkLink,
            MySyncDarkInactiveTracker,
            MySyncDarkSelection,
            MySyncDarkSuccess,
        )

    // AppTheme takes the dark palette first and the light one second. applyAppTheme reads them
    // back as colorPalletDark and colorPalletLight, so reversing these arguments would swap the
    // two modes.
    AppTheme(
        mySyncDarkColors,
        mySyncLightColors,
        AppFonts.create(AppName.MY_SYNC),
    )
}

/**
 * Built the same way as mySyncTheme, from the Sypi constants and AppName.SYPI fonts.
 */
internal val sypiTheme = run {
    val sypiLightColors =
        ColorTheme(
            SypiLightPrimary,
            SypiLightPrimaryText,
            SypiLightSecondary,
            SypiLightSecondaryText,
            SypiLightAction,
            SypiLightSurface,
            SypiLightOnSurface,
            SypiLightBackground,
            SypiLightOnBackground,
            SypiLightInfo,
            SypiLightPrimaryText,
            SypiLightIcon,
            SypiLightLink,
            SypiLightSecondary,
            SypiLightSelection,
            SypiLightSuccess,
        )

    val sypiDarkColors =
        ColorTheme(
            SypiDarkPrimary,
            SypiDarkPrimaryText,
            SypiDarkSecondary,
            SypiDarkSecondaryText,
            SypiDarkAction,
            SypiDarkSurface,
            SypiDarkOnSurface,
            SypiDarkBackground,
            SypiDarkOnBackground,
            SypiDarkInfo,
            SypiDarkPrimaryText,
            SypiDarkIcon,
            SypiDarkLink,
            SypiDarkPrimaryText,
            SypiDarkSelection,
            SypiDarkSuccess,
        )

    AppTheme(
        sypiDarkColors,
        sypiLightColors,
        AppFonts.create(AppName.SYPI),
    )
}

/**
 * Built the same way as mySyncTheme, from the CareCredit constants and AppName.CARE_CREDIT fonts.
 */
internal val careCreditTheme = run {
    val careCreditLightColors =
        ColorTheme(
            CareCreditLightPrimary,
            CareCreditLightPrimaryText,
            CareCreditLightSecondary,
            CareCreditLightSecondaryText,
            CareCreditLightAction,
            CareCreditLightSurface,
            CareCreditLightOnSurface,
            CareCreditLightBackground,
            CareCreditLightOnBackground,
            CareCreditLightInfo,
            CareCreditLightPrimaryText,
            CareCreditLightIcon,
            CareCreditLightLink,
            CareCreditLightInactiveTracker,
            CareCreditLightSelection,
            CareCreditLightSuccess,
        )

    val careCreditDarkColors =
        ColorTheme(
            CareCreditDarkPrimary,
            CareCreditDarkPrimaryText,
            CareCreditDarkSecondary,
            CareCreditDarkSecondaryText,
            CareCreditDarkAction,
            CareCreditDarkSurface,
            CareCreditDarkOnSurface,
            CareCreditDarkBackground,
            CareCreditDarkOnBackground,
            CareCreditDarkInfo,
            CareCreditDarkPrimaryText,
            CareCreditDarkIcon,
            CareCreditDarkLink,
            CareCreditDarkInactiveTracker,
            CareCreditDarkSelection,
            CareCreditDarkSuccess,
        )

    AppTheme(
        careCreditDarkColors,
        careCreditLightColors,
        AppFonts.create(AppName.CARE_CREDIT),
    )
}

/**
 * Built the same way as mySyncTheme, from the Brc constants and AppName.BRC fonts.
 */
internal val brcTheme = run {
    val brcLightColors =
        ColorTheme(
            BrcLightPrimary,
            BrcLightPrimaryText,
            BrcLightSecondary,
            BrcLightSecondaryText,
            BrcLightAction,
            BrcLightSurface,
            BrcLightOnSurface,
            BrcLightBackground,
            BrcLightOnBackground,
            BrcLightInfo,
            BrcLightPrimaryText,
            BrcLightIcon,
            BrcLightLink,
            BrcLightSecondary,
            BrcLightSelection,
            BrcLightSuccess,
        )

    val brcDarkColors =
        ColorTheme(
            BrcDarkPrimary,
            BrcDarkPrimaryText,
            BrcDarkSecondary,
            BrcDarkSecondaryText,
            BrcDarkAction,
            BrcDarkSurface,
            BrcDarkOnSurface,
            BrcDarkBackground,
            BrcDarkOnBackground,
            BrcDarkInfo,
            BrcDarkPrimaryText,
            BrcDarkIcon,
            BrcDarkLink,
            BrcDarkSecondary,
            BrcDarkSelection,
            BrcDarkSuccess,
        )

    AppTheme(
        brcDarkColors,
        brcLightColors,
        AppFonts.create(AppName.BRC),
    )
}

// Copies the given theme's palettes into the shared Dark and Light color holders.
fun applyAppTheme(appTheme: AppTheme) {
    // run is used here only for its receiver, so the bare property names below write into
    // ThemeColors.Dark; the block's result is discarded, which makes it behave like the apply used
    // for Light.
    ThemeColors.Dark.run {
        val darkThemeColors = appTheme.colorPalletDark

        // All eighteen ThemeColors properties are assigned below, so no value from an earlier
        // theme survives a switch. These are plain vars rather than Compose state, so writing them
        // does not by itself trigger recomposition.
        primaryColor = darkThemeColors.primaryColor
        infoColor = darkThemeColors.infoColor
        onInfoColor = darkThemeColors.onInfoColor
        iconColor = darkThemeColors.iconColor
        backgroundColor = darkThemeColors.backgroundColor
        surfaceColor = darkThemeColors.surfaceColor
        secondaryColor = darkThemeColors.secondaryColor
        // Names differ between the two sides: ThemeColors' onPrimaryColor and onSecondaryColor
        // take the palette's primaryTextColor and secondaryTextColor.
        onPrimaryColor = darkThemeColors.primaryTextColor
        onSecondaryColor = darkThemeColors.secondaryTextColor
        selectionColor = darkThemeColors.selectionColor
        actionColor = darkThemeColors.actionColor
        onBackgroundColor = darkThemeColors.onBackgroundColor
        onSurfaceColor = darkThemeColors.onSurfaceColor
        linkColor = darkThemeColors.linkColor
        inactiveTrackerColor = darkThemeColors.inactiveTrackerColor
        successColor = darkThemeColors.successColor
        errorColor = darkThemeColors.errorColor
        warningColor = darkThemeColors.warningColor
    }

    // Mirrors the Dark block assignment for assignment, reading from colorPalletLight; a property
    // added to one block needs the same line here.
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
