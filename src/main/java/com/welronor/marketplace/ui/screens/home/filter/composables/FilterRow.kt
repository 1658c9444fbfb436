/*
 * Two composables each draw one selectable row of the home filter list, one for an industry and
 * one for a network. Each row is a full-width toggleable Row. On the left it shows a 28dp icon and
 * the name, and on the right a control that mirrors `selected`. The outer toggleable is the single
 * click and accessibility target, and the inner controls have their focus and semantics removed.
 * Callers own the selection state: the row only reports taps through onSelect and redraws when a
 * new `selected` value is passed back in.
 */
package com.welronor.marketplace.ui.screens.home.filter.composables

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
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

/**
 * Draws an industry row, where isRadio picks a RadioButton or a Checkbox and the matching
 * accessibility role. An industry named exactly "All Categories" gets the bundled drawable and a
 * Switch whatever isRadio is. onSelect receives the requested new value: toggleable passes
 * !selected, so tapping a selected row sends false and an unselected one sends true.
 */
@Composable
internal fun FilterRowItemCategory(
    modifier: Modifier = Modifier,
    industry: OfferMetadata.Industry,
    selected : Boolean = false,
    onSelect: (Boolean) -> Unit,
    isRadio: Boolean = false) {

    // The role tells accessibility services how to announce the row. toggleable adds the on/off
    // state from `value`, which replaces the hidden controls' own semantics.
    val role = if (isRadio) Role.RadioButton else Role.Checkbox
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .toggleable(
                value = selected,
                onValueChange = { onSelect(it) },
                role = role
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Both children are weighted, so the width is split 1 : 0.2. For example, 300dp available
        // gives 250dp to icon and name and 50dp to the control.
        Row(modifier = Modifier.weight(1f),verticalAlignment = Alignment.CenterVertically) {
            // The match is exact and case-sensitive. Any other name loads industry.icon through
            // PreviewAwareGlideImage, with the placeholder drawable shown meanwhile.
            if (industry.name == "All Categories"){
                Image(
                    painter = painterResource(id = R.drawable.ic_all_categories),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .testTag("all_categories_icon"),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            } else {
                // The test tag is built from the raw name, so a name containing spaces gives a tag
                // containing spaces.
                PreviewAwareGlideImage(modifier = Modifier
                    .size(28.dp)
                    .testTag("${industry.name}_icon"),model = industry.icon,
                    placeholder = painterResource(id = R.drawable.offer_detail_placeholder_image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

            }
            // With softWrap false, lines break only at explicit newlines, so a long name is cut
            // with an ellipsis inside the weighted width rather than wrapping.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp,end=8.dp)
                    .testTag(industry.name),
                text = industry.name,
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight(400),
                fontFamily = syfSansFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 3
            )
        }
        Row(
            Modifier.weight(0.2f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // The row itself is toggleable, so the controls are hidden from focus and accessibility
            if ( industry.name == "All Categories"){
                // scale(0.7f) only shrinks the drawing, and the Switch keeps its unscaled layout
                // size. Its own onCheckedChange passes the same new value the row would pass. The
                // tag ends in checked or unchecked so tests can read the state from the tag.
                Switch(
                modifier = Modifier
                    .testTag("all_categories_switch_" + if (selected) "checked" else "unchecked")
                    .focusable(false)
                    .scale(0.7f)
                    .clearAndSetSemantics {},
                checked = selected,
                onCheckedChange = { onSelect(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = colorResource(id = R.color.white),
                    checkedTrackColor = colorResource(id = R.color.syfblue),
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = Color.LightGray
                )
            )

            }else if (!isRadio){
                // The tag follows the pattern name_checkbox_checked or name_checkbox_unchecked. A
                // tap that lands on the box itself still sends the new value through
                // onCheckedChange, just like a tap on the row.
                Checkbox(
                checked = selected,
                onCheckedChange = { onSelect(it) },
                modifier = Modifier
                    .testTag("${industry.name}_checkbox_" + if (selected) "checked" else "unchecked")
                    .focusable(false)
                    .scale(1.3f)
                    .clearAndSetSemantics {},
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.syfblue),
                    uncheckedColor = colorResource(id = R.color.syfblue),
                    checkmarkColor = Color.White,
                )
                )

            }else{
                // onClick sends !selected, matching what the row's toggleable sends. A tap on a
                // selected radio therefore asks for false, and whether it really deselects is up
                // to the caller.
                RadioButton(
                modifier = Modifier
                    .testTag("${industry.name}_radiobutton_" + if (selected) "selected" else "unselected")
                    .focusable(false)
                    .scale(1.3f)
                    .clearAndSetSemantics {},
                selected = selected,
                onClick = { onSelect(!selected) },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.syfblue),
                    unselectedColor = colorResource(id = R.color.syfblue)
                )
            )

            }
        }
    }
}
/**
 * Draws a network row with the same layout as the industry row, but without the Switch case.
 * onSelect takes no argument, so the row, the checkbox and the radio button only report that a tap
 * happened, and the caller works out the new selection.
 */
