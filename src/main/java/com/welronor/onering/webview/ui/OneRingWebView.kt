package com.welronor.onering.webview.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.welronor.onering.utils.OneRingLogger

@Composable
internal fun OneRingWebView(
    state: WebViewState,
    flushCookies: Boolean,
    rootWebView: Boolean,
    onAuthRedirect: (String) -> Unit,
    onWebIdpError: (WebViewErrorData) -> Unit,
    onClose: (String?) -> Unit,
    onReAuthRequired: () -> Unit,
    onWebViewErrorCode: (WebViewError) -> Unit,
) {

    LaunchedEffect(state.url) {
        OneRingLogger.log("USI - WebView URL: ${state.url}")
        OneRingLogger.log("USI - WebView authRedirectUrlFilter: ${state.authRedirectUrlFilter}")
        OneRingLogger.log("USI - WebView reAuthFilter: ${state.reAuthFilter}")
        OneRingLogger.log("USI - WebView reAuthFlowUrl: ${state.reAuthFlowUrl}")
        OneRingLogger.log("USI - WebView reAuthFlowUrlFilter: ${state.errorIdentifier}")
        // only header names are logged, values may carry cookies
        OneRingLogger.log("USI - WebView headers: ${state.headers?.keys}")
    }

    // clear cookies when flushCookies is set
    LaunchedEffect(flushCookies) {
        // This runs only when flushCookies changes to true. A value that stays true does not clear
        // cookies again.
        if (flushCookies) {
            OneRingLogger.log("USI - Flushing Cookies from flow - set via webview error, successful login, api errors")
            val mgr = CookieManager.getInstance()
            mgr.removeAllCookies(null)
            mgr.flush()
        }
    }

    // if it's the root url screen
    if (rootWebView) {
        // A non-root call renders no WebView; it only runs the logging and cookie effects above.
        RootWebViewComposable(
            state = state,
            onAuthRedirect = onAuthRedirect,
            onWebViewError = onWebIdpError,
            onClose = onClose,
            onReAuthRequired = onReAuthRequired,
            onWebViewErrorCode = onWebViewErrorCode,
        )
    }
}

@Composable
private fun RootWebViewComposable(
    state: WebViewState,
    onAuthRedirect: (String) -> Unit,
    onWebViewError: (WebViewErrorData) -> Unit,
    onClose: (String?) -> Unit,
    onReAuthRequired: () -> Unit,
    onWebViewErrorCode: (WebViewError) -> Unit,
) {
    // This holds the WebView across recompositions. It is set in the factory and cleared on
    // dispose.
    val webViewRef: MutableState<WebView?> = remember { mutableStateOf(null) }

    // Clean up on leave composition
    DisposableEffect(Unit) {
        // onDispose called whenever the composable using this leaves the composition
        // useful for cleaning up (views, observers, references, closing streams etc.)
        createWebViewDisposer(
            webViewRef = webViewRef,      // lambda operating on captured variables
            this                          // DisposableEffectScope
        )
    }
    AndroidView(
        factory = { context ->
            // This lambda is only called once - when the view is first created.
            createWebView(
                webViewRef = webViewRef,
                state = state,
                onReAuthRequired = onReAuthRequired,
                onWebViewErrorCode = onWebViewErrorCode,
                onWebViewError = onWebViewError,
                context = context,
                onClose = onClose,
                onAuthRedirect = onAuthRedirect

            )
        },
        modifier = Modifier.fillMaxSize(),
        update = { webView ->
            // This lambda is called whenever state objects change, to refresh the View.
            // But should only happen if the url is different
            loadUrlIfChanged(
                state = state,
                webView = webView
            )
        },
    )

}

