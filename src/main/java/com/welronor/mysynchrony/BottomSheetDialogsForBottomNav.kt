/*
 * Shows snackbars from a SnackbarHostState and a bottom sheet that asks the user about push
 * notifications. Each snackbar has white text, a message cut to two lines, and a button that
 * dismisses it. The button shows the default label when the snackbar has no action label of its
 * own. The bottom sheet's two buttons pass the user's choice to onDismissClick, true to confirm
 * and false to decline, and then hide the sheet in a coroutine. The file-wide opt-in covers the
 * experimental SheetState API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welronor.mysynchrony

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The default action label is read from resources during composition whenever the caller passes
 * none, so it follows the current locale.
 */
@Composable
fun NotificationSnackBarHost(
    snackBarState: SnackbarHostState,
    defaultActionLabel: String = stringResource(id = R.string.push_notification_snackbar_action),
) {
    SnackbarHost(
        snackBarState,
    ) { data ->
        SnackBarContent(
            defaultActionLabel,
            data,
        )
    }
}

@Composable
private fun SnackBarContent(
    defaultActionLabel: String,
    data: SnackbarData,
) {
    Snackbar(
        action = {
            SnackBarActionButton(
                data,
                defaultActionLabel,
            )
        },
        contentColor = Color.White,
        actionContentColor = Color.White,
        content = { SnackBarMessage(data = data) },
    )
}

@Composable
private fun SnackBarActionButton(
    data: SnackbarData,
    defaultActionLabel: String,
) {
    // Tapping calls dismiss rather than performAction, so a caller awaiting showSnackbar gets
    // Dismissed from this button, not ActionPerformed.
    TextButton(onClick = { dismissSnackBar(data) }) {

        SnackBarActionText(data, defaultActionLabel)
    }
}

private fun dismissSnackBar(data: SnackbarData) {
    data.dismiss()
}

@Composable
private fun RowScope.SnackBarActionText(
    data: SnackbarData,
    defaultActionLabel: String,
) {
    // If a snackbar is shown with only a message, its actionLabel is null and the default label is
    // shown in its place.
    Text(
        text = data.visuals.actionLabel ?: defaultActionLabel,
        color = Color.White,
        style = body2Regular(),
    )
}

@Composable
private fun SnackBarMessage(data: SnackbarData) {
    // Messages longer than two lines are cut short with an ellipsis, so the snackbar never grows
    // past two lines of text.
    Text(
        text = data.visuals.message,
        color = Color.White,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = body2Regular(),
    )
}

@Composable
fun PushNotificationPrompt(
    onDismissClick: (Boolean) -> Unit,
    sheetState: SheetState,
) {
    // This scope belongs to the composition, so a hide that is still running is cancelled if the
    // prompt leaves composition.
    val scope = rememberCoroutineScope()
    val paymentDueTitle = stringResource(id = R.string.push_notification_prompt_title)
    val paymentDueExplanation = stringResource(id = R.string.push_notification_prompt_message)
    val defaultImage = painterResource(id = R.drawable.payment_due_image)
    val positiveButtonText = stringResource(id = R.string.stay_informed)
    val negativeButtonText = stringResource(id = R.string.not_now)
    BottomSheetDialogConfirmationContent(
        title = paymentDueTitle,
        description = paymentDueExplanation,
        painter = defaultImage,
        negativeButtonText = negativeButtonText,
        positiveButtonText = positiveButtonText,
        onNegativeClick = { dismissPushPrompt(onDismissClick, scope, sheetState) },
        onPositiveClick = { confirmPushPrompt(onDismissClick, scope, sheetState) },
    )
}

private fun dismissPushPrompt(
    onDismissClick: (Boolean) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
) {
    // The callback runs at once, before the hide animation is launched, so the caller learns the
    // choice before the sheet has finished hiding.
    onDismissClick(false)
    scope.launch { sheetState.hide() }
}

private fun confirmPushPrompt(
    onDismissClick: (Boolean) -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
) {
    // This mirrors the decline path but passes true, so the caller can tell the two buttons apart.
    onDismissClick(true)
    scope.launch { sheetState.hide() }
}
