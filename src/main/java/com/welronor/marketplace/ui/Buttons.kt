/*
 * Three clickable button composables, each calling its onClick when tapped, with no state shared
 * between them. PrimaryButton passes every Material3 Button setting through from a
 * PrimaryButtonConfig and shows a plain text label. SortButton builds an outlined Row that behaves
 * as a button, holding an icon and a localized label spaced by padded spacers.
 * BrandHeaderTileLearnMoreButton draws a filled, rounded, fixed-height tile with a label and an
 * optional trailing icon, and both of these set their text in syfSansFamily.
 */
package com.welronor.marketplace.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

/**
 * The caller supplies only the label and the action, and config supplies all styling. The label
 * has no style of its own, so it takes the text style and content color that Button provides for
 * its content.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    config: PrimaryButtonConfig = PrimaryButtonConfig(),
) {
    Button(
        onClick = onClick,
        modifier = config.modifier(),
        enabled = config.enabled(),
        shape = config.shape(),
        colors = config.colors(),
        elevation = config.elevation(),
        border = config.border(),
        contentPadding = config.contentPadding(),
        interactionSource = config.interactionSource()
    ) {
        Text(text = text)
    }
}

@Composable
fun SortButton(
    onClick: () -> Unit
) {
    // Clicks reach onClick only while this flag is true; it starts true and is remembered across
    // recompositions.
    var clickable by remember { mutableStateOf(true) }
    // The border comes before the size limits and clickable, so the outline wraps the whole area
    // and the whole area takes taps. That area is at least 59 by 24dp, grows with the icon and
    // label, and centers its content both ways.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
        modifier = Modifier
            .border(
                border = BorderStroke(
                    width = 2.dp,
                    color = colorResource(id = R.color.syfblue)
                ),
                shape = RoundedCornerShape(size = 6.dp)
            )
            .widthIn(min = 59.dp)
            .heightIn(min = 24.dp)
            .clickable {
                if (clickable){
                    onClick()
                }
            }
            .semantics {
                // The clickable above is given no role, so this sets Role.Button and accessibility
                // services announce the Row as a button.
                role = Role.Button
            }
    ) {
        // A Spacer with horizontal padding is as wide as both sides together, so 4dp here gives an
        // 8dp gap before the icon.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
        // The icon carries no description because the "Sort" label beside it already names the
        // control.
        Icon(
            painter = painterResource(
                id = R.drawable.ic_sort
            ),
            tint = colorResource(id = R.color.syfblue),
            contentDescription = null,
            modifier = Modifier
                .size(size = 16.dp)
                .testTag(tag = "sort_icon")
        )
        // Two sides of 2dp make a 4dp gap between the icon and the label.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 2.dp)
        )
        // Sizes are in sp, so the label grows with the system font size and can widen the Row.
        // SemiBold has no face in syfSansFamily, so a nearby weight is used. The test tag is the
        // localized text itself, so a lookup by tag depends on the device language.
        Text(
            text = stringResource(id = R.string.sort),
            color = colorResource(id = R.color.syfblue),
            fontSize = TextUnit(value = 12F, type = TextUnitType.Sp),
            fontWeight = FontWeight.SemiBold,
            fontFamily = syfSansFamily,
            textAlign = TextAlign.Center,
            lineHeight = TextUnit(value = 16F, type = TextUnitType.Sp),
            modifier = Modifier
                .testTag(
                    tag = stringResource(id = R.string.sort)
                )
        )
        // Matches the leading 8dp gap, so the content sits evenly inside the border.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
    }
}

/**
 * The width follows the label and icon. The height is fixed at 28dp, so larger text gets no extra
 * room. The default containerColor is a color resource, so it is resolved during composition.
 */
@Composable
fun BrandHeaderTileLearnMoreButton(
    text: String,
    onClick: () -> Unit,
    iconPainter: Painter? = null,
    iconTint: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    containerColor: Color = colorResource(R.color.syfblue)
) {
    // Clipping comes first so the background and the click ripple both stay inside the rounded
    // corners.
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(6.dp))
            .background(containerColor)
            .height(height = 28.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // fillMaxHeight lets the Row take the Box's fixed 28dp, so its children center vertically
        // within it.
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 6dp start padding adds to the Row's 8dp, so the label starts 14dp from the
            // tile's left edge.
            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = text,
                color = textColor,
                fontSize = 12.nonScaledSp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = syfSansFamily,
                lineHeight = 16.nonScaledSp,
            )
            // This gap is added even when no icon is drawn, leaving 4dp of trailing space.
            Spacer(modifier = Modifier.width(4.dp))
            // The icon is drawn only when a painter is passed.
            iconPainter?.let {
                // With the default Color.Unspecified tint, Icon applies no tint, so the painter
                // keeps its own colors.
                Icon(
                    painter = iconPainter,
                    contentDescription = "",
                    modifier = Modifier.size(14.dp),
                    tint = iconTint,
                )
            }
        }
    }
}
