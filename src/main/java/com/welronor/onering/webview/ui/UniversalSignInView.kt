/*
 * Runs a sign-in screen through a view model. On first composition it sends an Init event built
 * from the parameters, then forwards the view model's one-shot success or error events to the
 * callbacks, and sends Reset when it leaves composition. The web view is drawn from uiState, and
 * its redirects and identity-provider errors go back into the view model as events.
 */
package com.welronor.onering.webview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.brands.encodeBase64
import com.welronor.onering.brands.generateRandomState

@Composable
fun UniversalSignInView(
    parameters: UniversalSignInViewParameters,
    onAuthSuccess: (SyfToken) -> Unit,
    onWebViewError: (error: WebViewErrorData?) -> Unit
) {
    val viewModel: UniversalSignInViewModel = viewModel()

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so Init is sent once per entry into composition; a fresh code verifier is
    // made here by base64-encoding a random state, and this screen always asks for the web view to
    // be shown and its cookies flushed.
    LaunchedEffect(Unit) {
        viewModel.onEvent(
            UniversalSignInStateEvents.Init(
                creditAnonClient = parameters.creditAnonClient,
                appId = parameters.appId,
                redirectUrl = parameters.redirectUrl,
                codeVerifier = encodeBase64(generateRandomState()),
                environment = parameters.env,
                isUniversalUser = parameters.isUniversalUser,
                isLegacyUser = parameters.isLegacyUser,
                biometricJWT = parameters.biometricJWT,
                legacyToken = parameters.legacyToken,
                triggerReason = parameters.triggerReason,
                displayWebView = true,
                flushCookies = true,
                preAuthenticatedLinkOverrideURL = parameters.preAuthenticatedLinkOverrideURL,
                prompt = parameters.prompt
            )
        )
    }

    // Collects for as long as the composable stays composed; errorData may be null and is passed
    // to onWebViewError as it is.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                is UniversalSignInEvent.LoginSuccess -> onAuthSuccess(it.token)
                is UniversalSignInEvent.Error -> onWebViewError(it.errorData)
            }
        }
    }

    // The view model from viewModel() belongs to the enclosing store owner and can outlive this
    // screen, so Reset is sent when this composable is disposed.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onEvent(UniversalSignInStateEvents.Reset)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Nothing renders until the url is non-blank, so the web view waits for Init to fill in web
        // data (headers are optional: the web view loads the plain url without them).
        if (uiState.webData.url.isNotBlank())
            // Only the redirect and identity-provider error callbacks reach the view model; close,
            // re-auth and error-code callbacks do nothing here.
            OneRingWebView(
                state = uiState.webData,
                flushCookies = uiState.flushCookies,
                rootWebView = uiState.displayWebView,
                onAuthRedirect = { viewModel.onEvent(UniversalSignInStateEvents.AuthRedirect(it));},
                onWebIdpError = { viewModel.onEvent(UniversalSignInStateEvents.WebIdpError(it)) },
                onClose = { },
                onReAuthRequired = { },
                onWebViewErrorCode = { },
                )
    }
}
