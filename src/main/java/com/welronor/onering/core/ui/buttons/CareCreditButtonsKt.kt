/*
 * Holds twelve composable lambdas that each draw one filled Material chevron Icon: five point left
 * and seven point right. Eleven of them only call renderChevronLeft or renderChevronRight on an
 * internal object in this package, while careCreditChevronRight4 builds its Icon inline. The
 * number in a property's name does not match the object it calls, so read the body before swapping
 * one lambda for another.
 */
package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Calls CareCreditButtonsKt12, not an object numbered 1.
 */
val careCreditChevronLeft1: @Composable () -> Unit =
    { CareCreditButtonsKt12.renderChevronLeft() }

val careCreditChevronLeft2: @Composable () -> Unit =
    { CareCreditButtonsKt3.renderChevronLeft() }

val careCreditChevronLeft3: @Composable () -> Unit =
    { CareCreditButtonsKt6.renderChevronLeft() }

val careCreditChevronRight4: @Composable () -> Unit =
    {
        Icons
            .Filled
            .ChevronRight
            .let {
                // Builds the same Icon and description as
                // CareCreditButtonsKt11.renderChevronRight, so a change to the right chevron must
                // be repeated here.
                Icon(
                    imageVector = it,
                    contentDescription = "Chevron Right"
                )
            }
    }

val careCreditChevronRight5: @Composable () -> Unit =
    { CareCreditButtonsKt5.renderChevronRight() }

val careCreditChevronLeft6: @Composable () -> Unit =
    { CareCreditButtonsKt8.renderChevronLeft() }

val careCreditChevronRight7: @Composable () -> Unit =
    { CareCreditButtonsKt9.renderChevronRight() }

val careCreditChevronLeft8: @Composable () -> Unit =
    { CareCreditButtonsKt10.renderChevronLeft() }

val careCreditChevronRight9: @Composable () -> Unit =
    { CareCreditButtonsKt11.renderChevronRight() }

val careCreditChevronRight10: @Composable () -> Unit =
    { CareCreditButtonsKt2.renderChevronRight() }

val careCreditChevronRight11: @Composable () -> Unit =
    { CareCreditButtonsKt4.renderChevronRight() }

val careCreditChevronRight12: @Composable () -> Unit =
    { CareCreditButtonsKt7.renderChevronRight() }
