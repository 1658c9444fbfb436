/*
 * Draws a compact badge: a blue box with rounded corners that holds a row of a location icon, a
 * short label and a right arrow, all tinted white. Screen-reader text is set once, on the box, so
 * the visible label and icons are not announced again on their own.
 */
package com.welronor.marketplace.ui.screens.storelocator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun FindLocationsNearBy(
    modifier: Modifier
) {

    // The context is read here because the semantics block below is not composable, so it cannot
    // call stringResource and must resolve the label through the context.
    val context = LocalContext.current

    // Order matters here: the clip comes before the background so the blue fill gets rounded
    // corners, and the padding follows so the content sits 8dp in from each side. The caller's
    // modifier comes after these, so any padding it adds lands inside the blue area.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(colorResource(R.color.syfblue))
            .padding(start = 8.dp, end = 8.dp)
            .wrapContentWidth()
            .heightIn(min = 24.dp)
            .then(modifier)
            .semantics {
                contentDescription = context.getString(R.string.find_location)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Merging descendants makes the row one node. The icons have no description and the text's
        // semantics are cleared, so nothing is read twice next to the box's description.
        Row(modifier = Modifier.semantics(mergeDescendants = true) {

        }, horizontalArrangement = Arrangement.spacedBy(space = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painter = painterResource(R.drawable.find_location), contentDescription = null, modifier = Modifier.size(16.dp), tint = colorResource(R.color.white))
            Text(
                text = stringResource(R.string.find_location),
                modifier = Modifier.clearAndSetSemantics { },
                color = colorResource(R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = syfSansFamily, 
                textAlign = TextAlign.Start,
                lineHeight = 16.sp
            )
            Icon(painter = painterResource(R.drawable.ic_right_arrow), contentDescription = null, modifier = Modifier.size(16.dp), tint = colorResource(R.color.white))

        }
    }
}

@Preview
@Composable
fun FindLocationsNearbyPreview() {
    // A bare Modifier adds nothing to the chain, so the preview shows the badge's default look.
    FindLocationsNearBy(modifier = Modifier)
}
