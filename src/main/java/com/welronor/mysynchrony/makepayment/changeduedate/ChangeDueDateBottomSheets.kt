package com.welronor.mysynchrony.makepayment.changeduedate

import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent

/**
 * Composable function to display a bottom sheet for confirming changes to a due date.
 *
 * Presents a confirmation message and provides options to either proceed with or cancel the
 * due date change.
 *
 * @param sheetState State of the modal bottom sheet.
 * @param onNegativeClick Callback triggered when the cancel button is clicked or the sheet is dismissed.
 * @param onPositiveClick Callback triggered when the submit button is clicked.
 */
@Composable
fun ChangeDueDateConfirmation(
    sheetState: SheetState,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit
) {
    // A scrim tap, back press or other dismiss is treated the same as pressing Cancel.
    SyfModalBottomSheet(onDismissRequest = { onNegativeClick() }, sheetState = sheetState, dragHandle = null) {
        // This is the only sheet here that passes a cancel button, which gives a two-button
        // layout.
        BottomSheetDialogConfirmationContent(
            title = stringResource(R.string.confirm_your_change),
            description = stringResource(R.string.change_due_date_confirmation_description),
            painter = painterResource(R.drawable.icon_pencil_sign),
            negativeButtonText = stringResource(R.string.cancel),
            positiveButtonText = stringResource(R.string.submit),
            onNegativeClick = { onNegativeClick() },
            onPositiveClick = { onPositiveClick() }
        )
    }
}

/**
 * Composable function that displays an error message regarding a specific due date change issue
 * using a modal bottom sheet based on the error type provided.
 *
 * @param error String that describes the specific error.
 * @param onDismiss Callback to be invoked when the error dialog is dismissed.
 */
@Composable
fun ChangeDueDateErrorSheets(error: String, onDismiss: () -> Unit) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // Only these three codes show a sheet; any other value composes nothing, so onDismiss is never
    // called for it.
    when (error) {
        "DELINQUENT_ERROR" -> {
            // Opens straight to full height with no half-open stop. Each branch remembers its own
            // state, so switching the error code starts a fresh sheet.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val title = stringResource(R.string.account_is_ineligible_for_due_date_changes)
            // The tracked title is the same string the ineligible sheet shows as its subtitle, so
            // changing that resource also changes the analytics label. It is logged once each time
            // this branch enters the composition.
            LaunchedEffect(Unit) {
                with(ChangeDueDateAnalytics) { analyticsHelper.trackNotEligibleError(title) }
            }
            ChangeDueDateIneligibleAccountError(sheetState = sheetState, onDismiss = onDismiss)
        }
        "DUE_DATE_ERROR" -> {
            val title = stringResource(R.string.you_ve_already_changed_the_due_date)
            // The tracked title matches the already-changed sheet's subtitle. It is logged once each
            // time this branch enters the composition.
            LaunchedEffect(Unit) {
                with(ChangeDueDateAnalytics) { analyticsHelper.trackCannotChangeError(title) }
            }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            DueDateAlreadyChangedError(sheetState = sheetState, onDismiss = onDismiss)
        }
        "UNSPECIFIED" -> {
            val title = stringResource(R.string.oops_we_can_t_complete_your_request)
            // The tracked title matches the service error sheet's subtitle. As in the branches
            // above, it is logged once each time this branch enters the composition.
            LaunchedEffect(Unit) {
                with(ChangeDueDateAnalytics) { analyticsHelper.trackUnavailableError(title) }
            }
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ChangeDueDateServiceError(sheetState = sheetState, onDismiss = onDismiss)
        }
    }
}

/**
 * Composable function to display a bottom sheet informing the user that their account
 * is ineligible for due date changes. Provides information and a dismissal action.
 *
 * @param sheetState State of the modal bottom sheet.
 * @param onDismiss Callback to be invoked when the dismissal is requested, either through the action button
 * or by gesture/back press.
 */
@Composable
fun ChangeDueDateIneligibleAccountError(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The Okay button and any dismiss both call onDismiss, so the caller sees a single exit path.
    SyfModalBottomSheet(onDismissRequest = { onDismiss() }, sheetState = sheetState, dragHandle = null) {
        BottomSheetDialogConfirmationContent(
            title = stringResource(R.string.top_alert_account_is_ineligible),
            description = stringResource(R.string.account_is_ineligible_for_due_date_changes),
            painter = painterResource(R.drawable.icon_info_exclamation),
            positiveButtonText = stringResource(R.string.okay),
            onPositiveClick = { onDismiss() }
        )
    }
}

/**
 * Displays a bottom sheet to the user when a service error occurs during the process
 * of changing the due date.
 *
 * @param sheetState The state of the modal bottom sheet.
 * @param onDismiss A callback that is invoked when the bottom sheet is dismissed by the user.
 */
@Composable
fun ChangeDueDateServiceError(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The Okay button and any dismiss both call onDismiss.
    SyfModalBottomSheet(onDismissRequest = { onDismiss() }, sheetState = sheetState, dragHandle = null) {
        BottomSheetDialogConfirmationContent(
            title = stringResource(R.string.top_alert_you_can_t_do_that_just_yet),
            description = stringResource(R.string.oops_we_can_t_complete_your_request),
            painter = painterResource(R.drawable.icon_alert),
            positiveButtonText = stringResource(R.string.okay),
            onPositiveClick = { onDismiss() }
        )
    }
}

/**
 * Displays a modal bottom sheet to inform the user that their attempt to change the due date was unsuccessful.
 * This composable tracks an analytics event for the unsuccessful attempt and provides a dismiss action.
 *
 * @param sheetState The state of the modal bottom sheet.
 * @param onDismiss A callback that is invoked when the bottom sheet is dismissed.
 */
@Composable
fun ChangeDueDateUnsuccessfulError(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    val analyticsHelper = LocalAnalyticsHelper.current

    SyfModalBottomSheet(onDismissRequest = { onDismiss() }, sheetState = sheetState, dragHandle = null) {
        // This call runs only once the sheet content composes, and once per entry into the
        // composition. It logs the message string, which is shown as the subtitle, rather than
        // the title.
        val message = stringResource(R.string.due_date_change_error_message)
        LaunchedEffect(Unit) {
            with(ChangeDueDateAnalytics) { analyticsHelper.trackUnsuccessfulError(message = message) }
        }
        BottomSheetDialogConfirmationContent(
            title = stringResource(R.string.due_date_change_error_title),
            description = stringResource(R.string.due_date_change_error_message),
            painter = painterResource(R.drawable.icon_alert),
            positiveButtonText = stringResource(R.string.okay),
            onPositiveClick = { onDismiss() }
        )
    }
}

/**
 * Composable function to display a modal bottom sheet indicating the due date has already been changed.
 *
 * This `SyfModalBottomSheet` contains information regarding the due date change along with
 * an option to dismiss the sheet.
 *
 * @param sheetState State of the modal bottom sheet.
 * @param onDismiss Callback invoked when the sheet is dismissed, either by the user interacting
 *                  with the dismiss action or by gesture/back press.
 */
@Composable
fun DueDateAlreadyChangedError(
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The Okay button and any dismiss both call onDismiss.
    SyfModalBottomSheet(onDismissRequest = { onDismiss() }, sheetState = sheetState, dragHandle = null) {
        BottomSheetDialogConfirmationContent(
            title = stringResource(R.string.due_date_already_changed_title),
            description = stringResource(R.string.you_ve_already_changed_the_due_date),
            painter = painterResource(R.drawable.icon_info_exclamation),
            positiveButtonText = stringResource(R.string.okay),
            onPositiveClick = { onDismiss() }
        )
    }
}
