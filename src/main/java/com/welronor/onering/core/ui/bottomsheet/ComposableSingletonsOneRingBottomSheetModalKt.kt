/*
 * Keeps two composable lambdas for the OneRing modal, built once when the object is first used and
 * shared by every caller. One is the stock Material 3 drag handle. The other is a vertically
 * scrollable column showing a single black 40dp icon centred in a fixed-width box with padding.
 */
package com.welronor.onering.core.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DataSaverOff
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared composable lambdas used by the OneRing bottom sheet modal. */
@OptIn(ExperimentalMaterial3Api::class)
object ComposableSingletonsOneRingBottomSheetModalKt {
    /**
     * This is the same stock handle that the other bottom sheet singletons expose.
     */
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    // Scrollable column with a centred icon inside a fixed-width box
    val iconContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.verticalScroll(
                state = rememberScrollState(),
            ),
        ) {
            // The 10dp padding is applied before the width, so the 257dp is the inner width and
            // the outer footprint is 277dp. Because width sets the size before fillMaxWidth(1f),
            // fillMaxWidth cannot widen the box past 257dp.
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .width(257.dp)
                    .fillMaxWidth(
                        fraction = 1f,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // contentAlignment centres the icon, so a 40dp icon in the 257dp box leaves (257 −
                // 40) / 2 = 108.5dp on each side.
                Icon(
                    imageVector = Icons.Filled.DataSaverOff,
                    contentDescription = "",
                    modifier = Modifier
                        .size(
                            size = 40.dp,
                        ),
                    tint = Color.Black,
                )
            }
        }
    }
}