private fun createWebView(
    webViewRef: MutableState<WebView?>,
    state: WebViewState,
    onReAuthRequired: () -> Unit,
    onWebViewErrorCode: (WebViewError) -> Unit,
    onWebViewError: (WebViewErrorData) -> Unit,
    onClose: (String?) -> Unit,
    onAuthRedirect: (String) -> Unit,
    context: Context
): WebView {
    val webView = WebView(context)

    // The ref is stored before any load, so the dispose step can tear down this same instance.
    webViewRef.value = webView
    // remembers the configured url, so in-page redirects are not treated as a url change
    webView.tag = state.url
    webView.settings.javaScriptEnabled = true
    webView.settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
    webView.settings.domStorageEnabled = true
    // Multiple-window support must be on, or onCreateWindow below is never called.
    webView.settings.setSupportMultipleWindows(true) // listen for new windows
    webView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    webView.clipToOutline = true // shapes webview when inside a modifier.clip (returns rounded corners)

    // clean up any cached data
    webView.clearCache(true)
    webView.clearSslPreferences()
    webView.clearHistory()
    webView.clearFormData()

    webView.webViewClient = WebClient(
        onPageLoaded = { doNothing() },
        onUrlLoad = { url ->
            handleNavigation(
                state,
                onWebViewError,
                onClose,
                onAuthRedirect,
                url
            )
        },
        onWebViewError = { desc, code -> handleWebError(onWebViewError, state, desc, code) },
        reAuthFlowUrl = state.reAuthFlowUrl,
        reAuthFlowUrlFilter = state.reAuthFlowUrlFilter,
        headers = state.headers,
        backUpUrl = state.backUpUrl,
        reAuthFilter = state.reAuthFilter,
        onReAuthRequired = onReAuthRequired,
        onWebViewErrorCode = onWebViewErrorCode
    )

    // serves to open a new webview window
    webView.webChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // With no opener view, no window is built and resultMsg is never sent.
            val newWebView = view?.let { WebView(it.context) } // must use the view's context

            newWebView?.let { wv ->

                wv.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }

                wv.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Links in a popup window are handed to an external app via ACTION_VIEW.
                        // The outer context is used, and returning true keeps the popup WebView
                        // from loading them itself.
                        val intent = Intent(Intent.ACTION_VIEW, request?.url)
                        context.startActivity(intent)
                        return true // handle manually
                    }
                }

                // attach new webview to dialog box
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = wv
                resultMsg.sendToTarget()
            }

            return true
        }
    }

    // seed headers cookies so the first request already carries them
    val headers = seedCookiesAndGetHeaders(state.url, state.headers)
    if (headers != null) {
        // The instrumentation callback runs before every loadUrl on every path, including
        // teardown.
        WebViewInstrumentationCallbacks.loadUrlCalled(webView)
        webView.loadUrl(
            state.url,
            headers
        )
    } else {
        WebViewInstrumentationCallbacks.loadUrlCalled(webView)
        webView.loadUrl(state.url)
    }

    return webView
}

// called by WebClient on navigation
private fun handleNavigation(
    state: WebViewState,
    onWebViewError: (WebViewErrorData) -> Unit,
    onClose: (String?) -> Unit,
    onAuthRedirect: (String) -> Unit,
    url: Uri
) {
    // filter for error - close webview only
    if (state.errorFilter?.let { url.toString().contains(it) } == true) {
        // The error filter is checked before the auth filter, so a URL matching both only closes
        // and never redirects.
        OneRingLogger.log("USI - Error Filter Activated")
        // onClose gets the value of the query parameter named by reAuthFlowUrlFilter, or null when
        // the URL lacks it.
        val reAuthFlowUrlToProcess = url.getQueryParameter(state.reAuthFlowUrlFilter)
        onClose(reAuthFlowUrlToProcess)
        return
    }

    // The navigated URL's scheme and host must equal those of state.authRedirectUrlFilter; a match means
    // the auth redirect was reached.
    val authRedirect = Uri.parse(state.authRedirectUrlFilter)
    if (url.scheme == authRedirect.scheme && url.host == authRedirect.host) {
        val authCode: String? = url.getQueryParameter(state.tokenIdentifier)
        // if it's an auth filter version of webview - check authCode is not null/empty
        if (authCode.isNullOrEmpty() && state.errorIdentifier == null) {
            OneRingLogger.log("USI - Auth Filter Found ${state.authRedirectUrlFilter} - auth code is null, calling webview error")
            val errorMessageToProcess =
                "authCode is null or empty - cannot call AuthorizeRedirect for login"
            onWebViewError(
                buildErrorData(
                    state,
                    errorMessageToProcess,
                    null
                )
            )
            return
        }

        OneRingLogger.log("USI - Auth Filter Found - auth code not null, activating reAuth")

        // if not null, then continue with the auth redirect
        authCode?.let { code ->
            onAuthRedirect(code)
            return
        }
    }
}

private fun handleWebError(
    onWebViewError: (WebViewErrorData) -> Unit,
    state: WebViewState,
    message: String,
    errorCode: Int?
) {
    OneRingLogger.log("USI - webview error with message $message")
    onWebViewError(
        buildErrorData(
            state,
            message,
            errorCode
        )
    )
}

