/*
 * Derives a fixed set of text styles from one `AppName`. The font family comes from
 * `createFontFamily`, and the size set is chosen per app from `FontSizeCardTracker`. Weight,
 * letter spacing and line height are the same for every app. Every style is computed once, at
 * construction, from `appName` alone, which is why equality and hashing look only at that value.
 */
package com.welronor.onering.core.ui.theme.ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

public class TypographyDefaults(
    private val appName: AppName
) {

    private val fontFamily: FontFamily = createFontFamily(appName)

    /**
     * The `when` has no `else` and is used as a value, so a new `AppName` constant will not
     * compile until it gets a branch here.
     */
    private val fontSizeTracker = when (appName) {
        AppName.SYPI -> FontSizeCardTracker.defaultFontSizes
        AppName.MY_SYNC -> FontSizeCardTracker.largeHeadingFontSizes
        AppName.CARE_CREDIT -> FontSizeCardTracker.equalFontSizes
        AppName.BRC -> FontSizeCardTracker.largeHeadingAltFontSizes
    }

    /**
     * `titleStyle` and `buttonStyle` are built from identical values.
     */
    public val titleStyle: TextStyle = TextStyle(
        fontSize = fontSizeTracker.bodyMedium.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp,
    )

    public val largeStyle: TextStyle = TextStyle(
        fontSize = fontSizeTracker.bodyLarge.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.25.sp,
        lineHeight = 24.sp,
    )

    public val bodyStyle: TextStyle = TextStyle(
        fontSize = fontSizeTracker.bodySmall.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.15.sp,
        lineHeight = 16.sp,
    )

    public val headlineStyle: TextStyle = TextStyle(
        fontSize = fontSizeTracker.headingMedium.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = 0.2.sp,
        lineHeight = 24.sp,
    )

    /**
     * `labelStyle` has the same size as `largeStyle` but is tighter, with no letter spacing and a
     * 20sp line height instead of 24sp.
     */
    public val labelStyle: TextStyle = TextStyle(
        fontSize = fontSizeTracker.bodyLarge.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 0.sp,
        lineHeight = 20.sp,
    )

    public val buttonStyle: TextStyle = TextStyle(
        fontSize = fontSizeTracker.bodyMedium.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        letterSpacing = 0.1.sp,
        lineHeight = 20.sp,
    )

    /**
     * Comparing only `appName` is enough because every other field is derived from it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypographyDefaults) return false

        return appName == other.appName
    }

    override fun hashCode(): Int {
        return appName.hashCode()
    }

    override fun toString(): String {
        return "TypographyDefaults(appName=$appName)"
    }
}
