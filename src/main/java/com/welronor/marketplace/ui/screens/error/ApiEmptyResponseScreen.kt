/*
 * Renders the screen for a deals request that came back empty: a decorative image, a bold
 * check-back heading and a message whose string resource the caller picks through messageId
 * (found_no_deals by default). Inside a Scaffold, isLandscape() chooses the layout. Landscape
 * splits the width into two equal halves, with the image on the left and a vertically scrollable
 * text column on the right. Portrait stacks the image, heading and message in one column. Both
 * layouts use the same image and heading resources and differ only in side padding, spacing, line
 * height and which elements carry test tags.
 */
package com.welronor.marketplace.ui.screens.error

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Shown when the API returns no deals; in landscape the image and the texts sit side by side.
 */
@Composable
fun ApiEmptyResponseScreen(
    modifier: Modifier = Modifier,
    @StringRes messageId: Int = R.string.found_no_deals
) {
    // Scaffold supplies innerPadding, which each layout applies to its outer container so the
    // content stays clear of the insets Scaffold reports.
    Scaffold(
        content = { innerPadding ->
            if (isLandscape()) {
                // The white background is drawn before the inner padding is applied, so the inset
                // area is also painted white.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white))
                        .padding(innerPadding)
                ) {
                    // The weight(1f) on this column and on its sibling splits the row's width
                    // evenly, so on an 800dp-wide screen each half gets 400dp.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // The null contentDescription and focusable(false) keep this purely
                        // decorative image out of accessibility and focus traversal;
                        // ContentScale.Fit scales it to the half width without cropping.
                        Image(
                            painter = painterResource(R.drawable.binocular_man_error_image),
                            contentDescription = null,
                            modifier = modifier
                                .fillMaxWidth()
                                .focusable(false),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // The text half is not filled to the row's height, so the texts start at the
                    // top of the row rather than being centred vertically.
                    Column(
                        modifier = modifier
                            .weight(1f)
                            .background(colorResource(R.color.white)),
                        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Landscape leaves little height, so this inner column scrolls when the
                        // heading and message together are taller than the screen.
                        Column(
                            modifier = modifier
                                .verticalScroll(rememberScrollState())
                                .background(colorResource(R.color.white))
                                .padding(0.dp)
                        ) {
                            // The 34sp line height gives the 28sp heading a little extra room
                            // between wrapped lines; landscape uses 48dp side insets against
                            // portrait's 24dp, because each text only fills half the width.
                            Text(
                                text = stringResource(R.string.check_back),
                                style = LocalTextStyle.current.copy(lineHeight = 34.sp),
                                modifier = Modifier
                                    .padding(start = 48.dp, top = 23.dp, end = 48.dp)
                                    .align(Alignment.CenterHorizontally)
                                    .testTag("textCheckBackSoon"),
                                color = colorResource(R.color.black),
                                fontSize = 28.sp,
                                fontFamily = syfSansFamily,
                                fontWeight = FontWeight.Bold
                            )
                            // In landscape the message carries no test tag, so a test that looks
                            // up textNoDeals only finds it in portrait.
                            Text(
                                text = stringResource(messageId),
                                modifier = Modifier
                                    .padding(start = 48.dp, top = 24.dp, end = 48.dp)
                                    .align(Alignment.CenterHorizontally),
                                color = colorResource(R.color.black),
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                                style = LocalTextStyle.current.copy(lineHeight = 24.sp),
                                fontFamily = syfSansFamily,
                                fontWeight = FontWeight.Normal
                            )
                        }
                    }
                }
            } else {
                // Portrait places everything in one non-scrolling column in this order: image,
                // heading, message.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(colorResource(R.color.white))
                        .padding(innerPadding)
                ) {
                    // Only the portrait image carries the imageNoDeals tag; like the landscape
                    // image, it is hidden from accessibility and never takes focus.
                    Image(
                        painter = painterResource(R.drawable.binocular_man_error_image),
                        contentDescription = null,
                        modifier = modifier
                            .fillMaxWidth()
                            .testTag("imageNoDeals")
                            .focusable(false),
                        contentScale = ContentScale.Fit
                    )

                    // This is the same heading as in landscape, with narrower 24dp side insets
                    // because it spans the full width.
                    Text(
                        text = stringResource(R.string.check_back),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 23.dp, end = 24.dp)
                            .align(Alignment.CenterHorizontally)
                            .testTag("textCheckBackSoon"),
                        color = colorResource(R.color.black),
                        fontSize = 28.sp,
                        fontFamily = syfSansFamily,
                        fontWeight = FontWeight.Bold,
                        style = LocalTextStyle.current.copy(lineHeight = 34.sp)
                    )

                    // The gap above the message is 32dp here against 24dp in landscape, and the
                    // line height is 22sp instead of 24sp.
                    Text(
                        text = stringResource(messageId),
                        modifier = Modifier
                            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                            .align(Alignment.CenterHorizontally)
                            .testTag("textNoDeals"),
                        color = colorResource(R.color.black),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        style = LocalTextStyle.current.copy(lineHeight = 22.sp),
                        fontFamily = syfSansFamily,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    )
}