private fun doNothing() {
}

private fun loadUrlIfChanged(
    state: WebViewState,
    webView: WebView
) {
    // only load new urls
    if (webView.tag != state.url) {
        webView.tag = state.url
        val headers = seedCookiesAndGetHeaders(state.url, state.headers)
        headers?.let { h ->
            WebViewInstrumentationCallbacks.loadUrlCalled(webView)
            webView.loadUrl(state.url, h)
        } ?: run {
            WebViewInstrumentationCallbacks.loadUrlCalled(webView)
            webView.loadUrl(state.url)
        }
    }
}

// MARK: - Helper functions related to DisposableEffect

private fun createWebViewDisposer(
    webViewRef: MutableState<WebView?>,
    scope: DisposableEffectScope
): DisposableEffectResult {
    return scope.onDispose {
        OneRingLogger.log("USI - called DESTROY on webview during onDispose call")
        // webview cleanup and destroy
        webViewRef.value?.apply {
            // do NOT call evaluateJavascript here; we are tearing down.
            stopLoading()
            clearHistory()
            clearFormData()
            clearSslPreferences()
            WebViewInstrumentationCallbacks.loadUrlCalled(this)
            // Loading about:blank before destroy() drops the current page. destroy() must come
            // last, since the view cannot be used afterwards.
            this.loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        // Clearing the ref means a repeated dispose finds nothing to destroy.
        webViewRef.value = null

        // cookie/website data clean up (clears authenticated sessions etc)
        val cm = CookieManager.getInstance()
        // Flush runs in the removal callback, so it persists the emptied cookie store.
        cm.removeAllCookies { cm.flush() }
        // DOM storage is enabled at creation, so its data is deleted too to end the session.
        WebStorage.getInstance().deleteAllData()

    }
}

// MARK: - Helpers related to Cookies

// Used to seed CookieManager only through webview headers
@VisibleForTesting
fun seedCookiesAndGetHeaders(
    url: String,
    headers: Map<String, String>?,
): Map<String, String>? {
    // Null or empty headers return null, so callers fall back to the plain loadUrl(url) overload.
    if (headers.isNullOrEmpty()) return null

    // 1) find Cookie header (case-insensitive), seed WebView cookies
    val cookieHeaderValue = headers.entries
        .firstOrNull { it.key.equals("Cookie", ignoreCase = true) }
        ?.value

    if (!cookieHeaderValue.isNullOrBlank()) {
        val cookieManager = CookieManager.getInstance()
        // Cookie acceptance is switched on before seeding so the setCookie calls below take
        // effect.
        cookieManager.setAcceptCookie(true)

        // Typically a single Cookie header string: "A=1; B=2"
        cookieHeaderValue
            .split(";")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { pair ->
                // only the cookie name is logged, never its value
                OneRingLogger.log("USI - Seeding CookieManager for $url with: ${pair.substringBefore("=")}")
                // Each trimmed, non-empty segment is set separately, so "A=1; B=2" becomes the two
                // cookies "A=1" and "B=2" for this url.
                cookieManager.setCookie(url, pair)
            }

        // Flush persists the seeded cookies before the caller issues loadUrl, so the first request
        // already sends them.
        cookieManager.flush()
    }

    // 2) return all other headers (Cookie stripped)
    val filtered: Map<String, String> = headers
        .filterKeys { !it.equals("Cookie", ignoreCase = true) }

    // The Cookie header is stripped because its cookies are already in CookieManager. For
    // {"Cookie": "A=1; B=2", "X": "y"}, A=1 and B=2 are set for url and {"X": "y"} is returned. If
    // only Cookie was present, null is returned.
    return if (filtered.isEmpty()) null else filtered
}

/**
 * errorCode is null for navigation-detected errors and comes from WebClient for load errors. All
 * filter and URL fields of state are copied alongside.
 */
private fun buildErrorData(
    state: WebViewState,
    errorMessage: String,
    errorCode: Int?
): WebViewErrorData {
    return WebViewErrorData(
        errorMessage,
        errorCode,
        state.url,
        state.tokenIdentifier,
        state.authRedirectUrlFilter,
        state.errorFilter,
        state.errorIdentifier,
        state.headers,
        state.reAuthFlowUrl,
        state.reAuthFlowUrlFilter,
        state.backUpUrl,
        state.reAuthFilter,
    )
}
