package com.welronor.onering.webview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welronor.onering.auth.SyfToken
import com.welronor.onering.brands.encodeBase64
import com.welronor.onering.brands.generateRandomState

/**
 * A Composable function that presents a WebView for step-up authentication.
 *
 * Authentication events and error states are reported through the callback functions.
 *
 * @param parameters Configuration parameters for the step-up authentication process
 * @param onAuthSuccess Callback invoked with the SyfToken upon successful authentication
 * @param onWebViewError Callback invoked when WebView errors occur with error details
 * @param onClose Callback invoked when user cancels authentication
 * @param onReAuthRequired Callback invoked when re-authentication is needed
 * @param onWebViewErrorCode Callback invoked with WebView error codes
 */

@Composable
fun StepUpAuthenticationView(
    parameters: StepUpAuthenticationParameters,
    onAuthSuccess: (authCode: SyfToken) -> Unit,
    onWebViewError: (error: WebViewErrorData?) -> Unit,
    onClose: (message: String?) -> Unit,
    onReAuthRequired: () -> Unit,
    onWebViewErrorCode: (error: WebViewError) -> Unit,
) {
    // initialize the view model
    val viewModel =
        viewModel<StepUpAuthenticationViewModel>()
    // Reading .value here recomposes this view on every new UI state.
    val viewState = viewModel.uiState.collectAsState().value

    // initialize view model
    LaunchedEffect(Unit) {
        // Runs once per entry into composition, so each entry sends Init with a newly generated,
        // Base64-encoded random state.
        viewModel.onEvent(
            StepUpAuthStateEvents.Init(
                creditAnonClient = parameters.creditAnonClient,
                appId = parameters.appId,
                redirectUrl = parameters.redirectUrl,
                sessionId = parameters.sessionId,
                codeVerifier = encodeBase64(generateRandomState()),
                environment = parameters.env,
                flushCookies = false,
                displayWebView = true,
                scope = parameters.scope
            )
        )
    }

    // Kept in its own effect because collect suspends until the view leaves composition. The
    // callbacks used are those captured when this effect started, not later ones.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is StepUpAuthEvent.Error -> onWebViewError(event.errorData)
                is StepUpAuthEvent.LoginSuccess -> onAuthSuccess(event.token)
                is StepUpAuthEvent.OnCanceled -> onClose(event.message)
            }
        }
    }

    // Reset the view model state when the view leaves composition
    DisposableEffect(Unit) { onDispose { viewModel.onEvent(StepUpAuthStateEvents.Reset) } }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
    ) {
        // The web view appears only when errorFilter and url are non-blank and headers is non-null
        // and non-empty. Otherwise the column stays empty.
        if (!viewState.webData.errorFilter.isNullOrBlank()) {
            // Display Web view
            if(viewState.webData.url.isNotBlank()) viewState.webData.headers?.let {
                // Inside the callbacks below, `it` is each callback's own argument, not the
                // headers.
                if(it.isNotEmpty())OneRingWebView(
                    state = viewState.webData,
                    flushCookies = viewState.flushCookies,
                    rootWebView = viewState.displayWebView,
                    onAuthRedirect = { viewModel.onEvent(StepUpAuthStateEvents.AuthRedirect(it)) },
                    onWebIdpError = { viewModel.onEvent(StepUpAuthStateEvents.WebIdpError(it)) },
                    onClose = { viewModel.onEvent(StepUpAuthStateEvents.CancelRequest(it)) },
                    onReAuthRequired = onReAuthRequired,
                    onWebViewErrorCode = onWebViewErrorCode,
                )
            }
        }
    }
}
