package com.welronor.onering.core.ui.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Each property holds a composable lambda that can be passed wherever an icon slot is expected;
 * the object it calls decides which chevron is drawn.
 */
val careCreditLambda1: @Composable () -> Unit =
    { CareCreditButtonsKt12.renderChevronLeft() }

val careCreditLambda2: @Composable () -> Unit =
    { CareCreditButtonsKt3.renderChevronLeft() }

val careCreditLambda3: @Composable () -> Unit =
    { CareCreditButtonsKt6.renderChevronLeft() }

/**
 * This one draws the right chevron inline instead of calling an object, so changes to those
 * objects do not reach it.
 */
val careCreditLambda4: @Composable () -> Unit =
    {
        Icons
            .Filled
            .ChevronRight
            .let {
                Icon(
                    imageVector = it,
                    contentDescription = "Chevron Right"
                )
            }
    }

val careCreditLambda5: @Composable () -> Unit =
    { CareCreditButtonsKt5.renderChevronRight() }

val careCreditLambda6: @Composable () -> Unit =
    { CareCreditButtonsKt8.renderChevronLeft() }

val careCreditLambda7: @Composable () -> Unit =
    { CareCreditButtonsKt9.renderChevronRight() }

val careCreditLambda8: @Composable () -> Unit =
    { CareCreditButtonsKt10.renderChevronLeft() }

val careCreditLambda9: @Composable () -> Unit =
    { CareCreditButtonsKt11.renderChevronRight() }

val careCreditLambda10: @Composable () -> Unit =
    { CareCreditButtonsKt2.renderChevronRight() }

val careCreditLambda11: @Composable () -> Unit =
    { CareCreditButtonsKt4.renderChevronRight() }

val careCreditLambda12: @Composable () -> Unit =
    { CareCreditButtonsKt7.renderChevronRight() }
