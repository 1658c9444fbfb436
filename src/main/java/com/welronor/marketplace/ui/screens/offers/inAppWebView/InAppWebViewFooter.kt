/*
 * Draws a single-row footer of browser-style controls. Back and forward icons sit at the start,
 * and share and refresh buttons are pushed to the end. The composable holds no state of its own:
 * each tap only calls the callback passed in for that control. The caller supplies the Row
 * modifier and the back and forward drawables, while share and refresh always use fixed drawables
 * from R.
 */
package com.welronor.marketplace.ui.screens.offers.inAppWebView

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welronor.marketplace.ui.R

/**
 * footerModifier goes on the Row, so the caller sets the footer's size, background and placement;
 * the children only set their own padding and size.
 */
@Composable
fun InAppWebViewFooter(
    footerModifier: Modifier,
    onBackClick: () -> Unit,
    onForwardClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onShareClick: () -> Unit,
    backIconRes: Int,
    forwardIconRes: Int
) {
    Row(
        modifier = footerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With indication = null, tapping this icon shows no ripple. Because clickable comes
        // before padding, the 25 dp start padding is inside the tap area.
        Icon(
            painter = painterResource(backIconRes),
            contentDescription = "Go Back",
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onBackClick() }
                .padding(start = 25.dp),
            tint = Color.Unspecified
        )

        // Inside a Row, this gives a fixed 50 dp horizontal gap between the back and forward
        // icons.
        Spacer(Modifier.size(50.dp))

        // Like the back icon, this has no ripple and no padding, so only the drawable's own bounds
        // respond to taps.
        Icon(
            painter = painterResource(forwardIconRes),
            contentDescription = "Go Forward",
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onForwardClick() },
            tint = Color.Unspecified
        )

        // The weight makes this spacer take all width left over in the Row, which pushes the share
        // and refresh buttons to the end.
        Spacer(Modifier.width(20.dp).weight(1f))

        // Unlike the two plain icons, IconButton keeps its default ripple. Color.Unspecified draws
        // the drawable in its own colours instead of a tint.
        IconButton(
            onClick = { onShareClick() },
            modifier = Modifier.size(40.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = "Share button clicked",
                    tint = Color.Unspecified
                )
            }
        )

        Spacer(Modifier.size(10.dp))

        // The end padding is applied before size, so the 20 dp sits outside the 40 dp button and
        // keeps it off the Row's edge.
        IconButton(
            onClick = { onRefreshClick() },
            modifier = Modifier
                .padding(end = 20.dp)
                .size(40.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_refresh),
                    contentDescription = "Refresh",
                    tint = Color.Unspecified
                )
            }
        )
    }
}

@Preview
@Composable
fun InAppWebViewFooterPreview() {
    // The preview uses no-op callbacks and the arrow drawables, with the last two arguments passed
    // by position.
    InAppWebViewFooter(
        Modifier,
        onBackClick = {  },
        onForwardClick =  {  },
        onRefreshClick =  {  },
        onShareClick =  {  },
        R.drawable.left_arrow_icon,
        R.drawable.right_arrow_icon
    )
}
