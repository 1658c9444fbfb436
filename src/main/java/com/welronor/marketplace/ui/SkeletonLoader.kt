package com.welronor.marketplace.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * A Composable that represents a skeleton loading state for a single item.
 * This is used to provide visual feedback to the user while content is being loaded.
 *
 * @param modifier The modifier to be applied to the layout.
 */
@Composable
fun SkeletonLoader(modifier: Modifier = Modifier) {
    // The composition is null until the raw resource loads, and nothing is drawn until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.skeleton_loader))
    // Loops until it leaves composition, stretched to the modifier's bounds regardless of aspect
    // ratio.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * A Composable that wraps a [SkeletonLoader] in a styled [Card].
 */
@Composable
fun SkeletonLoaderCard() {
    val height = 328.dp
    // Padding comes after the fixed height, so it eats into the 328dp: in portrait the skeleton
    // gets 328 - 2×16 = 296dp.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(height)
                .defaultMinSize(minWidth = 245.dp)
                .padding(if (isLandscape()) 0.dp else 16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        SkeletonLoader()
    }
}
