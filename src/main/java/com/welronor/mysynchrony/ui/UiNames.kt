/*
 * Two small helpers: a text button with caller-set padding, and a modifier that gives screen
 * readers a state description.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription

/** A borderless text button. */
@Composable
fun LinkButton(text: String, onClick: () -> Unit, padding: PaddingValues, modifier: Modifier = Modifier) =
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier, contentPadding = padding) {
        Text(text, style = button())
    }

/**
 * Screen readers speak the description as the element's current state, such as on or off.
 */
fun Modifier.withStateDescription(description: String) = semantics { stateDescription = description }
