/*
 * Draws a "learn more" label in the brand blue, with an arrow icon to its right, both vertically
 * centred in one row. The caller's modifier goes only on the outer Box. Sizing, padding and any
 * click handling therefore come from outside, and the composable itself reacts to no input.
 */
package com.welronor.marketplace.ui.screens.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun LearnMoreButton(learnMoreText: String, modifier: Modifier) {

    Box(modifier = modifier) {
        Row(modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = learnMoreText,
                color = colorResource(R.color.syfblue),
                fontSize = 13.sp,
                fontFamily = syfSansFamily,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // A fixed 8dp gap separates the label from the arrow.
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.arrow_icon),
                contentDescription = null,
                modifier = Modifier.wrapContentSize(),
                tint = Color.Unspecified
            )
        }
    }
}
