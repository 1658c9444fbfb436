package com.welronor.mysynchrony.utils

import android.content.Context
import android.graphics.Typeface
import timber.log.Timber

/**
 * Using reflection to override default typeface
 * NOTICE: DO NOT FORGET TO SET TYPEFACE FOR APP THEME AS DEFAULT TYPEFACE WHICH WILL BE OVERRIDDEN
 * @param context to work with assets
 * @param defaultFontNameToOverride for example "monospace"
 * @param customFontFileNameInAssets file name of the font from assets
 */
object Typefaces {
    fun overrideFont(
        context: Context,
        defaultFontNameToOverride: String,
        customFontFileNameInAssets: String
    ) {
        // Any failure is logged and the previous typeface stays: a missing asset, an unknown field
        // name, or refused access.
        try {
            val customFontTypeface =
                Typeface.createFromAsset(context.assets, customFontFileNameInAssets)
            val defaultFontTypefaceField =
                Typeface::class.java.getDeclaredField(defaultFontNameToOverride)
            defaultFontTypefaceField.isAccessible = true
            // The receiver is null because the field is static. Only typefaces resolved afterwards
            // pick up the change.
            defaultFontTypefaceField.set(null, customFontTypeface)
        } catch (e: Exception) {
            Timber.e("Can not set custom font $customFontFileNameInAssets instead of $defaultFontNameToOverride")
        }
    }
}
