/*
 * Keeps four composable lambdas as static fields, one instance each; three point to drawIcon on
 * other singletons, and the last draws the filled ChevronRight icon itself.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Contains singleton composable lambdas shared by the OneRing button composables.
 */
object ComposableSingletonsOneRingButtonKt {
    /**
     * The function reference compiles only if drawIcon is a no-argument composable returning Unit.
     */
    @JvmField
    val oneRingButtonChevronLeft1: @Composable () -> Unit = ComposableSingletonsOneRingButtonKt1::drawIcon

    @JvmField
    val oneRingButtonChevronRight2: @Composable () -> Unit = ComposableSingletonsOneRingButtonKt2::drawIcon

    @JvmField
    val oneRingButtonChevronLeft3: @Composable () -> Unit = ComposableSingletonsOneRingButtonKt3::drawIcon

    /**
     * contentDescription labels the icon for screen readers.
     */
    @JvmField
    val oneRingButtonChevronRight: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ChevronRight,
            contentDescription = "Chevron Right"
        )
    }
}
