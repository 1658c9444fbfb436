/*
 * Groups the four text styles the intercept screen can read and supplies one default set built on
 * fontFamily. NativeInterceptView takes its title, body and tile styles from here. Being a data
 * class, a caller can pass copy() with any single style replaced.
 */
package com.welronor.onering.core.ui.nativeinterceptscreen

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.welronor.onering.core.ui.theme.ui.actionBarButtonColor
import com.welronor.onering.core.ui.theme.ui.primaryTextColor

/**
 * Holds only immutable values, and equality compares all four styles.
 */
data class NativeInterceptViewTheme(
    val titleTextStyle: TextStyle,
    val textStyle: TextStyle,
    val textStyleTiles: TextStyle,
    val actionBarButtonStyle: TextStyle,
) {
    companion object {
        /**
         * Built once, when the companion object is first used, so primaryTextColor() and
         * actionBarButtonColor() run only at that point, not on each recomposition. textStyle and
         * textStyleTiles set no color, so Text falls back to the surrounding content color.
         */
        val default: NativeInterceptViewTheme =
            NativeInterceptViewTheme(
                titleTextStyle =
                    TextStyle(
                        color = primaryTextColor(),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        lineHeight = 32.sp,
                        textAlign = TextAlign.Center,
                    ),
                textStyle =
                    TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        lineHeight = 24.sp,
                        textAlign = TextAlign.Center,
                    ),
                textStyleTiles =
                    TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        lineHeight = 24.sp,
                    ),
                actionBarButtonStyle =
                    TextStyle(
                        color = actionBarButtonColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        letterSpacing = TextUnit.Unspecified,
                        lineHeight = 24.sp,
                        textAlign = TextAlign.Center,
                    ),
            )
    }
}
