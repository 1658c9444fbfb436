/*
 * Shows a favorite toggle as a Lottie animation and, on click, plays either the favorite or the
 * unfavorite animation through one shared animatable. The shared running flag picks which
 * animation plays and which accessibility description is used. With waitForAnimation the caller's
 * callback runs only after the animation reaches its end, otherwise it runs at once and the
 * animation follows.
 */
package com.welronor.marketplace.ui.screens.favorites

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun FavoriteOfferIcon(
    isFavorite: Boolean,
    waitForAnimation: Boolean = false,
    modifier: Modifier = Modifier,
    onOfferClicked: () -> Unit
) {
    // The box is 28 by 24 dp, while the animation inside is drawn at twice its size by scale(2f).
    Box(modifier = modifier.size(28.dp, 24.dp), contentAlignment = Alignment.Center) {
        val coroutineScope: CoroutineScope = rememberCoroutineScope()
        // True means the favorite animation was chosen last; remember has no key, so a new
        // isFavorite does not reset this, only a click reassigns it from the isFavorite current at
        // that moment.
        var running by remember { mutableStateOf(!isFavorite) }
        val favoriteComposition =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.favorite_animation))
        val unfavoriteComposition =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.unfavorite_animation))
        val lottieAnimatable = rememberLottieAnimatable()

        // Keyed on the unfavorite composition, so this runs again once it has loaded. It parks the
        // unfavorite animation at 0.15 when favorited, or at its end otherwise.
        LaunchedEffect(key1 = unfavoriteComposition.value) {
            // The effect keys only on the composition, so a later change of isFavorite alone does
            // not re-snap the animation.
            lottieAnimatable.snapTo(
                unfavoriteComposition.value,
                progress = if (isFavorite) 0.15f else 1.0f
            )
        }

        // The description follows running, not isFavorite: with isFavorite true at start, running
        // is false and the unfavorite string is used.
        val favoriteAnimationDescription = if (running) {
            stringResource(R.string.favorite)
        } else {
            stringResource(R.string.unfavorite)
        }

        // Both the composition and progress come from the animatable, so whatever was last snapped
        // or animated is what is drawn.
        LottieAnimation(
            composition = lottieAnimatable.composition,
            progress = { lottieAnimatable.progress },
            modifier = Modifier
                .accessibilityButtonModifier(
                    contentDescription = favoriteAnimationDescription
                )
                .clickable(
                    indication = null,
                    interactionSource = null
                ) {
                    if (waitForAnimation) {
                        // With isFavorite false, running becomes true and the favorite animation
                        // plays.
                        running = !isFavorite

                        coroutineScope.launch {
                            val composition =
                                if (running) favoriteComposition.value else unfavoriteComposition.value

                            // animate suspends until the 0 to 1 clip has played, so the progress
                            // check below runs only after playback.
                            lottieAnimatable.animate(
                                composition,
                                clipSpec = LottieClipSpec.Progress(0f, 1f)
                            )

                            // wait for the animation to complete and then execute the callback
                            if (lottieAnimatable.progress == 1f) {
                                onOfferClicked()
                            }
                        }
                    } else {
                        // Without waitForAnimation, the callback fires at once, before the animation
                        // starts.
                        onOfferClicked()
                        // Set after the callback, so the callback never sees the new direction.
                        running = !isFavorite
                        coroutineScope.launch {
                            val composition =
                                if (running) favoriteComposition.value else unfavoriteComposition.value

                            lottieAnimatable.animate(
                                composition,
                                clipSpec = LottieClipSpec.Progress(0f, 1f)
                            )
                        }
                    }
                }
                .scale(2f)
                .testTag(stringResource((
                        if (isFavorite)
                            R.string.favorite else
                            R.string.unfavorite
                        ))
                )
                .focusable(),
        )
    }
}

/**
 * With isFavorite true, the preview shows the unfavorite animation parked at 0.15 progress once it
 * loads.
 */
@Composable
@Preview
fun FavoriteOfferIconPreview() {
    FavoriteOfferIcon(isFavorite = true, modifier = Modifier, onOfferClicked = {})
}
