/*
 * Draws a full-width row with rounded corners: a start icon, a title above a message, and an end
 * icon, all acting as one clickable control. Clicks on the row go through invokeIfEnabled, so
 * onClick runs only when enabled is true. The row's semantics are cleared and replaced by a single
 * node whose description joins title and message and whose role is Button. Both images drop their
 * own semantics and are made non-focusable, so accessibility services see the row as one element.
 */
package com.welronor.mysynchrony.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R

@Composable
fun CompoundActionButton(
    @DrawableRes icon: Int,
    title: String,
    titleColor: Color = colorResource(R.color.textColor),
    message: String,
    messageColor: Color = colorResource(R.color.compound_button_message),
    backgroundColor: Color = colorResource(R.color.backGroundGray),
    @DrawableRes endIcon: Int = R.drawable.ic_forward,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The order of modifiers matters here: clip comes before the click and background modifiers,
    // so what they draw stays inside the 6dp rounded corners. clearAndSetSemantics also hides the
    // child Texts' own semantics, leaving only the combined description.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickableWithRipple { invokeIfEnabled(enabled, onClick) }
            .clearAndSetSemantics { applyTitleMessageSemantics(title, message) }
            .background(color = backgroundColor, shape = RoundedCornerShape(6.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //Start Icon
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .width(40.dp)
                .size(40.dp)
                .clearAndSetSemantics { clearImageSemantics() }.focusable(false)
        )


        // Main Content
        Column(
            Modifier.Companion
                .weight(1f)
                .wrapContentHeight()
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(title, color = titleColor, style = body2Medium())
            Spacer(Modifier.size(4.dp))
            Text(message, color = messageColor, style = body2Regular())
        }

        // Icon Forward
        Image(
            painter = painterResource(id = endIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp)
                .width(24.dp)
                .size(24.dp)
                .clearAndSetSemantics { clearIconSemantics() }.focusable(false)
        )
    }
}

/**
 * A disabled button still takes the press at the row level; only the callback is skipped.
 */
private fun invokeIfEnabled(enabled: Boolean, onClick: () -> Unit) {
    if (enabled) onClick()
}

private fun SemanticsPropertyReceiver.applyTitleMessageSemantics(
    title: String,
    message: String
) {
    // Title and message are joined by one space, so title "Pay" and message "Due today" give "Pay
    // Due today".
    contentDescription = "$title $message"
    role = Role.Button
}

/**
 * This and clearIconSemantics set nothing, so passing them to clearAndSetSemantics leaves each
 * image with no semantics properties at all.
 */
private fun SemanticsPropertyReceiver.clearImageSemantics() {
}

private fun SemanticsPropertyReceiver.clearIconSemantics() {
}
