/*
 * Holds four fixed lists of category colors and icons that paletteForApp chooses between. Each
 * list has one entry for each of the ten categories, in enum order. The lists share most colors
 * and differ only in TRANSPORTATION, HEALTH_AND_BEAUTY, BILLS_AND_UTILITIES and OTHER. Every entry
 * across the four lists points to a different drawable.
 */
package com.welronor.onering.spendcategories.theme

import androidx.compose.ui.graphics.Color
import com.welronor.onering.core.ui.R

/**
 * Has the same colors as defaultCategories except for BILLS_AND_UTILITIES, which is the dark
 * 0xFF111111 here instead of 0xFFF5F5F5. Its icons are all different from that list's.
 */
private val secondaryCategories = listOf(
    SpendCategory(
        SpendCategoryName.AIRLINES,
        Color(0xFF50A0A5),
        R.drawable.n
    ),
    SpendCategory(
        SpendCategoryName.GAS,
        Color(0xFFC63527),
        R.drawable.t
    ),
    SpendCategory(
        SpendCategoryName.TRANSPORTATION,
        Color(0xFF3C27C6),
        R.drawable.F
    ),
    SpendCategory(
        SpendCategoryName.GROCERIES,
        Color(0xFF3E8529),
        R.drawable.v
    ),
    SpendCategory(
        SpendCategoryName.HEALTH_AND_BEAUTY,
        Color(0xFF2B5C1D),
        R.drawable.x
    ),
    SpendCategory(
        SpendCategoryName.LODGING,
        Color(0xFFB39114),
        R.drawable.z
    ),
    SpendCategory(
        SpendCategoryName.ENTERTAINMENT,
        Color(0xFFA627C6),
        R.drawable.r
    ),
    SpendCategory(
        SpendCategoryName.RESTAURANTS,
        Color(0xFFD17B25),
        R.drawable.D
    ),
    SpendCategory(
        SpendCategoryName.BILLS_AND_UTILITIES,
        Color(0xFF111111),
        R.drawable.p
    ),
    SpendCategory(
        SpendCategoryName.OTHER,
        Color(0xFF636363),
        R.drawable.B
    )
)

/**
 * Shares its TRANSPORTATION, HEALTH_AND_BEAUTY and OTHER colors with secondaryCategories. As a
 * result, dark MY_SYNC differs from light MY_SYNC only in the BILLS_AND_UTILITIES color and the
 * icons.
 */
private val defaultCategories = listOf(
    SpendCategory(
        SpendCategoryName.AIRLINES,
        Color(0xFF50A0A5),
        R.drawable.m
    ),
    SpendCategory(
        SpendCategoryName.GAS,
        Color(0xFFC63527),
        R.drawable.s
    ),
    SpendCategory(
        SpendCategoryName.TRANSPORTATION,
        Color(0xFF3C27C6),
        R.drawable.E
    ),
    SpendCategory(
        SpendCategoryName.GROCERIES,
        Color(0xFF3E8529),
        R.drawable.u
    ),
    SpendCategory(
        SpendCategoryName.HEALTH_AND_BEAUTY,
        Color(0xFF2B5C1D),
        R.drawable.w
    ),
    SpendCategory(
        SpendCategoryName.LODGING,
        Color(0xFFB39114),
        R.drawable.y
    ),
    SpendCategory(
        SpendCategoryName.ENTERTAINMENT,
        Color(0xFFA627C6),
        R.drawable.q
    ),
    SpendCategory(
        SpendCategoryName.RESTAURANTS,
        Color(0xFFD17B25),
        R.drawable.C
    ),
    SpendCategory(
        SpendCategoryName.BILLS_AND_UTILITIES,
        Color(0xFFF5F5F5),
        R.drawable.o
    ),
    SpendCategory(
        SpendCategoryName.OTHER,
        Color(0xFF636363),
        R.drawable.A
    )
)

/**
 * Uses its own TRANSPORTATION (0xFF34657F), HEALTH_AND_BEAUTY (0xFF94795D) and OTHER (0xFF888888)
 * colors, which neither MY_SYNC list has. Its BILLS_AND_UTILITIES color is 0xFF3B3C39.
 */
