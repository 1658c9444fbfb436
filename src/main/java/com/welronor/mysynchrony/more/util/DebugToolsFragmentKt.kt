/*
 * Draws the debug tools menu as a white full-screen column with one row, Flag Values. A tap on
 * that row calls the caller's callback, so this composable does no navigation itself.
 */
package com.welronor.mysynchrony.more.util

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.clickableWithRipple

@Composable
fun DebugToolsContent(onFlagValuesClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The ripple click comes before the padding, so the 16dp inset is inside the tappable area
        // and the whole full-width row responds.
        Box(
            modifier = Modifier.fillMaxWidth().clickableWithRipple(onClick = onFlagValuesClicked).padding(16.dp)
        ) {
            Text("Flag Values", modifier = Modifier.align(Alignment.CenterStart))
        }
    }
}
