/*
 * Holds each primary-button argument as a replaceable composable lambda, so that Material 3
 * defaults and the theme's small shape are only read when the lambda is called inside a
 * composition.
 */
package com.welronor.marketplace.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Configuration for a primary button.
 */
class PrimaryButtonConfig {
    var modifier: @Composable (() -> Modifier) = { Modifier }
    var enabled: @Composable () -> Boolean = { true }
    /**
     * remember keeps one source per call site across recompositions; a replacement lambda without
     * remember would create a new source on every recomposition.
     */
    var interactionSource: @Composable () -> MutableInteractionSource = { remember { MutableInteractionSource() } }
    var elevation: @Composable () -> ButtonElevation = { ButtonDefaults.buttonElevation() }
    var shape: @Composable () -> Shape = { MaterialTheme.shapes.small }
    /**
     * Null means the button draws no border.
     */
    var border: @Composable () -> BorderStroke? = { null }
    var colors: @Composable () -> ButtonColors = { ButtonDefaults.buttonColors() }
    var contentPadding: @Composable () -> PaddingValues = { ButtonDefaults.ContentPadding }
}
