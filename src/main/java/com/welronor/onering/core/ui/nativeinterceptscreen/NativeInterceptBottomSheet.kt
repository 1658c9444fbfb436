package com.welronor.onering.core.ui.nativeinterceptscreen

import android.content.res.Configuration
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalConfiguration
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.webview.ui.UniversalSignInView
import com.welronor.onering.webview.ui.UniversalSignInViewParameters
import com.welronor.onering.webview.ui.WebViewErrorData

/**
 * Checks if the bottom sheet is currently open.
 * @param state The mutable state representing the sheet's open status (MutableState<Boolean>)
 * @return Boolean indicating if the sheet state is open (true)
 */
private fun readSheetOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Sets the open status of the bottom sheet.
 * @param state The mutable state representing the sheet's open status (MutableState<Boolean>)
 * @param isOpen Boolean indicating if the sheet is open (true) or closed (false)
 */
private fun writeSheetOpen(state: MutableState<Boolean>, isOpen: Boolean) {
    // Writing the state triggers recomposition of any composable that reads it, such as
    // renderContent.
    state.value = isOpen
}

/**
 * Sets the open status of the Sign-In bottom sheet.
 * @param state The mutable state representing the Sign-In sheet's open status (MutableState<Boolean>)
 * @param isOpen Boolean indicating if the Sign-In sheet is open (true) or closed (false)
 */
private fun writeSignInSheetOpen(state: MutableState<Boolean>, isOpen: Boolean) {
    state.value = isOpen
}

/**
 * Composable function to determine if current configuration is landscape mode.
 * @return Boolean indicating if the current device configuration is landscape
 */
@Composable
fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    // Reads LocalConfiguration, so it recomposes on rotation. Every orientation except landscape,
    // including undefined, gives false.
    return when (configuration.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> true
        else -> false
    }
}

/**
 * Bottom sheet content of the intercept screen.
 *
 * This class manages the content of a bottom sheet that can display either
 * a NativeInterceptView or a UniversalSignInView for displaying Sign-In.
 *
 * @param theme The theme configuration for the intercept screen view
 * @param isDismissible Whether the intercept view can be dismissed
 * @param onDismiss Callback invoked when the sheet should be dismissed
 * @param showSheetState Mutable state representing if the Sign-In view is shown
 * @param signInParameters Parameters for configuring the Sign-In view
 * @param signInSheetState Mutable state representing if the sign-In sheet is open
 * @param onSignInSuccess Callback invoked when the sign-in is successful
 * @param onSignInError Callback invoked when the sign-in encounters an error
 */
class NativeInterceptScreenBottomSheetContent(
    private val theme: NativeInterceptViewTheme,
    private val isDismissible: Boolean,
    private val onDismiss: () -> Unit,
    private val showSheetState: MutableState<Boolean>,
    private val signInParameters: UniversalSignInViewParameters,
    private val signInSheetState: MutableState<Boolean>,
    private val onSignInSuccess: (SyfToken) -> Unit,
    private val onSignInError: (WebViewErrorData?) -> Unit,
) {
    /**
     * Opens the bottom sheet to display the `UniversalSignInView`.
     *
     * @param state Mutable state representing if the Sign-In view is shown
     */
    private fun openSheet(state: MutableState<Boolean>) = writeSheetOpen(state, true)

    /**
     * Handles successful Sign-In.
     *
     * @param callback Callback to be invoked with the SyfToken
     * @param state Mutable state to close the Sign-In sheet
     * @param token SyfToken representing the successful sign-in
     */
    private fun handleSignInSuccess(
        callback: (SyfToken) -> Unit,
        state: MutableState<Boolean>,
        token: SyfToken
    ) {
        // The sheet state is set to closed before the callback runs, so the callback already sees
        // the sheet as closed.
        writeSignInSheetOpen(state, false)
        callback(token)
    }

    /**
     * Handles Sign-In errors.
     *
     * @param callback Callback to be invoked with the WebViewErrorData
     * @param state Mutable state to close the Sign-In sheet
     * @param data Error data representing the sign-in error
     */
    private fun handleSignInError(
        callback: (WebViewErrorData?) -> Unit,
        state: MutableState<Boolean>,
        data: WebViewErrorData?
    ) {
        // As on success, the sheet is marked closed before the error is forwarded.
        writeSignInSheetOpen(state, false)
        callback(data)
    }

    /**
     * Renders the content of the bottom sheet.
     */
    @Composable
    fun ColumnScope.renderContent() {
        // showSheetState chooses the view: false shows the intercept view, true the sign-in view.
        // Within this class it is only set to true, through onSignIn.
        if (!readSheetOpen(showSheetState)) {
            NativeInterceptView(
                theme = theme,
                showIcon = isDismissible,
                onIconClick = onDismiss,
                onButtonClick = {
                    openSheet(showSheetState)
                }
            )
        } else {
            // The success and error handlers close signInSheetState and leave showSheetState
            // unchanged.
            UniversalSignInView(
                parameters = signInParameters,
                onAuthSuccess = { token ->
                    handleSignInSuccess(
                        callback = onSignInSuccess,
                        state = signInSheetState,
                        token = token
                    )
                },
                onWebViewError = { error ->
                    handleSignInError(
                        callback = onSignInError,
                        state = signInSheetState,
                        data = error
                    )
                }
            )
        }
    }
}
