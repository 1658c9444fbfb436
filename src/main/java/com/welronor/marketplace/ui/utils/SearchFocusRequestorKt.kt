/*
 * Wraps composable content in a centered, focusable Box and moves focus to that Box after a delay.
 * The remembered FocusRequester is attached to the Box and is also handed to content.
 */
@file:JvmName("SearchFocusRequestorKt")

package com.welronor.marketplace.ui.utils

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import kotlinx.coroutines.delay

@Composable
fun SearchFocusRequestor(
    delayMillis: Long = 1000,
    content: @Composable (FocusRequester) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // The effect is keyed on the remembered requester, so it starts once on entering composition
    // rather than on each recomposition, and it is cancelled if the composable leaves before the
    // delay ends.
    LaunchedEffect(focusRequester) {
        delay(delayMillis)
        focusRequester.requestFocus()
    }

    Box(
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable(),
        contentAlignment = Alignment.Center
    ) {
        content(focusRequester)
    }
}
