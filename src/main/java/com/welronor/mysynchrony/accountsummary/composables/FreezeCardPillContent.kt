/*
 * Holds the icon, colours and label that have already been picked for the freeze-status pill on a
 * card.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

internal data class FreezeCardPillContent(
    @DrawableRes val iconRes: Int,
    val bgColor: Color,
    val text: String,
    val textColor: Color,
)
