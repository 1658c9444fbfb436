/*
 * Shows a vertical strip of the letters A to Z plus '#' and reports the chosen letter through
 * onLetterSelected. Touch input goes through onAlphabetTouch, and accessibility actions go through
 * applySemantics. Both read and write the same remembered selected index and letter, which they
 * always update together. Each path compares the new letter or index with the stored one, so the
 * callback fires only when the selection really changes. Accessibility services see the strip as a
 * single progress-bar control, because the individual letter texts have their semantics cleared.
 */
package com.welronor.onering.brands.ui

import android.view.MotionEvent
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The opt-in is needed because pointerInteropFilter is marked as an experimental Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AlphaNumericScroller(
    modifier: Modifier = Modifier,
    onLetterSelected: (Char) -> Unit,
    textStyleFont12: TextUnit = 12.sp,
    alphabetItemColor: Color = Color.Unspecified,
    fontFamily: FontFamily,
    fontWeightNormal: FontWeight? = FontWeight.Normal,
) {
    // The list has 27 entries, at indices 0 to 26, with '#' last. Both the touch mapping and the
    // accessibility range depend on this size.
    val letters = ('A'..'Z').toList() + '#'
    val density = LocalDensity.current
    // The index and letter are remembered across recompositions and start at 0 and 'A'. Every
    // writer sets both together so that they stay in step.
    val selectedIndex = remember { mutableIntStateOf(0) }
    val selectedLetter = remember { mutableStateOf<Char?>(letters[0]) }

    Column(
        modifier = modifier.padding(start = 3.dp, top = 3.dp, end = 16.dp, bottom = 3.dp)
            .focusable()
            .semantics(mergeDescendants = true) {
                applySemantics(
                    letters = letters,
                    selectedLetter = selectedLetter,
                    selectedIndex = selectedIndex,
                    onLetterSelected = onLetterSelected,
                    scope = this
                )
            }
            .pointerInteropFilter {
                onAlphabetTouch(
                    density = density,
                    letters = letters,
                    onLetterSelected = onLetterSelected,
                    selectedLetter = selectedLetter,
                    selectedIndex = selectedIndex,
                    event = it
                )
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Each row's 16sp lineHeight must match the 16sp row height in onAlphabetTouch. If one
        // changes without the other, touches map to the wrong letter.
        for(item in letters) {
            Text(
                text = item.toString(),
                modifier = Modifier.clearAndSetSemantics { },
                color = alphabetItemColor,
                fontSize = textStyleFont12,
                fontWeight = fontWeightNormal,
                fontFamily = fontFamily,
                letterSpacing = 0.5.em,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        }
    }
}

private fun onAlphabetTouch(
    density: Density,
    letters: List<Char>,
    onLetterSelected: (Char) -> Unit,
    selectedLetter: MutableState<Char?>,
    selectedIndex: MutableIntState,
    event: MotionEvent
): Boolean {
    // The touched letter is derived from the touch position, with each row taken as 16sp tall.
    val itemHeight = with(density) { 16.sp.toPx() }

    // Returning true for down and move consumes the gesture, so later move events keep arriving.
    // Up, cancel and every other action return false and leave the selection unchanged.
    return when (event.action) {
        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
            // Each row is taken as 16sp tall. At density 2 and font scale 1 that is 32px, so y = 100
            // gives index 3 ('D'). Touches above or below the list clamp to 'A' or '#'.
            val index = (event.y / itemHeight).toInt().coerceIn(0, letters.size - 1)
            val newLetter = letters[index]
            // Moving within the same row does not repeat the callback, because the letter has not
            // changed.
            if (newLetter != selectedLetter.value) {
                selectedIndex.value = index
                selectedLetter.value = newLetter
                onLetterSelected(newLetter)
            }
            true
        }
        else -> false
    }
}

private fun applySemantics(
    letters: List<Char>,
    selectedLetter: MutableState<Char?>,
    selectedIndex: MutableIntState,
    onLetterSelected: (Char) -> Unit,
    scope: SemanticsPropertyReceiver
) {
    scope.contentDescription = "Alphabet scroller"
    // The "A" fallback applies only to a null letter. The shown code never stores null.
    scope.stateDescription = "Selected: ${selectedLetter.value ?: "A"}"
    scope.liveRegion = LiveRegionMode.Polite
    // The range is 0 to 26 with 25 steps between the ends, which gives 27 discrete positions, one
    // per letter.
    scope.progressBarRangeInfo = ProgressBarRangeInfo(
        current = selectedIndex.value.toFloat(),
        range = 0f..(letters.size - 1).toFloat(),
        steps = letters.size - 2
    )

    // The requested value is truncated and clamped. For example, 3.9 becomes index 3 ('D'), and 40
    // becomes 26 ('#'). The action reports success even when nothing changes.
    scope.setProgress(
        action = { newValue ->
            val newIndex = newValue.toInt().coerceIn(0, letters.size - 1)
            val newLetter = letters[newIndex]
            if (newLetter != selectedLetter.value) {
                selectedIndex.value = newIndex
                selectedLetter.value = newLetter
                onLetterSelected(newLetter)
            }
            true
        }
    )

    // Only the sign of y matters, and x is ignored. Each scroll moves exactly one letter, whatever
    // the distance requested.
    scope.scrollBy(
        action = { x, y ->
            val direction = when {
                y > 0 -> 1
                y < 0 -> -1
                else -> 0
            }

            val newIndex = when (direction) {
                // At either end, the clamp returns the current index unchanged. For example, at
                // index 26 with y > 0 the index stays 26, so no state is written and no callback
                // fires.
                1 -> (selectedIndex.value + 1).coerceAtMost(letters.size - 1)
                -1 -> (selectedIndex.value - 1).coerceAtLeast(0)
                else -> selectedIndex.value
            }

            if (newIndex != selectedIndex.value) {
                selectedIndex.value = newIndex
                val newLetter = letters[newIndex]
                selectedLetter.value = newLetter
                onLetterSelected(newLetter)
            }
            true
        }
    )
}
