/*
 * Renders a marketplace promotion card: a Lottie animation beside a title, a description, a
 * call-to-action button and a close button. MarketPlaceTileView lays out the card and passes the
 * tile and the caller's isFullyVisible flag to AnimationTile. AnimationTile plays its animation
 * once, the first time that flag is true. Clicks are passed back to the caller through onCtaClick
 * and onCloseClick, and the card keeps no dismissal state of its own.
 */
package com.welronor.mysynchrony.multiaccount.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.multiaccount.MarketplaceTile
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.iconTextButton
import com.welronor.mysynchrony.ui.subtitle1Medium

@Composable
fun AnimationTile(
    marketplaceTile: MarketplaceTile, isFullyVisible: Boolean
) {
    // Remembered flag that records whether the one play has started; it lasts only while this
    // composable stays in composition, so a tile that leaves and re-enters starts fresh and plays
    // again.
    val animationPlayed = remember { mutableStateOf(false) }
    val playAnimation = remember { mutableStateOf(false) }

    // Play the animation only the first time the tile becomes fully visible
    LaunchedEffect(isFullyVisible) {
        // Trace: visible for the first time gives play=true and played=true; not visible gives
        // play=false; visible again finds played=true and takes the else branch, so the animation
        // does not start a second time.
        if (isFullyVisible && !animationPlayed.value) {
            playAnimation.value = true
            animationPlayed.value = true
        } else {
            // Stopping playback here also pauses a play that is still running if the tile stops
            // being fully visible; because animationPlayed is already true, that play is not
            // resumed later.
            playAnimation.value = false
        }
    }

    // An empty animationJson falls back to the bundled placeholder animation, so every tile shows
    // some animation.
    val animationSpec =
        if (marketplaceTile.animationJson.isNotEmpty()) LottieCompositionSpec.JsonString(marketplaceTile.animationJson) else LottieCompositionSpec.RawRes(
            R.raw.marketing_tile_placeholder
        )
    // The composition loads asynchronously and is null until ready; while it is null, nothing is
    // drawn and progress stays at its start.
    val composition by rememberLottieComposition(animationSpec)
    // With iterations = 1, progress runs from 0 to 1 once and then holds on the last frame.
    val progress by animateLottieCompositionAsState(
        composition = composition, isPlaying = playAnimation.value, iterations = 1
    )
    val visibleState = remember { MutableTransitionState(true) }
    val exitAnimation = fadeOut(animationSpec = tween(durationMillis = 500))

    // Fixed 72 by 88 dp frame with the card background, so the text column's layout does not
    // depend on the animation's own size.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier
            .background(
                colorResource(id = R.color.marketplace_bg)
            )
            .height(88.dp)
            .width(72.dp),
        exit = exitAnimation,
    ) {
        // Passing progress as a lambda lets the animation read the changing value when it draws.
        LottieAnimation(
            composition = composition, progress = { progress })
    }
}

@Composable
fun MarketPlaceTileView(
    marketplaceTile: MarketplaceTile,
    modifier: Modifier = Modifier,
    onCtaClick: () -> Unit,
    onCloseClick: () -> Unit,
    isFullyVisible: Boolean
) {
    // Card container with 6 dp rounded corners and 8 dp inner padding around the whole row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                colorResource(id = R.color.marketplace_bg), RoundedCornerShape(6.dp)
            )
            .padding(8.dp), contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically),
                contentAlignment = Alignment.TopStart
            ) { AnimationTile(marketplaceTile, isFullyVisible) }
            // weight(1f) gives the text column all the width left after the animation and the
            // close button, which keeps the close button at the right edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, end = 16.dp)
                    .align(
                        Alignment.CenterVertically
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment
                    .Start
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .padding(top = 4.dp, bottom = 8.dp),
                    text = marketplaceTile.title,
                    color = colorResource(id = R.color.brand2_secondary),
                    style = subtitle1Medium()
                )
                Text(
                    modifier = Modifier
                        .wrapContentHeight()
                        .wrapContentWidth()
                        .padding(bottom = 12.dp),
                    text = marketplaceTile.description,
                    color = colorResource(id = R.color.brand2_secondary),
                    style = captionRegular()
                )
                // The call-to-action shows the tile's ctaLabel with a link icon and only forwards
                // the click to onCtaClick.
                iconTextButton(
                    onClick = onCtaClick,
                    icon = painterResource(id = R.drawable.ic_link),
                    text = marketplaceTile.ctaLabel
                )
            }
            // A 20 dp close button that only calls onCloseClick; removing the tile is up to the
            // caller.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .height(20.dp)
                    .width(20.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close Button"
                )
            }
        }
    }
}
