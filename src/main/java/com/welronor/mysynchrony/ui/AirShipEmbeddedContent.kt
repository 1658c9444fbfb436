/*
 * Shows an Airship embedded view for the given ID only after the observer for that ID has reported
 * content, and otherwise emits nothing. Because nothing is emitted while the list is empty, the
 * 16dp top and bottom padding takes no space until content arrives.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.urbanairship.automation.compose.AirshipEmbeddedView
import com.urbanairship.embedded.AirshipEmbeddedObserver

@Composable
fun AirshipEmbeddedCard(embeddedID: String) {
    // remember keeps one observer across recompositions, so the flow below is not rebuilt and
    // collected again each time.
    val embeddedObserver = remember { AirshipEmbeddedObserver(embeddedID) }
    // The empty initial list makes the first frames render nothing until the flow emits.
    val content by embeddedObserver.embeddedViewInfoFlow.collectAsState(initial = listOf())

    if(content.isNotEmpty()) {
        AirshipEmbeddedView(
            embeddedID,
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp)
                .testTag(embeddedID),
            contentAlignment = Alignment.BottomCenter
        )
    }
}
