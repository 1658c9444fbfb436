/*
 * Passes every parameter straight to Material 3's ModalBottomSheet. The only default it changes is
 * the container colour, which comes from a colour resource instead of the theme. Because the
 * wrapper carries the opt-in itself, callers need no ExperimentalMaterial3Api opt-in of their own.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import com.welronor.mysynchrony.R

/** The app's modal bottom sheet: Material's, on the app's background colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyfModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = colorResource(R.color.backgroundPrimary),
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The default sheet state is remembered inside this call. A caller that needs to show, hide or
    // read the sheet passes its own rememberModalBottomSheetState. Passing null as dragHandle
    // removes the handle.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = containerColor,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        properties = properties,
        content = content,
    )
}
