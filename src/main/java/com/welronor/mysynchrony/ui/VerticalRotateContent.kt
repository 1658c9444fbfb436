/*
 * Cycles through a list of items one at a time, animating each change with a vertical slide and
 * fade. A shared index state drives AnimatedContent. With auto-advance on, a timer loop moves the
 * index forward. Otherwise the content calls the supplied callback, which sets a flag; a keyed
 * effect then waits one delay, advances the index and clears the flag.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun <T> VerticalRotateContent(
    modifier: Modifier = Modifier,
    contentList: List<T>,
    delayBetweenItems: Long = 5000,
    transitionDurationMillis: Int = 1500,
    direction: ScrollDirection = ScrollDirection.TOP_TO_BOTTOM,
    autoAdvance: Boolean = true,
    content: @Composable (T, () -> Unit) -> Unit,
) {
    // Index of the shown item, kept in range by modulo, e.g. with 3 items 2 wraps to 0.
    val contentItemIndex = remember { mutableIntStateOf(0) }
    val shouldAdvance = remember { mutableStateOf(false) }
    // Lets the loop, which starts only once, read the current list size rather than the one
    // captured at launch.
    val currentContentList = rememberUpdatedState(contentList)
    // Sign applied to the slide offsets so the items enter from the top or from the bottom
    val directionSign = when (direction) {
        ScrollDirection.TOP_TO_BOTTOM -> 1
        ScrollDirection.BOTTOM_TO_TOP -> -1
    }

    if (autoAdvance) {
        // Keyed on Unit, so a later change to delayBetweenItems does not restart the loop.
        LaunchedEffect(Unit) {
            delay(delayBetweenItems)
            while (true) {
                val next = (contentItemIndex.intValue + 1) % currentContentList.value.size
                contentItemIndex.intValue = next
                delay(delayBetweenItems)
            }
        }
    } else {
        // Advances a single item each time the content requests it
        LaunchedEffect(key1 = shouldAdvance.value) {
            if (shouldAdvance.value) {
                delay(delayBetweenItems)
                val next = (contentItemIndex.intValue + 1) % contentList.size
                contentItemIndex.intValue = next
                shouldAdvance.value = false
            }
        }
    }

    // The incoming item starts at -sign*fullHeight, so with TOP_TO_BOTTOM it enters from above
    // while the outgoing item leaves below.
    AnimatedContent(
        targetState = contentItemIndex.intValue,
        modifier = modifier,
        transitionSpec = remember(transitionDurationMillis, directionSign) {
            {
                (
                    slideInVertically(animationSpec = tween(transitionDurationMillis)) { fullHeight ->
                        directionSign * -fullHeight
                    } + fadeIn(animationSpec = tween(transitionDurationMillis))
                    ) togetherWith (
                    slideOutVertically(animationSpec = tween(transitionDurationMillis)) { fullHeight ->
                        directionSign * fullHeight
                    } + fadeOut(animationSpec = tween(transitionDurationMillis))
                    )
            }
        },
    ) { targetState ->
        content(
            contentList[targetState % contentList.size],
            remember { { shouldAdvance.value = true } },
        )
    }
}
