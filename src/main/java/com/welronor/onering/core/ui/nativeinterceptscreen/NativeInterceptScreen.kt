package com.welronor.onering.core.ui.nativeinterceptscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.webview.ui.UniversalSignInView
import com.welronor.onering.webview.ui.UniversalSignInViewParameters
import com.welronor.onering.webview.ui.WebViewErrorData

/**
 * Universal Sign In Screen that starts a native intercept screen for some legacy users.
 * If the user is a universal user, it will launch Universal Sign In automatically without intercept.
 *
 * @param parameters Parameters needed to sign in with universal id.
 * @param theme Theming information
 * @param showIcon Boolean to show the close icon or not. True is default value.
 * @param isSignIn Boolean to show the sign-in title and text instead of the default ones. False is default value.
 * @param onContinueSelected Event broadcasting that user selected "Continue" to launch universal sign in
 * @param onAuthSuccess Successful auth event broadcasting
 * @param onCancelClicked Event broadcasting that user selected to cancel auth
 * @param onWebViewError Event broadcasting that webview encountered an error
 * @param onDismiss Event to handle hardware back press. Currently does nothing.
 */
@Composable
public fun NativeInterceptScreen(
    parameters: UniversalSignInViewParameters,
    theme: NativeInterceptViewTheme = NativeInterceptViewTheme.default,
    showIcon: Boolean = true,
    isSignIn: Boolean = false,
    onContinueSelected: () -> Unit,
    onAuthSuccess: (SyfToken) -> Unit,
    onCancelClicked: () -> Unit,
    onWebViewError: (WebViewErrorData?) -> Unit,
    onDismiss: (() -> Unit)? = { /* do nothing by default */ },
) {

    // rememberSaveable keeps this flag across configuration changes and saved-state restore, so a
    // user who already tapped Continue is not shown the intercept again after rotation.
    var shown = rememberSaveable {
        mutableStateOf(false)
    }

    // Only a legacy user who is not also universal can reach the intercept. A non-empty
    // preAuthenticatedLinkOverrideURL also skips it.
    if ((!parameters.isLegacyUser) || (parameters.isUniversalUser)) {
        // let's short circuit to the webview
        UniversalSignInView(
            parameters = parameters,
            onAuthSuccess = onAuthSuccess,
            onWebViewError = onWebViewError,
        )
    } else if ((!parameters.preAuthenticatedLinkOverrideURL.isNullOrEmpty())) {
        // let's short circuit to the webview
        UniversalSignInView(
            parameters = parameters,
            onAuthSuccess = onAuthSuccess,
            onWebViewError = onWebViewError,
        )
    } else {
        // Nothing here resets the flag to false, so the intercept shows at most once per saved
        // state. The flag is set before onContinueSelected runs, so the next recomposition shows
        // sign-in.
        if (!shown.value) {
            NativeInterceptView(
                theme = theme,
                showIcon = showIcon,
                isSignIn = isSignIn,
                onIconClick = onCancelClicked,
                onButtonClick = {
                    shown.value = true
                    onContinueSelected.invoke()
                },
            )
        } else {
            UniversalSignInView(
                parameters = parameters,
                onAuthSuccess = { token: SyfToken ->
                    onAuthSuccess.invoke(token)
                },
                onWebViewError = onWebViewError,
            )
        }
    }
}
