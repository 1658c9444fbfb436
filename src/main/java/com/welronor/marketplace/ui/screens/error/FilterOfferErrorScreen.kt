/*
 * Draws a blue rounded card holding a two-line error about filtering offers and a white,
 * gray-bordered RETRY button, centred in the width it is given. The device orientation, read once
 * from LocalConfiguration, is checked in three places: the outer Box's side padding, the message
 * text, and the padding and test tag of the button label. bottomOffset only changes the space kept
 * below the card, because the Box adds it to a fixed 24dp of bottom padding. The composable holds
 * no state and takes no input besides that offset.
 */
package com.welronor.marketplace.ui.screens.error

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Error card for offer filtering.
 * bottomOffset: space in dp kept below the card, on top of a fixed 24dp.
 */
@Composable
fun DisplayOfferErrorScreen(
    bottomOffset: Float = 80f
) {
    // Determine the current orientation
    val orientation = LocalConfiguration.current.orientation

    // The Box spans the full width and centres the card horizontally; its bottom padding is
    // bottomOffset.dp plus 24dp, so the default 80f keeps 104dp clear below the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .let {
                // The orientation is compared against the Configuration constant, so any value
                // other than landscape, including an undefined one, takes the portrait branch.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the Box's 16dp side padding adds to the card's own 16dp,
                    // leaving 32dp on each side.
                    it.padding(start = 16.dp, end = 16.dp, bottom = bottomOffset.dp + 24.dp)
                } else {
                    // In portrait the only side spacing is the card's own 16dp padding.
                    it.padding(bottom = bottomOffset.dp + 24.dp)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        // fillMaxHeight followed by wrapContentHeight lets the card take its content's height
        // while it sits vertically centred in whatever height the Box allows.
        Card(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            shape = RoundedCornerShape(6.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.syfblue)),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            // The 20dp vertical padding puts space above the message and below the button inside
            // the blue card; horizontal padding is set to zero, so the children decide their own
            // side spacing.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight()
                    .padding(horizontal = 0.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This inner column wraps its content, so the message and button stay together as
                // one block centred horizontally in the card.
                Column(
                    modifier = Modifier.wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The landscape and portrait branches set the same text, padding and style, so
                    // the message looks the same in either orientation.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Landscape mode content
                        Text(
                            text = "Error while filtering offers.\nPlease try again!",
                            modifier = Modifier
                                .padding(start = 48.dp, top = 24.dp, end = 48.dp, bottom = 24.dp),
                            color = colorResource(R.color.white),
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            fontSize = 12.sp,
                            fontFamily = syfSansFamily,
                            fontWeight = FontWeight.Bold
                        )
                    } else {
                        // Portrait mode content
                        Text(
                            text = "Error while filtering offers.\nPlease try again!",
                            modifier = Modifier
                                .padding(start = 48.dp, top =24.dp, end = 48.dp, bottom = 24.dp),
                            color = colorResource(R.color.white),
                            textAlign = TextAlign.Center,
                            maxLines = 2,
                            fontSize = 12.sp,
                            fontFamily = syfSansFamily,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The button fills the card's width minus 16dp on each side and stays enabled,
                    // so only containerColor and contentColor take effect; both disabled colors
                    // are white.
                    Button(
                        onClick = {
                            // NO ACTION on button click here
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(vertical = 10.dp, horizontal = 16.dp),
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonColors(
                            contentColor = colorResource(R.color.syfblue),
                            disabledContainerColor = colorResource(R.color.white),
                            containerColor = colorResource(R.color.white),
                            disabledContentColor = colorResource(R.color.white)
                        ),
                        border = BorderStroke(1.dp, colorResource(R.color.gray))
                    ) {
                        // The label's horizontal padding is 48dp in landscape against 24dp in
                        // portrait, and only the portrait label carries the retry_button test tag.
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // Landscape mode content
                            Text(
                                text = "RETRY",
                                modifier = Modifier
                                    .padding(vertical = 10.dp, horizontal = 48.dp),
                                color = colorResource(R.color.syfblue),
                                fontSize = 16.sp,
                                fontFamily = syfSansFamily,
                                fontWeight = FontWeight.Bold
                            )
                        } else {
                            // Portrait mode content
                            Text(
                                text = "RETRY",
                                modifier = Modifier
                                    .testTag("retry_button")
                                    .padding(vertical = 10.dp, horizontal = 24.dp),
                                color = colorResource(R.color.syfblue),
                                fontSize = 16.sp,
                                fontFamily = syfSansFamily,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}
