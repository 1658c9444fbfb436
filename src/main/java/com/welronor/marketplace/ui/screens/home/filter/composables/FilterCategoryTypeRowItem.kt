/*
 * A full-width filter row shows a black-tinted icon, a label and a checkbox, and the whole row
 * acts as one radio-style toggle. The caller owns the selection: the row only reads `selected` and
 * calls `select` when the row or the checkbox is tapped. Test tags are built from the label, so
 * tests can find the icon, the text and the checkbox by name. A preview renders one unselected
 * sample.
 */
package com.welronor.marketplace.ui.screens.home.filter.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Stateless, so the caller must change `selected` inside `select` or a tap shows no change. The
 * new value passed to the change callbacks is ignored, so `select` runs the same way when turning
 * on and when turning off.
 */
@Composable
fun FilterCategoryTypeRowItem(
    modifier: Modifier = Modifier,
    label: String = "Category Type",
    @DrawableRes icon: Int = R.drawable.ic_heating,
    selected: Boolean,
    select: () -> Unit,
    iconSize: Dp = 28.dp
) {
    // Putting toggleable on the outer row makes the whole padded area one clickable element,
    // reported to accessibility as a radio button with its selected state.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp, horizontal = 24.dp)
            .toggleable(
                value = selected,
                onValueChange = { select() },
                role = Role.RadioButton
            )
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 0.8 and 0.2 weights split the width left after padding, giving the icon and label
        // 80% and the checkbox 20%.
        Row(modifier = Modifier.weight(0.8f).focusable(false), verticalAlignment = Alignment.CenterVertically) {
            // The description is null because the label text next to it already names the row. The
            // black tint replaces the drawable's own colours.
            Image(
                painter = painterResource(icon),
                modifier = Modifier
                    .size(iconSize).testTag(label+"_icon"),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(Color.Black)
            )
            Text(
            text = label,
            modifier = Modifier.padding(start = 16.dp, end = 8.dp).testTag(label),
            color = colorResource(R.color.black),
            fontSize = 16.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal
            )
        }
        Row(modifier = Modifier.weight(0.2f),horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {

            // The tag encodes the state, so label "Deal" when unselected gives
            // "Deal_checkbox_unchecked". The 1.3 scale enlarges only the drawing, not the space
            // the checkbox takes in layout.
            Checkbox(
                checked = selected,
                modifier = Modifier
                    .testTag("${label}_checkbox_${if (selected) "checked" else "unchecked"}")
                    .clearAndSetSemantics { } // Hide the checkbox's own semantics from accessibility
                    .focusable(false)
                    .scale(1.3f),
                onCheckedChange = { select() },
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.syfblue),
                    uncheckedColor = colorResource(R.color.syfblue),
                    checkmarkColor = Color.White
                    )
            )
        }
    }
}

/**
 * The no-op `select` means the preview stays unselected even when tapped.
 */
@Preview
@Composable
fun FilterCategoryTypeRowItemPreview() {
    FilterCategoryTypeRowItem(
        label = "Deal",
        icon = R.drawable.ic_filter,
        selected = false,
        select = {}
    )
}
