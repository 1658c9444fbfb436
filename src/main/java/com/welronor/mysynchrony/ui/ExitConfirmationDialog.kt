/*
 * Asks the user to confirm leaving, showing the same title, message and two buttons either in a
 * full-width dialog or in a rectangular bottom sheet without a drag handle. Both outcomes are
 * reported only through the caller's onConfirm and onDismiss callbacks; the only state kept here
 * is the sheet state and coroutine scope of the portrait variant. In that variant a button tap
 * first animates the sheet away and only afterwards forwards to the caller.
 */
package com.welronor.mysynchrony.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welronor.mysynchrony.R
import kotlinx.coroutines.launch

/**
 * Shows the exit confirmation dialog: a dialog in landscape, a modal bottom sheet otherwise
 * @param onDismiss Called when the sheet is dismissed (user cancels/stays)
 * @param onConfirm Called when user confirms they want to exit
 */
@Composable
fun ExitConfirmationDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {

    val isLandscape = isLandscape()

    if (isLandscape) {
        ExitWebDialogLandscape(
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    } else {
        ExitWebDialogPortrait(
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}

@Composable
private fun ExitDialogContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // The positive button confirms the exit and the negative button dismisses, so a swap here
    // would invert the dialog's meaning.
    BottomSheetDialogConfirmationContent(
        title = stringResource(R.string.exit_web_dialog_title),
        description = stringResource(R.string.exit_web_dialog_message),
        positiveButtonText = stringResource(R.string.exit_web_dialog_exit),
        negativeButtonText = stringResource(R.string.exit_web_dialog_cancel),
        onPositiveClick = {
            onConfirm()
        },
        onNegativeClick = {
                onDismiss()
        }
    )
}

@Composable
private fun ExitWebDialogLandscape(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the content set its own width instead of the
    // platform's standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        ExitDialogContent(
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExitWebDialogPortrait(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, and
    // hide() goes directly to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    val coroutineScope = rememberCoroutineScope()

    // A swipe-down or outside tap already hides the sheet itself, so it calls onDismiss directly
    // without another hide.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RectangleShape,
        dragHandle = null
    ) {
        ExitDialogContent(
            onDismiss = {
                coroutineScope.launch {
                    // Waiting for hide() lets the slide-out animation finish before the caller
                    // reacts, which may remove this sheet; invokeOnCompletion also runs if the
                    // hide is cancelled, so the callback still fires.
                    sheetState.hide()
                }.invokeOnCompletion {
                    onDismiss()
                }
            },
            onConfirm = {
                coroutineScope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    onConfirm()
                }
            }
        )
    }
}
