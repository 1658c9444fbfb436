/*
 * Draws one collapsible section header for the filter modal: a full-width clickable row with the
 * title on the left and an arrow icon on the right. The caller owns the real expanded state and
 * passes it as isExpanded, while a local collapsed flag mirrors it to drive the accessibility
 * description and the icon test tag. A click runs the caller's toggle first and then flips the
 * local flag.
 */
package com.welronor.marketplace.ui.screens.home.filter.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.syfSansFamily

@Composable
fun FilterModalHeader(
    toggleFilterHeader: () -> Unit,
    title: String = "Header Title",
    isExpanded: Boolean = true
) {
    // Local flag that starts from isExpanded and is reset whenever isExpanded changes. Clicks on
    // this row also change it.
    var isCollapsed by remember(isExpanded) { mutableStateOf(!isExpanded) }
    // Feeds both the row's content description and the icon test tag. For title "Price", while
    // expanded the tag is "Price_icon_expanded".
    val expandedDescription = if (!isCollapsed) "expanded" else "collapsed"
    // Semantics are attached to the whole row, so accessibility services treat the row as one
    // button, not the title text alone.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .semantics {
                    // Sets the row's content description to only "expanded" or "collapsed", taken
                    // from the local flag.
                    setHeaderSemantics(expandedDescription, this)
                }
                .clickable {
                    // Passes the inverse of the current local flag. If the caller answers by
                    // changing isExpanded, the remember key resets the flag from the new value
                    // anyway.
                    toggleExpanded(toggleFilterHeader, { isCollapsed = it }, !isCollapsed)
                },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.testTag("filter_header_$title"),
            text = title, color = Color.Unspecified,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontFamily = syfSansFamily,
            fontWeight = FontWeight(500),
            letterSpacing = 0.15.em
        )
        // The arrow comes from the isExpanded parameter, not the local flag, so it changes only
        // when the caller passes a new value. For example, isExpanded true shows the down arrow.
        val icon = if (isExpanded) {
            Icons.Filled.KeyboardArrowDown
        } else {
            Icons.Filled.KeyboardArrowUp
        }
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(35.dp)
                .testTag("${title}_icon_$expandedDescription"),
            tint = colorResource(R.color.syfblue)
        )
    }
}

/**
 * Keeps the order: the parent callback runs before the local collapsed flag is set.
 */
private fun toggleExpanded(toggleFilterHeader: () -> Unit, collapsedChanged: (Boolean) -> Unit, flag: Boolean) {
    toggleFilterHeader()
    collapsedChanged(flag)
}

/**
 * Applies the button role and the state description to the row's semantics receiver.
 */
private fun setHeaderSemantics(expandedDescription: String, semantics: SemanticsPropertyReceiver) {
    semantics.role = Role.Button
    semantics.contentDescription = expandedDescription
}
