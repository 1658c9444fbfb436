/*
 * Builds one row of a payment review: a label on the left and, on the right, a value with an
 * optional grey secondary line beneath it. The label and the right-hand column split the row's
 * width, and the same blank check on the secondary text decides both the row's vertical alignment
 * and whether the extra line is drawn.
 */
package com.welronor.mysynchrony.makepayment.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.body2Regular

@Composable
fun ReviewPaymentDetailItem(
    label: String,
    value: String,
    secondaryText: String? = null
) {
    // If the secondary text is null, empty or only whitespace (for example " "), the row centres
    // its children vertically. Otherwise it aligns them to the top, so the label lines up with the
    // value's first line.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (secondaryText.isNullOrBlank()) Alignment.CenterVertically else Alignment.Top,
    ) {
        // The label and the value column each have weight 1f, so they share equally the width left
        // after the trailing 16dp spacer.
        Text(
            label,
            modifier = Modifier
                .weight(1f)
                .widthIn(min = 200.dp)
                .focusable()
                .semantics(mergeDescendants = false) {
                    // The label is focusable and has its own description, and mergeDescendants is
                    // false, so a screen reader stops on it separately from the value.
                    contentDescription = label
                },
            style = body2Regular(),
        )
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                value,
                modifier = Modifier
                    .focusable()
                    .semantics(mergeDescendants = false) {
                        // The value gets the same separate focus stop and description as the
                        // label, so label and value are announced one after the other.
                        contentDescription = value
                    },
                color = Color.Black,
                style = body2Medium(),
                textAlign = TextAlign.End
            )
            // This uses the same blank test as the row's alignment, so the 4dp gap and the grey
            // line appear exactly when the row switches to top alignment.
            if (secondaryText.isNullOrBlank().not()) {
                Spacer(modifier = Modifier.height(4.dp))
                // orEmpty gives Text the non-null String it needs; inside this branch the
                // secondary text is neither null nor blank.
                Text(
                    secondaryText.orEmpty(),
                    color = colorResource(id = R.color.pebble_shade),
                    style = body2Regular(),
                    textAlign = TextAlign.End
                )
            }
        }
        // The row's padding sets no end inset, so this spacer provides the 16dp right margin.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
