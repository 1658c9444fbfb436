/*
 * Declares one font family that maps the light, normal and bold weights to the arial_nova
 * resources and the medium weight to mp_roboto_medium, so text styles pick a face by weight.
 */
package com.welronor.mysynchrony.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.welronor.mysynchrony.R

val fontFamily = FontFamily(
	Font(R.font.arial_nova_light, FontWeight.Light),
	Font(R.font.arial_nova_regular, FontWeight.Normal),
	Font(R.font.mp_roboto_medium, FontWeight.Medium),
	Font(R.font.arial_nova_bold, FontWeight.Bold)
)
