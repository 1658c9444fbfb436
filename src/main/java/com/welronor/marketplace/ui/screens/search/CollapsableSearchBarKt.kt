/*
 * Holds the icon slots for the collapsing search bar as top-level composable lambdas, so every
 * call site reuses one lambda instance; each draws one icon tinted from app color resources.
 */
package com.welronor.marketplace.ui.screens.search

import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics

import com.welronor.marketplace.ui.R

/**
 * The leading search glyph is decorative: it cannot take focus, its semantics are cleared so
 * accessibility services skip it, and its tap detector does nothing with a tap.
 */
val searchIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null,
        modifier =
            Modifier
                .focusable(false)
                .clearAndSetSemantics {}
                .pointerInput(Unit) { detectTapGestures(onTap = { }) },
        tint = colorResource(id = R.color.search_teal),
    )
}
/**
 * Unlike the leading icon, the filter icon keeps a spoken label read from string resources.
 */
val filterIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_filter),
        contentDescription = stringResource(R.string.filter),
        tint = colorResource(id = R.color.filter_blue),
    )
}

val closeIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.close),
        modifier = Modifier,
        tint = colorResource(id = R.color.close_button_gray),
    )
}
