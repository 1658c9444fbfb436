/*
 * Defines BannerColors and Banner, which draws one row with a tinted icon, an 8dp gap and
 * annotated text on the container colour. Callers pass colours, padding and the icon, so the same
 * layout serves different banner styles.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

data class BannerColors(
    val containerColor: Color,
    val iconColor: Color,
    val primaryTextColor: Color,
    val secondaryIconColor: Color,
)

/** An icon and a message on a coloured strip. */
@Composable
fun Banner(
    annotatedText: AnnotatedString,
    primaryPaddingValues: PaddingValues,
    bannerColors: BannerColors,
    modifier: Modifier = Modifier,
    primaryIcon: Painter,
) {
    /**
     * Background is applied before padding, so the colour also fills the padded area.
     */
    Row(
        modifier = modifier.background(bannerColors.containerColor).padding(primaryPaddingValues),
        verticalAlignment = Alignment.Top
    ) {
        // The icon is decorative and has no content description, so screen readers read only the
        // text.
        Icon(painter = primaryIcon, contentDescription = null, tint = bannerColors.iconColor)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = annotatedText, color = bannerColors.primaryTextColor)
    }
}
