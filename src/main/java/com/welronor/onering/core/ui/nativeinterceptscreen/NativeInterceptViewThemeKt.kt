/*
 * Defines the shared font family that the theme's text styles use.
 */
package com.welronor.onering.core.ui.nativeinterceptscreen

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.welronor.onering.core.ui.R

/**
 * Maps four font resources to weights, so a FontWeight in a style picks its file.
 */
val fontFamily: FontFamily =
    FontFamily(
        Font(R.font.m, FontWeight.SemiBold),
        Font(R.font.k, FontWeight.Medium),
        Font(R.font.l, FontWeight.Normal),
        Font(R.font.j, FontWeight.Bold),
    )
