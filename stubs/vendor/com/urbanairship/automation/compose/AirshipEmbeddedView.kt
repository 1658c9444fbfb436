// Stand-in for the Airship Android SDK (not served by any registry): the slot that shows an embedded view.
package com.urbanairship.automation.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The slot holds no content here (embedded content is remote), so it lays out empty. */
@Composable
fun AirshipEmbeddedView(
    embeddedId: String,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
) {
    Box(modifier = modifier, contentAlignment = contentAlignment) {}
}
