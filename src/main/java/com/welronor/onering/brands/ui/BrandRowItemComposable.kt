/*
 * Draws rows of a brand list: a gray skeleton row and a clickable brand row. BrandItem picks its
 * leading 50dp circle by whether logoUrl is empty. It either loads the logo through Glide behind
 * an oval placeholder or draws a filled circle holding the name's first letter in upper case, so
 * "acme" shows "A". The whole brand row forms one accessibility node, read as a button with the
 * brand name, and a tap hands the same item back to onSelect.
 */
package com.welronor.onering.brands.ui

import android.graphics.drawable.GradientDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.welronor.onering.brands.ui.models.BrandListItem

/**
 * Stands in for a brand row with no data: a gray 50dp circle followed by a 15dp-high gray bar that
 * fills the rest of the width.
 */
@Composable
fun BlankBrandItem() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(50.dp)
                .clip(CircleShape)
                .background(Color.Gray),
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)
                .height(15.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.Gray),
        )
    }
}

/**
 * color only fills the letter circle used when there is no logo; the name text is always white.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BrandItem(brandData: BrandListItem, fontFamily: FontFamily, onSelect: (BrandListItem) -> Unit, color: Color = Color(0xFF33657F)) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp)
            .clickable { onSelect(brandData) }
            .semantics(true) {
                role = Role.Button
                contentDescription = brandData.name
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty URL skips Glide and falls back to the letter circle.
        if (brandData.logoUrl.isNotEmpty()) {


            // Circular placeholder shown while the logo loads
            val loadingDrawable = GradientDrawable()
            // The oval shape, together with clipping to CircleShape, keeps the placeholder round
            // at the 50dp size.
            loadingDrawable.shape = GradientDrawable.OVAL
            loadingDrawable.cornerRadii = FloatArray(8) { 0f }
            loadingDrawable.setColor(Color(color = 0xFFB1C4CD).toArgb())

            // The logo gets no description of its own because the merged row already carries the
            // brand name.
            GlideImage(
                model = brandData.logoUrl,
                contentDescription =null,
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape),
                    loading = placeholder(loadingDrawable)
                )
        } else {
            Box(
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .background(color),
                contentAlignment = Alignment.Center) {
                Text(
                    text = brandData.name.first().toString().uppercase(),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                )
            }
        }
        // Its own semantics are cleared so the name is not read a second time next to the row's
        // description.
        Text(
            text = brandData.name,
            color = Color.White,
            fontFamily = fontFamily,
            modifier = Modifier
                .padding(8.dp)
                .clearAndSetSemantics { }
        )
    }
}
