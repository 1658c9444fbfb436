/*
 * Renders a network's description string as one full-width row of 13sp regular black text with
 * 16dp vertical padding, centred vertically.
 */
package com.welronor.marketplace.ui.screens.home.network.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun NetworkDescription(description: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is also used as the test tag, so two rows with the same description share one
        // tag; clearAndSetSemantics with an empty block drops the text from the accessibility
        // tree, leaving screen readers nothing to announce for it.
        Text(

            text = description,
            modifier = Modifier
                .testTag(description)
                .clearAndSetSemantics {  },
            color = colorResource(id = R.color.black),
            fontSize = 13.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight(400),
            overflow = TextOverflow.Ellipsis
        )
    }
}
