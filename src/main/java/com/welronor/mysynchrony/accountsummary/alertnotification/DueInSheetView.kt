/*
 * Renders a scrollable bottom sheet in which the user picks one option from a list, as a
 * single-choice radio group. DueInSheetContent draws a drag handle, title and divider, then one
 * DaysRadioOption row for each entry of optionsList. Selection state is not kept here. The caller
 * passes in the current option and receives taps through onOptionSelected, so the highlight moves
 * only when the caller supplies a new option. A null option leaves every row unselected.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.makepayment.paymentSheetDragHandle
import com.welronor.mysynchrony.ui.body2Medium
import com.welronor.mysynchrony.ui.clickableWithRipple
import com.welronor.mysynchrony.ui.headline6

@Composable
fun DaysRadioOption(title: String, selected: Boolean, onSelected: () -> Unit) {
    // The whole row is the tap target. Clip comes first so the selected background that follows is
    // drawn inside the 6dp rounded corners, and the border uses the same shape so the two line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickableWithRipple { onSelected() }
            .then(
                if (selected) Modifier
                    .background(colorResource(id = R.color.nav_primary_800_60))
                    .border(
                        2.dp, colorResource(id = R.color.nav_primary_800),
                        RoundedCornerShape(6.dp)
                    )
                else Modifier
            )
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the radio button, which keeps the
        // button at the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 14.dp, horizontal = 0.dp)
        ) {
            Text(
                text = title,
                style = body2Medium()
            )
        }
        // The row handles the click; the radio button itself is hidden from accessibility
        RadioButton(
            selected = selected,
            onClick = onSelected,
            modifier = Modifier.clearAndSetSemantics { },
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.fg_primary_600),
                unselectedColor = colorResource(id = R.color.fg_primary_600)
            )
        )
    }
}

@Composable
fun DueInSheetContent(
    onOptionSelected: (RadioOption) -> Unit,
    optionsList: List<RadioOption>,
    option: RadioOption?
) {
    // Vertical scrolling keeps every option reachable when the list is taller than the sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        paymentSheetDragHandle()
        Text(
            text = stringResource(id = R.string.bill_alert_notify_me),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            style = headline6()
        )
        Divider(color = colorResource(id = R.color.border_primary))
        Spacer(Modifier.height(8.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp)) {
            // Each entry is compared with option by equality, so two equal entries would both show
            // as selected. A tap passes that row's own entry back to the caller.
            optionsList.forEach {
                DaysRadioOption(
                    title = it.name,
                    selected = (option == it),
                    onSelected = {
                        onOptionSelected(it)
                    })
            }
        }
        // Leaves the same 8dp gap below the options as the spacer above them.
        Spacer(Modifier.height(8.dp))
    }
}
