/*
 * Shows a bottom sheet of the account's quick links, laid out in rows of equal-width buttons. The
 * sheet's drag-handle slot holds AccountServicesSheetV2Content, which centres the Material drag
 * handle across the full width. Each button passes its item's type to onQuickLinkClick, and
 * closing the sheet is reported through onDismissRequest.
 */
package com.welronor.mysynchrony.accountsummary.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.SyfModalBottomSheet

@Composable
fun AccountServicesSheetV2Content() {
    // The full-width column centres the handle in the sheet's drag-handle slot.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        horizontalAlignment = CenterHorizontally
    ) {
        DragHandle()
    }
}

/** The account services sheet: the account's quick links, four to a row. */
@Composable
fun AccountServicesSheetV2(
    quickLinks: List<QuickLinkItem>,
    onQuickLinkClick: (QuickLinkType) -> Unit,
    onDismissRequest: () -> Unit,
) {
    SyfModalBottomSheet(onDismissRequest = onDismissRequest, dragHandle = { AccountServicesSheetV2Content() }) {
        // For example, six links become rows of four and two, and the second row gets two spacers.
        // An empty list draws no rows.
        quickLinks.chunked(4).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 16.dp)) {
                row.forEach { item ->
                    QuickLinkButton(
                        icon = item.type.iconRes,
                        text = stringResource(id = item.type.textRes),
                        modifier = Modifier.weight(1f),
                        onClick = { onQuickLinkClick(item.type) }
                    )
                }
                // Empty slots keep the buttons at a quarter of the width.
                repeat(4 - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}
