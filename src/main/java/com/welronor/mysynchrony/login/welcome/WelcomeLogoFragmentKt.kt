/*
 * Draws the welcome logo as a one-pass Lottie animation in a full-width centered box, then fades
 * it out and reports completion. A single coroutine drives the timing: it waits 2500 ms, flips the
 * visibility state to start a 500 ms fade, waits another 500 ms so the fade can finish, and only
 * then calls onAnimationComplete. The callback therefore fires about 3000 ms after entry, whatever
 * the Lottie progress is.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.RecordNavigationBreadCrumb
import kotlinx.coroutines.delay

@Composable
fun showLogoContent(onAnimationComplete: () -> Unit) {
    LogoContent(onAnimationComplete = onAnimationComplete)
}

@Composable
private fun LogoContent(onAnimationComplete: () -> Unit) {
    RecordNavigationBreadCrumb("Welcome Logo")
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LogoAnimation(onAnimationComplete = onAnimationComplete)
    }
}

@Composable
private fun LogoAnimation(onAnimationComplete: () -> Unit) {

    // Load Lottie composition
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.credit)
    )

    // Animate progress
    val lottieAnimation by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = true,
        iterations = 1
    )
    // The state starts visible, and remember keeps the same state across recompositions, so the
    // fade is not restarted.
    val lottieVisibility = remember { MutableTransitionState(initialState = true) }
    // Keyed on Unit, this effect runs once per entry into composition. It is not tied to the
    // composition loading, so the callback still fires on schedule even if the composition has not
    // loaded.
    LaunchedEffect(Unit) {
        delay(2500)
        lottieVisibility.targetState = false
        delay(500)
        onAnimationComplete()
    }
    AnimatedVisibility(
        visibleState = lottieVisibility,
        exit = fadeOut(animationSpec = tween(500))
    ) {
        LottieAnimation(
            composition = composition,
            progress = { lottieAnimation }
        )
    }
}
