/*
 * Pairs one spend category with the color and drawable resource used to draw it.
 */
package com.welronor.onering.spendcategories.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class SpendCategory(
    val category: SpendCategoryName,
    val color: Color,
    @DrawableRes val icon: Int
)
