/*
 * Holds three spacer item lambdas for lazy lists, each a single shared instance, so the screen
 * reuses the same lambda rather than creating a new one each time. They give 16, 24 and 90 dp
 * gaps.
 */
package com.welronor.marketplace.ui.screens.retail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsRetailDetailListScreen {
    internal val spacer16Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.size(16.dp)) }

    internal val spacer24Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.size(24.dp)) }

    internal val spacer90Item: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.size(90.dp)) }
}
