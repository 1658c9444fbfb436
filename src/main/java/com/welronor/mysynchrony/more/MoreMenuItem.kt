package com.welronor.mysynchrony.more

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.clickableWithRipple

/**
 * A menu row that also shows an on/off state label for the biometric setting.
 */
@Composable
fun biometricItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    isOn: Boolean,
) {
    Box {
        menuItem(text, icon, onClick)
        // The Box stacks this label over the row at its end edge. Its 16dp end inset mirrors the
        // row's start padding, and the label itself has no click handler.
        Text(
            text = if(isOn) stringResource(R.string.on) else stringResource(R.string.off),
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterEnd),
            style = body2Regular()
        )
    }
}

@Composable
fun menuItem(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clickable comes before height and padding, so the ripple and touch area cover the full
        // width and the whole 68dp, including the start inset.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Transparent)
                .clickableWithRipple(onClick = onClick)
                .height(68.dp)
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A 48dp circular backdrop that centres the 24dp icon.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .aspectRatio(1f)
                    .background(colorResource(id = R.color.icon_background), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
            // Semantics and focus are cleared so accessibility services skip the icon and read
            // only the row's label.
            Image(
                painter = icon,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clearAndSetSemantics { }
                    .focusable(false),
                colorFilter = ColorFilter.tint(colorResource(id = R.color.mermaid)),
            )}
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
            ) {
                Text(text = text, style = button())
            }
        }
        Divider(thickness = 1.dp, color = colorResource(id = R.color.grey))
    }
}

@Composable
fun messageCenterItem(
    text: String,
    count: Int,
    icon: Painter = painterResource(id = R.drawable.icon_chevron_right),
    onClick: () -> Unit,
) {
    Box(modifier = Modifier
        .fillMaxWidth()) {
        menuItem(text, icon, onClick)
        // The badge is drawn only for a positive count. Zero or a negative count leaves just the
        // plain row.
        if (count > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 14.dp),
            ) {
                // The background comes before the padding, so the circle fills the padded area and
                // the count sits 8dp in from each side and 3dp from top and bottom.
                Text(
                    text = count.toString(), color = Color.White, textAlign = TextAlign.Center,
                    style = captionRegular(),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .background(colorResource(id = R.color.mermaid), CircleShape)
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                )
            }
        }
    }
}

/**
 * A shorter 44dp row with only a label and no icon.
 */
@Composable
fun noIconItem(
    text: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Transparent)
                .clickableWithRipple(onClick = onClick)
                .height(44.dp)
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) makes the label column take all the width left in the row.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = text, style = button())
            }
        }
        Divider(thickness = 1.dp, color = colorResource(id = R.color.grey))
    }
}
