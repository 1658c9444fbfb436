/*
 * Defines the custom sans family used for button and favorites text, mapping four weights to
 * bundled font resources.
 */
package com.welronor.marketplace.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * A weight with no face here, such as SemiBold, resolves to a nearby listed weight.
 */
val syfSansFamily = FontFamily(
    Font(R.font.synchrony_sans_thin_v100, FontWeight.Thin),
    Font(R.font.synchrony_sans_normal_v100, FontWeight.Normal),
    Font(R.font.synchrony_sans_medium_v100, FontWeight.Medium),
    Font(R.font.synchrony_sans_bold_v100, FontWeight.Bold)
)
