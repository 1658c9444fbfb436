/*
 * Renders a tile's description as full-width regular body text in the shared font family and
 * colour, tagged for UI tests.
 */
package com.welronor.marketplace.ui.screens.financing.productTile.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun ProductTileDescription(description: String) {

    // The test tag is the description text itself, so tests find this node by its content, and two
    // tiles with identical descriptions share one tag.
    Text(
        text = description,
        modifier = Modifier
            .fillMaxWidth()
            .testTag(description),
        color = colorResource(R.color.black_rock),
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
        fontFamily = syfSansFamily,
    )

}
