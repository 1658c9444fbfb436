package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import com.welronor.mysynchrony.ui.DragHandle

@Composable
fun AccountServicesSheetV2Content() {
    // Fills the width but takes only its children's height, with DragHandle centred horizontally.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        horizontalAlignment = CenterHorizontally
    ) {
        DragHandle()
    }
}
