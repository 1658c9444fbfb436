/*
 * Draws a network header row: a 22dp logo image followed by the title in 17sp medium black text.
 * Both children are top-aligned, so when the title wraps onto as many as three lines the logo
 * stays beside its first line.
 */
package com.welronor.marketplace.ui.screens.home.network.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun NetworkLogoAndTitle(title: String, imageUrl: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        PreviewAwareGlideImage(
            model = imageUrl,
            placeholder = painterResource(id = R.drawable.ic_carecredit_logo),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp).testTag(title + "_logo"),
            contentScale = ContentScale.Fit
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 8.dp)
                .testTag(title)
                .clearAndSetSemantics {  },
            color = colorResource(id = R.color.black),
            fontSize = 17.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight(500),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}