private val lightCategories = listOf(
    SpendCategory(
        SpendCategoryName.AIRLINES,
        Color(0xFF50A0A5),
        R.drawable.R
    ),
    SpendCategory(
        SpendCategoryName.GAS,
        Color(0xFFC63527),
        R.drawable.X
    ),
    SpendCategory(
        SpendCategoryName.TRANSPORTATION,
        Color(0xFF34657F),
        R.drawable.j0
    ),
    SpendCategory(
        SpendCategoryName.GROCERIES,
        Color(0xFF3E8529),
        R.drawable.Z
    ),
    SpendCategory(
        SpendCategoryName.HEALTH_AND_BEAUTY,
        Color(0xFF94795D),
        R.drawable.b0
    ),
    SpendCategory(
        SpendCategoryName.LODGING,
        Color(0xFFB39114),
        R.drawable.d0
    ),
    SpendCategory(
        SpendCategoryName.ENTERTAINMENT,
        Color(0xFFA627C6),
        R.drawable.V
    ),
    SpendCategory(
        SpendCategoryName.RESTAURANTS,
        Color(0xFFD17B25),
        R.drawable.h0
    ),
    SpendCategory(
        SpendCategoryName.BILLS_AND_UTILITIES,
        Color(0xFF3B3C39),
        R.drawable.T
    ),
    SpendCategory(
        SpendCategoryName.OTHER,
        Color(0xFF888888),
        R.drawable.f0
    )
)

/**
 * Keeps the same OTHER color as lightCategories but swaps TRANSPORTATION, HEALTH_AND_BEAUTY and
 * BILLS_AND_UTILITIES for the paler shades 0xFF99B2BF, 0xFFD3B89C and 0xFFF5F5F5. The last of
 * these also matches defaultCategories.
 */
private val darkCategories = listOf(
    SpendCategory(
        SpendCategoryName.AIRLINES,
        Color(0xFF50A0A5),
        R.drawable.Q
    ),
    SpendCategory(
        SpendCategoryName.GAS,
        Color(0xFFC63527),
        R.drawable.W
    ),
    SpendCategory(
        SpendCategoryName.TRANSPORTATION,
        Color(0xFF99B2BF),
        R.drawable.i0
    ),
    SpendCategory(
        SpendCategoryName.GROCERIES,
        Color(0xFF3E8529),
        R.drawable.Y
    ),
    SpendCategory(
        SpendCategoryName.HEALTH_AND_BEAUTY,
        Color(0xFFD3B89C),
        R.drawable.a0
    ),
    SpendCategory(
        SpendCategoryName.LODGING,
        Color(0xFFB39114),
        R.drawable.c0
    ),
    SpendCategory(
        SpendCategoryName.ENTERTAINMENT,
        Color(0xFFA627C6),
        R.drawable.U
    ),
    SpendCategory(
        SpendCategoryName.RESTAURANTS,
        Color(0xFFD17B25),
        R.drawable.g0
    ),
    SpendCategory(
        SpendCategoryName.BILLS_AND_UTILITIES,
        Color(0xFFF5F5F5),
        R.drawable.S
    ),
    SpendCategory(
        SpendCategoryName.OTHER,
        Color(0xFF888888),
        R.drawable.e0
    )
)

/**
 * paletteForApp uses this for MY_SYNC in dark mode, so dark MY_SYNC gets the near-white
 * BILLS_AND_UTILITIES color.
 */
fun getDefaultCategories() = defaultCategories

/**
 * paletteForApp uses this for MY_SYNC in light mode.
 */
fun getSecondaryCategories() = secondaryCategories

/**
 * paletteForApp uses this for SYPI in dark mode. It returns the same list object on every call.
 */
fun getDarkCategories() = darkCategories

/**
 * paletteForApp uses this for SYPI in light mode. It returns the same list object on every call.
 */
fun getLightCategories() = lightCategories
