/*
 * Supplies icon slots for the search results screen, using the same top-level lambda pattern as
 * the search bar but with their own tints.
 */
package com.welronor.marketplace.ui.screens.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import com.welronor.marketplace.ui.R

/**
 * Search glyph tinted search_gray, unlike the teal glyph in the collapsing bar.
 */
val searchScreenSearchIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = "",
        modifier = Modifier,
        tint = colorResource(id = R.color.search_gray),
    )
}

val searchScreenFilterIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_filter),
        contentDescription = "",
        tint = colorResource(id = R.color.filter_blue),
    )
}
/**
 * Wraps the filter icon in an IconButton, which gives the icon a standard touch target and button
 * semantics.
 */
val filterButtonLambda: @Composable () -> Unit = {
    IconButton(
        onClick = {},
        modifier = Modifier,
    ) {
        searchScreenFilterIconLambda()
    }
}
