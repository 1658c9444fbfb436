/*
 * Shows a web-based identity provider sign-in screen: a top bar with a close button above a
 * WebView that loads the provider URL, by POST when reauth data is present and by GET otherwise.
 * The WebView client hands each URL it reports to handleRedirectUrl, which turns the URL into a
 * callback: an auth code, an error, a recovery flow or a return to login. The caller controls the
 * exit confirmation through showExitDialog, and the screen picks a dialog in landscape and a
 * bottom sheet in portrait. showWebIdp is the public entry point and passes every argument
 * unchanged to the private WebIdp.
 */
package com.welronor.mysynchrony.login.welcome

import android.annotation.SuppressLint
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNavigation
import com.welronor.mysynchrony.analytics.trackNetworkError
import com.welronor.mysynchrony.login.welcome.universal.RecoveryFlowType
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.utils.SyfWebClient
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
private fun ExitWebIdpDialogLandscape(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Dismissing the dialog, for example by tapping outside it, is treated as confirming the exit,
    // not cancelling it. Turning off the platform default width lets the content set its own
    // width.
    Dialog(
        onDismissRequest = onConfirm,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        ExitDialogContent(onConfirm = onConfirm, onCancel = onCancel)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExitWebIdpDialogPortrait(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // As with the landscape dialog, dismissing the sheet by swiping or tapping outside calls
    // onConfirm.
    SyfModalBottomSheet(onDismissRequest = onConfirm, sheetState = sheetState) {
        // Both buttons first animate the sheet closed and call the callback only when that hide
        // coroutine finishes, so the caller removes the sheet after it has slid away.
        // invokeOnCompletion also runs if the coroutine is cancelled, so the callback still fires
        // in that case.
        ExitDialogContent(
            onConfirm = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    onConfirm()
                }
            },
            onCancel = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    onCancel()
                }
            },
        )
    }
}

@Composable
fun showWebIdp(
    webData: WebIdpViewModel.WebData,
    isFromBrandSelect: Boolean,
    onBackClick: () -> Unit,
    onCodeReceived: (String) -> Unit,
    showExitDialog: Boolean,
    onError: (WebIdpError) -> Unit,
    onExitCancel: () -> Unit,
    onExitConfirm: () -> Unit,
    onRecovery: (RecoveryFlowType) -> Unit,
    onLogin: () -> Unit,
    oneTrustHandler: OneTrustSDkEventHandler,
) {
    WebIdp(
        webData = webData,
        isFromBrandSelect = isFromBrandSelect,
        onBackClick = onBackClick,
        onCodeReceived = onCodeReceived,
        showExitDialog = showExitDialog,
        onError = onError,
        onExitCancel = onExitCancel,
        onExitConfirm = onExitConfirm,
        onRecovery = onRecovery,
        onLogin = onLogin,
        oneTrustHandler = oneTrustHandler,
    )
}

@Composable
private fun ExitDialogContent(onConfirm: () -> Unit, onCancel: () -> Unit) {
    BottomSheetDialogConfirmationContent(
        title = stringResource(R.string.exit_p1_web_auth_title),
        description = stringResource(R.string.exit_p1_web_auth_message),
        positiveButtonText = stringResource(R.string.exit_p1_web_auth_confirm_button),
        negativeButtonText = stringResource(R.string.exit_p1_web_auth_cancel_button),
        onPositiveClick = onConfirm,
        onNegativeClick = onCancel,
    )
}

