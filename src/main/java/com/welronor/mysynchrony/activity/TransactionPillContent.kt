/*
 * Holds the icon resource, background color, label and text color that style one transaction pill.
 */
package com.welronor.mysynchrony.activity

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class TransactionPillContent(
    @DrawableRes val iconRes: Int,
    val bgColor: Color,
    val text: String,
    val textColor: Color
)
