package com.welronor.mysynchrony

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource

import com.welronor.mysynchrony.login.welcome.MultiLoginAnalytics
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet

import kotlinx.coroutines.launch

/**
 * Shows the push notifications permission sheet when the UI state asks for it.
 */
@Composable
private fun FirstLoginDialogs(
    uiState: BottomNavViewModel.UiState,
    snackBarHostState: SnackbarHostState,
    onNotificationPromptDismissed: (Boolean) -> Unit
) {
    // Blocks any move to Hidden while the prompt is still requested, so a swipe or scrim tap
    // cannot hide the sheet until the state flag turns false.
    fun canDismissSheet(sheetValue: SheetValue) =
        if (sheetValue == SheetValue.Hidden) !uiState.showNotificationPrompt else true

    val analyticsHelper = LocalAnalyticsHelper.current

    // Keyed on the flag, so the prompt is tracked each time it turns true, not on every
    // recomposition.
    LaunchedEffect(uiState.showNotificationPrompt) {
        if (uiState.showNotificationPrompt) {
            MultiLoginAnalytics.trackNotificationsPrompt(analyticsHelper)
        }
    }
    // Opens straight to full height, and every value change passes through canDismissSheet.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = ::canDismissSheet,
        )
    if (uiState.showNotificationPrompt) {
        NotificationSheet(
            uiState,
            modalBottomSheetState,
            snackBarHostState,
            onNotificationPromptDismissed
        )
    }
}

@Composable
fun NotificationSheet(
    uiState: BottomNavViewModel.UiState,
    sheetState: SheetState,
    snackBarHostState: SnackbarHostState,
    onNotificationPromptDismissed: (Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val message = stringResource(R.string.multi_login_notification_prompt_denied_message)
    val buttonLabel = stringResource(R.string.action_label_generic_settings)

    fun showDeniedSnackbar(granted: Boolean) {
        if (!granted) {
            coroutineScope.launch {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // and Indefinite keeps it shown until then.
                snackBarHostState.showSnackbar(message, buttonLabel, duration = SnackbarDuration.Indefinite)
            }
        }
    }

    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
        ) { isGranted -> showDeniedSnackbar(isGranted) }
    if (uiState.showNotificationPrompt) {
        SyfModalBottomSheet(onDismissRequest = { onNotificationPromptDismissed(false) },
            sheetState = sheetState,
            content = {
                PushNotificationPrompt({ result ->
                    if (result) {
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                    // Reported right away with the user's choice; the permission result arrives
                    // later, through the launcher callback.
                    onNotificationPromptDismissed(result)
                }, sheetState)
            })
    } else {
        // Keyed on Unit, so the hide runs once each time this branch is entered.
        LaunchedEffect(Unit) {
            sheetState.hide()
        }
    }
}
