/*
 * Holds one composable lambda that draws a 72 by 72 dp white box with rounded corners. A Lottie
 * animation from a raw resource is centred inside it. rememberLottieComposition loads the
 * composition, and animateLottieCompositionAsState loops its progress forever. LottieAnimation
 * reads that progress through a lambda.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welronor.mysynchrony.R

internal object ComposableSingletonsDisplayLoadingKt {
  // Rounded box with an endlessly looping Lottie loading animation.
  val loadingContent: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .height(72.dp)
            .width(72.dp)
            .background(Color.White, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center
    ) {
      // The composition is null until the raw resource has been parsed, so at first only the white
      // box shows.
      val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_animation))
      val progress by animateLottieCompositionAsState(
          composition,
          isPlaying = true,
          iterations = LottieConstants.IterateForever
      )
      // Passing progress as a lambda defers the read to drawing, so each new frame does not
      // recompose the Box.
      LottieAnimation(composition = composition, progress = { progress })
    }
  }
}