@Composable
internal fun FilterRowItemNetwork(
    modifier: Modifier = Modifier,
    network: OfferMetadata.Network,
    selected : Boolean = false,
    onSelect: () -> Unit,
    isRadio: Boolean = false) {

    val role = if (isRadio) Role.RadioButton else Role.Checkbox
    // onValueChange ignores the new value that toggleable provides. selected is read only for
    // display and for the accessibility state.
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .toggleable(
                value = selected,
                onValueChange = { onSelect() },
                role = role
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Row(modifier = Modifier.weight(1f),verticalAlignment = Alignment.CenterVertically) {
            // Here the "All Categories" name changes only the icon. The control is still a
            // checkbox or a radio button, chosen by isRadio.
            if (network.name == "All Categories"){
                Image(
                    painter = painterResource(id = R.drawable.ic_all_categories),
                    contentDescription = null,
                    modifier = Modifier
                        .size(28.dp)
                        .testTag("all_categories_icon"),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )
            } else {
                PreviewAwareGlideImage(modifier = Modifier
                    .size(28.dp)
                    .testTag("${network.name}_icon"),model = network.icon,
                    placeholder = painterResource(id = R.drawable.offer_detail_placeholder_image),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
            // The text rules are the same as in the industry row: a single line cut with an
            // ellipsis, and the raw name used as the test tag.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp,end=8.dp)
                    .testTag(network.name),
                text = network.name,
                color = colorResource(id = R.color.black),
                fontSize = 16.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight(400),
                fontFamily = syfSansFamily,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 3
            )
        }
        Row(
            Modifier.weight(0.2f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // The row itself is toggleable, so the controls are hidden from focus and accessibility
            if (!isRadio){
                // The tag follows the pattern name_checkbox_checked or name_checkbox_unchecked,
                // giving tests the state without reading semantics.
                Checkbox(
                checked = selected,
                onCheckedChange = { onSelect() },
                modifier = Modifier
                    .testTag("${network.name}_checkbox_" + if (selected) "checked" else "unchecked")
                    .focusable(false)
                    .scale(1.3f)
                    .clearAndSetSemantics {},
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(id = R.color.syfblue),
                    uncheckedColor = colorResource(id = R.color.syfblue),
                    checkmarkColor = Color.White,
                )
                )
            }else{
                // Unlike the industry row, a tap here sends no value, so tapping a selected radio
                // is reported the same way as tapping an unselected one.
                RadioButton(
                modifier = Modifier
                    .testTag("${network.name}_radiobutton_" + if (selected) "selected" else "unselected")
                    .focusable(false)
                    .scale(1.3f)
                    .clearAndSetSemantics {},
                selected = selected,
                onClick = { onSelect() },
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(id = R.color.syfblue),
                    unselectedColor = colorResource(id = R.color.syfblue)
                )
            )
            }
        }
    }
}
