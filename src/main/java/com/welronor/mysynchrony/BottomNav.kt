/*
 * Builds a four-tab bottom navigation bar in Jetpack Compose, plus an optional Lottie sparkle over
 * the marketplace tab. BottomNav turns a fixed list of NavBarItem entries into NavigationBarItem
 * slots. It picks the marigold or light grey icon by comparing each position with selectedIndex,
 * and it forwards each click to the matching callback. When shouldShowSparkle is true, the
 * marketplace slot also hosts TabBarSparkle, which plays a bundled animation twice and then calls
 * onSparkleAnimationFinished. That callback fires at most once per sparkle, either when playback
 * ends or when the sparkle leaves composition first.
 */
package com.welronor.mysynchrony

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.material3.Text
import com.welronor.mysynchrony.ui.captionMedium

@Composable
fun BottomNav(
    onAccountsClick: () -> Unit,
    onPaymentsClick: () -> Unit,
    onMarketplaceClick: () -> Unit,
    onMoreClick: () -> Unit,
    selectedIndex: Int = 0,
    shouldShowSparkle: Boolean = false,
    onSparkleAnimationFinished: (() -> Unit) = { }
) {
    // Selected tabs take the marigold color with a dark grey indicator; unselected and disabled
    // tabs are drawn black.
    val navColors = NavigationBarItemColors(
        selectedIconColor = colorResource(id = com.welronor.marketplace.ui.R.color.marigold),
        selectedTextColor = colorResource(id = com.welronor.marketplace.ui.R.color.marigold),
        selectedIndicatorColor = colorResource(id = R.color.darkGrey),
        unselectedIconColor = Color.Black,
        unselectedTextColor = Color.Black,
        disabledIconColor = Color.Black,
        disabledTextColor = Color.Black
    )
    // List order defines the index that selectedIndex refers to: 0 accounts, 1 payments, 2
    // marketplace, 3 more.
    val navBarItems =
        listOf(
            NavBarItem(
                label = R.string.accounts,
                selectedIcon = R.drawable.account_marigold,
                icon = R.drawable.account_light_grey,
                navigationClick = onAccountsClick),
            NavBarItem(
                label = R.string.payments,
                selectedIcon = R.drawable.payment_marigold,
                icon = R.drawable.payment_light_grey,
                navigationClick = onPaymentsClick),
            NavBarItem(
                label = R.string.marketplace,
                selectedIcon = R.drawable.marketplace_marigold,
                icon = R.drawable.marketplace_light_grey,
                navigationClick = onMarketplaceClick),
            NavBarItem(
                label = R.string.more,
                selectedIcon = R.drawable.more_marigold,
                icon = R.drawable.more_light_grey,
                navigationClick = onMoreClick)
        )
    // This is a plain local, not Compose state, so the highlight comes from selectedIndex on each
    // recomposition; the caller must pass the new index after a click for the highlight to move.
    var selectedItem = selectedIndex
    NavigationBar(
        containerColor = colorResource(id = R.color.white)
    ) {
        // For example, selectedIndex = 2 makes only the marketplace item selected and gives it the
        // marigold icon.
        navBarItems.forEachIndexed { index, item ->
            NavigationBarItem(
                selected = index == selectedItem,
                onClick = {
                    selectedItem = index
                    item.navigationClick.invoke()
                },
                icon = {
                    Box(contentAlignment = Alignment.Center) {
                        // The same index comparison drives both the selected flag and which
                        // drawable is shown, so icon and indicator stay in step.
                        if (index == selectedItem) {
                            Icon(
                                painter = painterResource(id = item.selectedIcon),
                                contentDescription = null,
                                modifier = Modifier.widthIn(min = 32.dp)
                            )
                        } else {
                            Icon(
                                painter = painterResource(id = item.icon),
                                contentDescription = null,
                                modifier = Modifier.widthIn(min = 32.dp)
                            )
                        }
                        // The sparkle only decorates the marketplace tab
                        if (item.label == R.string.marketplace && shouldShowSparkle) {
                            // The sparkle sits in the same centered Box, so it is drawn on top of
                            // the marketplace icon.
                            TabBarSparkle(onSparkleAnimationFinished = onSparkleAnimationFinished)
                        }
                    }
                },
                label = {
                    Text(
                        text = stringResource(id = item.label),
                        style = captionMedium(),
                    )
                },
                colors = navColors
            )
        }
    }
}

/**
 * Loads tab_bar_sparkle.json from assets and plays it twice, reporting completion through the
 * callback.
 */
@Composable
private fun TabBarSparkle(onSparkleAnimationFinished: () -> Unit) {
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.Asset("tab_bar_sparkle.json"))
    val lottieAnimatable = rememberLottieAnimatable()
    // This flag is shared by the launched and disposal effects, so whichever runs first is the
    // only one to invoke the callback.
    val finishReported = remember { mutableStateOf(false) }
    // The composition value is null while the asset loads, so the effect is keyed on it and
    // relaunches once the loaded composition arrives.
    LaunchedEffect(compositionResult.value) {
        compositionResult.value?.let { sparkleComposition ->
            lottieAnimatable.animate(sparkleComposition, iterations = 2)
            if (!finishReported.value) {
                finishReported.value = true
                onSparkleAnimationFinished.invoke()
            }
        }
    }
    // Also reports the sparkle as finished when it leaves composition before that was reported, for example when
    // shouldShowSparkle turns false or the bar goes away, so the callback still runs if the two
    // plays are cut short.
    DisposableEffect(Unit) {
        onDispose {
            if (!finishReported.value) {
                finishReported.value = true
                onSparkleAnimationFinished.invoke()
            }
        }
    }
    // The 30dp layout box is scaled by 2.5, so the sparkle draws at about 75dp without enlarging
    // the icon slot, then shifts 6dp left and 6dp down.
    LottieAnimation(composition = compositionResult.value, progress = { lottieAnimatable.progress }, modifier = Modifier
        .size(30.dp)
        .scale(2.5f)
        .offset(x = (-6).dp, y = 6.dp)
    )
}
