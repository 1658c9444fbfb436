/*
 * Draws the filter modal's top bar: a 56dp white row with a close button followed by the localized
 * "filter" title. The close button forwards its click to the caller through closeModal, so closing
 * is decided outside this bar.
 */
package com.welronor.marketplace.ui.screens.home.filter.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun FilterModalTitle(closeModal: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier is chained after the built-in width, background and height, so its
    // modifiers wrap inside these ones.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.white))
                .height(56.dp)
                .then(modifier)
    ) {
        // The close icon has no content description of its own. The click is routed through
        // onCloseClicked.
        IconButton(
            onClick = { onCloseClicked(closeModal) },
            modifier = Modifier.padding(horizontal = 10.dp),
            content = {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = null,
                    tint = colorResource(id = R.color.syfblue)
                )
            }
        )
        // The title is made focusable, so keyboard and accessibility focus can stop on it, and it
        // draws the app's text focus indicator. Its test tag is the localized filter string, so a
        // test that finds it by tag depends on the active locale.
        Text(
            stringResource(R.string.filter),
            modifier =
                Modifier.focusable()
                    .adaFocusIndicatorToText()
                    .testTag(stringResource(R.string.filter)),
            fontSize = 20.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Only invokes the caller's close callback.
 */
private fun onCloseClicked(closeModal: () -> Unit) {
    closeModal()
}
