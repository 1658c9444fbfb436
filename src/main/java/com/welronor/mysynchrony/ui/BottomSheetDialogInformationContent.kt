/*
 * Lays out a centered, vertically scrollable information panel on white: an icon, a title, a
 * description and one button, separated by 24dp gaps. Two things depend on isLandscape(). The top
 * padding grows from 16dp to 36dp, and the button gets a fixed width instead of filling the row. A
 * click only forwards to onButtonClick.
 */
package com.welronor.mysynchrony.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welronor.mysynchrony.R

@Composable
fun BottomSheetDialogInformationContent(title: String, description: String, @DrawableRes iconId: Int, buttonText: String, onButtonClick: () -> Unit) {

    // The background comes before safeDrawingPadding, so white also fills behind the system bars
    // and cutouts. The 16dp padding is added inside those insets. verticalScroll is last, so the
    // padding stays outside the scrolling area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .safeDrawingPadding()
            .padding(
                start = 16.dp, end = 16.dp, bottom = 16.dp,
                top = if (isLandscape()) 36.dp else 16.dp
            )
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description makes accessibility services skip the icon, leaving the title text to
        // carry the meaning.
        Image(contentDescription = null, painter = painterResource(iconId))
        Spacer(modifier = Modifier.height(24.dp))
        Text(title, style = headline5(), textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            description,
            color = colorResource(id = R.color.text_list_description),
            style = body2Regular(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {

            // In landscape the button is 320dp wide and centered by Arrangement.Center. In
            // portrait, weight(1f) stretches it, as the only child, across the whole row.
            SyfButton(
                modifier = if (isLandscape()) {
                    Modifier.width(320.dp)
                } else {
                    Modifier.weight(1f)
                },
                onClick = {
                    onButtonClick()
                }
            ) {
                // The label color is fixed to white regardless of theme.
                Text(buttonText, color = Color.White, style = button())
            }
        }
    }
}
