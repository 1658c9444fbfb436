/*
 * Draws a section header with a bold 22sp title above a row that holds an 11dp icon and a 12sp
 * subtitle. Both the title and the row are inset 24dp from the start, so the icon lines up under
 * the title's first letter. The caller passes in the strings and the drawable id, and nothing is
 * kept between recompositions.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun PartnerBrandsTitle(title: String, subtitle: String, iconRes: Int) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title's text doubles as its test tag, so a test finds it by what it shows; two
        // headers with the same title on one screen would share a tag.
        Text(
            modifier = Modifier
                .padding(
                    top = 0.dp,
                    start = 24.dp,
                    end = 0.dp
                )
                .testTag(title),
            text = title,
            color = colorResource(R.color.black),
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = syfSansFamily,
            letterSpacing = 0.35.sp,
            lineHeight = 28.sp
        )
        // The 3dp top padding is the only vertical gap between the title and the icon row.
        Row(
            modifier = Modifier
                .padding(
                    top = 3.dp,
                    start = 24.dp,
                    end = 0.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unspecified tint draws the drawable in its own colors rather than the current
            // content color. The description and test tag stay fixed whatever icon id is passed.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = "Favorite Image Star",
                modifier = Modifier
                    .width(11.dp)
                    .height(11.dp)
                    .testTag("Favorite Image Star"),
                tint = Color.Unspecified
            )
            // The subtitle starts 11dp after the icon: this 8dp spacer plus the text's own 3dp
            // start padding.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                modifier = Modifier
                    .padding(
                        top = 0.dp,
                        start = 3.dp,
                        end = 0.dp
                    )
                    .testTag(subtitle),
                text = subtitle,
                color = colorResource(R.color.black),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = syfSansFamily,
                lineHeight = 16.sp
            )
        }
    }
}
