/*
 * Keeps twelve ready-built composable lambdas. Each is a mutable property created once, when the
 * object is first accessed, so callers can pass the same lambda instance on every composition
 * instead of building a new one. Lambdas 3, 5, 9 and 11 draw the filled left chevron, and every
 * even-numbered one draws the filled right chevron, each with a content description. Lambdas 1 and
 * 7 hand their drawing to renderChevronLeft on other objects. Each lambda is registered under its
 * own integer key and marked untracked.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the composable lambdas of MySynchronyButtons.kt as keyed, untracked singletons.
 */
@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
object ComposableSingletonsMySynchronyButtonsKt {

    /**
     * The block calls MySynchronyButtonsKt1 instead of drawing inline, and the unchecked cast
     * restores the plain composable function type, as the suppressed warning allows.
     */
    var chevronLeftLambda1: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -431209056,
            block = @Composable { MySynchronyButtonsKt1.renderChevronLeft() },
            tracked = false,
        ) as @Composable() () -> Unit
    /**
     * Marked untracked because the block reads no outside values, so nothing it shows can change
     * and there is no reason to re-run the places that invoke it.
     */
    var chevronRightLambda2: @Composable() () -> Unit =
        composableLambdaInstance(
            key = 648332991,
            block = @Composable {
                // The content description is the text accessibility services announce for the
                // icon, so it should keep matching the direction drawn.
                Icon(Icons.Filled.ChevronRight, "Chevron Right")
            },
            tracked = false,
        ) as @Composable() () -> Unit
    var chevronLeftLambda3: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -32553156,
            block = @Composable {
                Icon(Icons.Filled.ChevronLeft, "Chevron Left")
            },
            tracked = false,
        ) as @Composable() () -> Unit

    var chevronRightLambda4: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -694142629,
            block = @Composable {
                Icon(Icons.Filled.ChevronRight, "Chevron Right")
            },
            tracked = false,
        ) as @Composable() () -> Unit
    var chevronLeftLambda5: @Composable() () -> Unit =
        composableLambdaInstance(
            key = 1025134802,
            block = @Composable {
                Icon(Icons.Filled.ChevronLeft, "Chevron Left")
            },
            tracked = false,
        ) as @Composable() () -> Unit
    var chevronRightLambda6: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -917043663,
            block = @Composable {
                Icon(Icons.Filled.ChevronRight, "Chevron Right")
            },
            tracked = false,
        ) as @Composable() () -> Unit

    /**
     * Like the first lambda, this one hands its drawing to another object, here
     * MySynchronyButtonsKt10, and its key differs from every other key in this object.
     */
    var chevronLeftLambda7: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -1929379730,
            block = @Composable { MySynchronyButtonsKt10.renderChevronLeft() },
            tracked = false,
        ) as @Composable() () -> Unit
    var chevronRightLambda8: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -2061703475,
            block = @Composable {
                Icon(Icons.Filled.ChevronRight, "Chevron Right")
            },
            tracked = false,
        ) as @Composable() () -> Unit
    var chevronLeftLambda9: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -65400659,
            block = @Composable {
                Icon(Icons.Filled.ChevronLeft, "Chevron Left")
            },
            tracked = false,
        ) as @Composable() () -> Unit

    var chevronRightLambda10: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -2003939956,
            block = @Composable {
                Icon(Icons.Filled.ChevronRight, "Chevron Right")
            },
            tracked = false,
        ) as @Composable() () -> Unit
    var chevronLeftLambda11: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -1034177207,
            block = @Composable {
                Icon(Icons.Filled.ChevronLeft, "Chevron Left")
            },
            tracked = false,
        ) as @Composable() () -> Unit
    /**
     * Properties are var, so reassigning one changes what later readers receive, but callers that
     * already hold the earlier instance keep using it.
     */
    var chevronRightLambda12: @Composable() () -> Unit =
        composableLambdaInstance(
            key = -865033432,
            block = @Composable {
                Icon(Icons.Filled.ChevronRight, "Chevron Right")
            },
            tracked = false,
        ) as @Composable() () -> Unit
}
