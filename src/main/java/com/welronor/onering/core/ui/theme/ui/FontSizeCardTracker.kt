/*
 * Groups four text sizes as Float values, with no unit attached in this code, and offers four
 * preset combinations through the companion object.
 */
package com.welronor.onering.core.ui.theme.ui

class FontSizeCardTracker(
    val headingMedium: Float,
    val bodyLarge: Float,
    val bodyMedium: Float,
    val bodySmall: Float,
) {
    /**
     * The presets keep bodyMedium at 14f and bodySmall at 12f and vary only headingMedium and
     * bodyLarge. In defaultFontSizes the body text (17f) is larger than the heading (16f).
     */
    companion object {
        val defaultFontSizes =
            FontSizeCardTracker(
                headingMedium = 16f,
                bodyLarge = 17f,
                bodyMedium = 14f,
                bodySmall = 12f,
            )

        val largeHeadingFontSizes =
            FontSizeCardTracker(
                headingMedium = 17f,
                bodyLarge = 16f,
                bodyMedium = 14f,
                bodySmall = 12f,
            )

        /**
         * Heading and large body are both 16f here.
         */
        val equalFontSizes =
            FontSizeCardTracker(
                headingMedium = 16f,
                bodyLarge = 16f,
                bodyMedium = 14f,
                bodySmall = 12f,
            )

        /**
         * Holds the same four sizes as largeHeadingFontSizes but is a separate instance. The class
         * does not override equals, so the two compare unequal with ==.
         */
        val largeHeadingAltFontSizes =
            FontSizeCardTracker(
                headingMedium = 17f,
                bodyLarge = 16f,
                bodyMedium = 14f,
                bodySmall = 12f,
            )
    }
}