@SuppressLint("SetJavaScriptEnabled")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WebIdp(
    webData: WebIdpViewModel.WebData,
    isFromBrandSelect: Boolean,
    onBackClick: () -> Unit,
    onCodeReceived: (String) -> Unit,
    showExitDialog: Boolean,
    onError: (WebIdpError) -> Unit,
    onExitCancel: () -> Unit,
    onExitConfirm: () -> Unit,
    onRecovery: (RecoveryFlowType) -> Unit,
    onLogin: () -> Unit,
    oneTrustHandler: OneTrustSDkEventHandler,
) {
    val analyticsHelper: AnalyticsHelper = LocalAnalyticsHelper.current
    // Reauthentication is signalled only by post data being present. A GET load is labelled "Auth"
    // and a POST load "Reauth", and the label prefixes every analytics label, for example "Reauth
    // Web IDP Redirect".
    val authType = if (webData.postData == null) "Auth" else "Reauth"
    // Keyed on Unit, so the breadcrumb is recorded once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        analyticsHelper.recordBreadcrumb("Navigation Event", mapOf("screen" to "$authType Web IDP"))
    }

    val initialTitle = stringResource(R.string.web_idp_title)
    // The title starts as the localized resource and is cleared to an empty string by
    // onPageLoaded. Because remember has no key, the title is reset only when the screen leaves
    // and re-enters composition.
    var title by remember { mutableStateOf(value = initialTitle) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = title, color = colorResource(id = R.color.text_gray)) },
                navigationIcon = { IconButton(onClick = onBackClick) { WebIdpFragmentSingletons.closeIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues)
                .clearAndSetSemantics { },
            contentAlignment = Alignment.Center,
        ) {
            // The factory runs only when the view is created, and there is no update block. Later
            // changes to webData, or callbacks passed in later recompositions, never reach this
            // WebView, because the lambdas below keep the values from the first composition.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        clipToOutline = true
                        // Clearing the cache, including disk files, together with LOAD_NO_CACHE
                        // below makes the identity pages load from the network instead of from
                        // earlier sessions.
                        clearCache(true)
                        webViewClient = SyfWebClient(
                            onPageLoaded = { title = "" },
                            onUrlLoad = { url ->
                                handleRedirectUrl(
                                    url,
                                    isFromBrandSelect,
                                    onRecovery,
                                    onCodeReceived,
                                    authType,
                                    analyticsHelper,
                                    onError,
                                    onLogin,
                                )
                            },
                            oneTrustHandler = oneTrustHandler,
                        )
                        with(settings) {
                            javaScriptEnabled = true
                            cacheMode = WebSettings.LOAD_NO_CACHE
                            domStorageEnabled = true
                        }
                        // Kotlin's toByteArray encodes the post data as UTF-8 before it is sent as
                        // the POST body.
                        webData.postData?.let {
                            postUrl(webData.url, it.toByteArray())
                        } ?: run {
                            loadUrl(webData.url)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
            )
            // The exit UI stays on screen for as long as the caller keeps showExitDialog true. The
            // confirm and cancel callbacks only notify the caller and do not hide it here.
            if (showExitDialog) {
                if (isLandscape()) {
                    ExitWebIdpDialogLandscape(onConfirm = onExitConfirm, onCancel = onExitCancel)
                } else {
                    ExitWebIdpDialogPortrait(onConfirm = onExitConfirm, onCancel = onExitCancel)
                }
            }
        }
    }
}

/**
 * Maps a reported URL to at most one callback. The return address is checked first. The universal
 * prompts count only when the screen was opened from brand select and client is "universal". A URL
 * that matches no branch is ignored, so the WebView keeps navigating.
 */
private fun handleRedirectUrl(
    url: Uri,
    isFromBrandSelect: Boolean,
    onRecovery: (RecoveryFlowType) -> Unit,
    onCodeReceived: (String) -> Unit,
    authType: String,
    analyticsHelper: AnalyticsHelper,
    onError: (WebIdpError) -> Unit,
    onLogin: () -> Unit,
) {
    val prompt = url.getQueryParameter("prompt")
    val client = url.getQueryParameter("client")
    when {
        url.scheme == "https" && url.host == "auth-return.example" -> {
            val code = url.getQueryParameter("code")
            when {
                // A non-empty code wins regardless of any error parameter; for example, ?code=abc
                // calls onCodeReceived("abc"). An empty "code=" or a missing code falls through to
                // error handling.
                !code.isNullOrEmpty() -> {
                    analyticsHelper.trackNavigation("$authType Web IDP Redirect")
                    onCodeReceived(code)
                }

                else -> {
                    // If the redirect carries no error parameter, this is null and the generic
                    // branch below handles it.
                    val errorCode = url.getQueryParameter("error")
                    // Known error codes either route to customer support or start registration
                    when (errorCode) {
                        "1001", "1002", "1003", "1004", "1006", "1010" -> {
                            // These codes log a warning and record a network error containing the
                            // full redirect URL; for example, error=1004 ends in CustomerSupport.
                            onError(WebIdpError.CustomerSupport)
                            Timber.w("error code $errorCode invalid $authType web idp redirect: $url")
                            analyticsHelper.trackNetworkError("$authType Web IDP Redirect with url $url")
                        }

                        "1007", "1008", "1009" -> {
                            // These codes start registration directly, with no warning log or
                            // analytics error.
                            onRecovery(RecoveryFlowType.Register)
                        }

                        else -> {
                            // Any other value, including a missing error parameter, ends here.
                            onError(WebIdpError.Generic)
                            Timber.w("invalid $authType web idp redirect: $url")
                            analyticsHelper.trackNetworkError("$authType Web IDP Redirect with url: $url")
                        }
                    }
                }
            }
        }

        // A return-address URL is already handled by the first branch, so its prompt parameter is
        // never checked here, even when it is present.
        isFromBrandSelect && client == "universal" && prompt == "forgot_password" -> {
            onRecovery(RecoveryFlowType.ForgotPassword)
        }

        isFromBrandSelect && client == "universal" && prompt == "forgot_userid" -> {
            onRecovery(RecoveryFlowType.ForgotUsername)
        }

        isFromBrandSelect && client == "universal" && prompt == "register" -> {
            onRecovery(RecoveryFlowType.Register)
        }

        isFromBrandSelect && client == "universal" && prompt == "login" -> {
            // A "login" prompt hands control back to the caller's login path and does not start a
            // recovery flow.
            onLogin()
        }
    }
}
