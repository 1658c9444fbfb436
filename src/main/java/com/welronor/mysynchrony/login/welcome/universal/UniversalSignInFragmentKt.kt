/*
 * Shows a full-height modal bottom sheet hosting NativeInterceptScreen for sign-in and passes its
 * results to the caller's callbacks. Two remembered flags drive it: one keeps the sheet in
 * composition, the other shows a black close-button row above the content. Closing by dismissal or
 * the close button removes the sheet at once and calls onDismiss. Cancel calls onDismiss first and
 * removes the sheet only after the hide animation finishes.
 */
package com.welronor.mysynchrony.login.welcome.universal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.welronor.onering.auth.SyfToken
import com.welronor.onering.core.ui.nativeinterceptscreen.NativeInterceptScreen
import com.welronor.onering.core.ui.nativeinterceptscreen.NativeInterceptViewTheme
import com.welronor.onering.webview.ui.UniversalSignInViewParameters

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UniversalSignInBottomSheet(
    universalSignInViewParameters: UniversalSignInViewParameters,
    showClose: Boolean = false,
    onLoginSuccess: (SyfToken) -> Unit,
    onLoginError: () -> Unit,
    onDismiss: () -> Unit
) {
    // With the partially expanded state skipped, the sheet opens and hides fully, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // remember has no keys, so both flags keep their values even if the parameters change.
    var bottomSheetShown by remember { mutableStateOf(true) }
    var signinContentShown by remember {
        // A legacy user who is not universal gives false, so no close row shows until the
        // intercept screen reports continue. Any other user gives true.
        mutableStateOf(!universalSignInViewParameters.isLegacyUser || universalSignInViewParameters.isUniversalUser)
    }

    // Once this flag is false the sheet leaves composition, and nothing here sets it back to true.
    if (bottomSheetShown) {
        ModalBottomSheet(
            onDismissRequest = {
                bottomSheetShown = false
                onDismiss()
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(Color.White),
            sheetState = sheetState
        ) {
            if (signinContentShown) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The close button removes the sheet without running the hide animation.
                    IconButton(onClick = {
                        bottomSheetShown = false
                        onDismiss()
                    }) {
                        ComposableSingletonsUniversalSignInFragment.closeIcon()
                    }
                }
            }
            NativeInterceptScreen(
                parameters = universalSignInViewParameters,
                theme = NativeInterceptViewTheme.default,
                isSignIn = false,
                showIcon = showClose,
                onContinueSelected = {
                    signinContentShown = true
                },
                onAuthSuccess = {  onLoginSuccess(it) },
                onCancelClicked = {
                    onDismiss()
                    scope.launch {
                        // hide suspends until the animation ends or the coroutine is cancelled.
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // If hide was interrupted the sheet may still be visible, so it stays in
                        // composition.
                        if (!sheetState.isVisible) {
                            bottomSheetShown = false
                        }
                    }
                },
                onWebViewError = {
                    onLoginError()
                }
            )
        }

    }
}
