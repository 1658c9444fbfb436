/*
 * Builds a map from each spend category to its color and drawable resource id for the given app
 * and light or dark mode. CARE_CREDIT and BRC get an empty map, so callers find no category in it.
 */
package com.welronor.onering.spendcategories.theme

import androidx.compose.ui.graphics.Color
import com.welronor.onering.core.ui.theme.ui.AppName

fun paletteForApp(app: AppName, dark: Boolean): Map<SpendCategoryName, Pair<Color, Int>> =
    when (app) {
        AppName.SYPI -> if (dark) getDarkCategories().toPaletteMap() else getLightCategories()
            .toPaletteMap()

        AppName.MY_SYNC -> if (dark) getDefaultCategories().toPaletteMap() else getSecondaryCategories()
            .toPaletteMap()


        AppName.CARE_CREDIT -> emptyMap()
        AppName.BRC -> emptyMap()
    }

/**
 * Keys come from each entry's category. If a list repeated a category, the later entry would
 * replace the earlier one in the map.
 */
private fun List<SpendCategory>.toPaletteMap(): Map<SpendCategoryName, Pair<Color, Int>> =
    associate { category ->
        category.category to Pair(
            category.color,
            category.icon
        )
    }
