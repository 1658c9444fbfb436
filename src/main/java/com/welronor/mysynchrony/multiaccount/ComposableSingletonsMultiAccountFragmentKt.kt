/*
 * Supplies ready-made composable lambdas for lazy lists and grids: fixed-size spacers, a centered
 * embedded card, and a single-pass marquee caption. Each public value wraps a private composable
 * extension of the matching item scope, so callers can pass the stored lambda directly as item
 * content. List and grid versions are duplicated because LazyItemScope and LazyGridItemScope are
 * separate receiver types, each with its own animateItem.
 */
package com.welronor.mysynchrony.multiaccount

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.MarqueeTextWithCallback
import com.welronor.mysynchrony.ui.AirshipEmbeddedCard
import com.welronor.mysynchrony.ui.captionMedium

@Suppress("ktlint")
internal object ComposableSingletonsMultiAccountFragmentKt {
    /**
     * Held as a property of the object, so every reference returns the same lambda instance
     * instead of a new one at each call site.
     */
    internal val spacerItem24: @Composable LazyItemScope.() -> Unit = { spacerItem24() }

    internal val sceneItem: @Composable LazyItemScope.() -> Unit = { sceneItem() }

    internal val spacerItem32: @Composable LazyItemScope.() -> Unit = { spacerItem32() }

    /**
     * Grid counterparts of the list items above, with the same sizes and card, kept in step so
     * both layouts look alike.
     */
    internal val spacerGridItem24: @Composable LazyGridItemScope.() -> Unit = { spacerGridItem24() }

    internal val sceneGridItem: @Composable LazyGridItemScope.() -> Unit = { sceneGridItem() }

    internal val spacerGridItem32: @Composable LazyGridItemScope.() -> Unit = { spacerGridItem32() }

    /**
     * Not tied to an item scope, so it can be used anywhere in composition; the text and the
     * finish callback are forwarded unchanged.
     */
    internal val marqueeTextItem: @Composable (String, () -> Unit) -> Unit = { target, onItemFinished ->
        marqueeTextItem(target, onItemFinished)
    }

    @Composable
    private fun LazyItemScope.spacerItem24() {
        Spacer(modifier = Modifier.size(24.dp))
    }

    @Composable
    private fun LazyItemScope.sceneItem() {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
        ) {
            // The grid variant uses the same embedded ID, so a change here must be made there too
            // or the two layouts would show different cards.
            AirshipEmbeddedCard(embeddedID = "multiaccount_scene")
        }
    }

    @Composable
    private fun LazyItemScope.spacerItem32() {
        Spacer(modifier = Modifier.size(32.dp))
    }

    @Composable
    private fun LazyGridItemScope.spacerGridItem24() {
        Spacer(modifier = Modifier.size(24.dp))
    }

    @Composable
    private fun LazyGridItemScope.sceneGridItem() {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
        ) {
            AirshipEmbeddedCard(embeddedID = "multiaccount_scene")
        }
    }

    @Composable
    private fun LazyGridItemScope.spacerGridItem32() {
        Spacer(modifier = Modifier.size(32.dp))
    }

    @Composable
    private fun marqueeTextItem(
        target: String,
        onItemFinished: () -> Unit
    ) {
        MarqueeTextWithCallback(
            text = target,
            modifier = Modifier.padding(start = 4.dp),
            iterations = 1,
            style = captionMedium(),
            color = Color.Black,
            onFinished = onItemFinished,
        )
    }
}
