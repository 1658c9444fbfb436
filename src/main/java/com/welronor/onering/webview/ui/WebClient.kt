/*
 * Adapts WebView callbacks into the host's lambdas, so that page completion, main-frame load
 * failures, non-200 HTTP responses and URL navigations each reach their own callback. Network
 * errors are turned into WebViewError values, while HTTP errors are reported as a message plus a
 * status code. Navigation decisions run a fixed order of checks: the re-auth filter, then the
 * backup URL, then the re-auth flow URL, then plain reporting. The first check that matches
 * decides whether WebView's own load is cancelled. Configured headers are merged into outgoing
 * request header maps.
 */
package com.welronor.onering.webview.ui

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.welronor.onering.utils.OneRingLogger

/**
 * All constructor values are fixed for the client's lifetime, and a null filter or URL switches
 * its branch off.
 */
internal class WebClient(
    private val onPageLoaded: () -> Unit,
    private val onUrlLoad: (Uri) -> Unit,
    private val onWebViewError: (String, Int) -> Unit,
    private val reAuthFlowUrl: String?,
    private val reAuthFlowUrlFilter: String?,
    private val headers: Map<String, String>?,
    private val backUpUrl: String?,
    private val reAuthFilter: String?,  // URL filter that triggers re-authentication
    private val onReAuthRequired: () -> Unit,  // Invoked when reAuthFilter matches
    private val onWebViewErrorCode: (WebViewError) -> Unit,

    ) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {

        // Logged before the frame check, so subresource failures still appear in the log.
        OneRingLogger.log("USI - onReceivedError called - isForMainFrame: ${request?.isForMainFrame}, errorCode: ${error?.errorCode}, URL: ${request?.url}")

        // Present errors only if they are on the main (not video etc) frame
        if (request != null && !request.isForMainFrame) return

        //Get the failing URL
        val failingUrl = request?.url?.toString()

        // Get the specific error type
        error?.let { error ->
            val errorState = when (error.errorCode) {
                // Each listed WebViewClient code maps to its own WebViewError that carries the
                // failing URL. For example, ERROR_TIMEOUT becomes ConnectionTimeout(url), and any
                // unlisted code keeps its raw number in Unknown.
                WebViewClient.ERROR_AUTHENTICATION -> WebViewError.Authentication(failingUrl)
                WebViewClient.ERROR_BAD_URL -> WebViewError.BadUrl(failingUrl)
                WebViewClient.ERROR_CONNECT -> WebViewError.Connect(failingUrl)
                WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> WebViewError.FailedSslHandshake(
                    failingUrl
                )

                WebViewClient.ERROR_FILE -> WebViewError.FileError(failingUrl)
                WebViewClient.ERROR_FILE_NOT_FOUND -> WebViewError.FileNotFound(failingUrl)
                WebViewClient.ERROR_HOST_LOOKUP -> WebViewError.HostLookupError(failingUrl)
                WebViewClient.ERROR_IO -> WebViewError.IO(failingUrl)
                WebViewClient.ERROR_PROXY_AUTHENTICATION -> WebViewError.ProxyAuthentication(
                    failingUrl
                )

                WebViewClient.ERROR_REDIRECT_LOOP -> WebViewError.RedirectLoop(failingUrl)
                WebViewClient.ERROR_TOO_MANY_REQUESTS -> WebViewError.TooManyRequests(failingUrl)
                WebViewClient.ERROR_UNSAFE_RESOURCE -> WebViewError.UnsafeResource(failingUrl)
                WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME -> WebViewError.UnsupportedAuthScheme(
                    failingUrl
                )

                WebViewClient.ERROR_UNSUPPORTED_SCHEME -> WebViewError.UnsupportedScheme(failingUrl)
                WebViewClient.ERROR_TIMEOUT -> WebViewError.ConnectionTimeout(failingUrl)
                else -> WebViewError.Unknown(error.errorCode, failingUrl)
            }
            OneRingLogger.log("USI - onReceivedError - ${error.errorCode}")
            // A null error reports nothing, while a null request is not filtered out and is
            // reported with a null URL.
            onWebViewErrorCode(errorState)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        // Unlike onReceivedError, a null request is dropped here rather than reported.
        super.onReceivedHttpError(view, request, errorResponse)
        // Present errors only if they are on the main (not video etc) frame
        if (request == null || !request.isForMainFrame) return

        // Only non-200 status codes are reported
        errorResponse?.statusCode?.let { responseCode ->
            if (responseCode != 200) {
                // Any status other than 200 counts, including other 2xx and 3xx codes, so a 404
                // yields onWebViewError("status code is not 200 - code 404", 404).
                OneRingLogger.log("USI - onReceivedHttpError with status code $responseCode")
                onWebViewError(
                    "status code is not 200 - code $responseCode",
                    responseCode,
                )
            }
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // The configured headers are copied into the request's own header map, replacing entries
        // with the same name. The request is then left to the default handling rather than fetched
        // here.
        if (request?.url != null) {
            val requestHeaders = request.requestHeaders
            if (headers != null && requestHeaders != null) {
                requestHeaders.putAll(headers)
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true cancels WebView's own navigation, and the first check below that returns
        // ends the method.
        request?.url?.let { url ->
            OneRingLogger.log("USI - shouldOverrideUrlLoading called with URL: $url")
            
            // reAuthFilter check
            reAuthFilter?.let { filter ->
                OneRingLogger.log("USI - Checking reAuthFilter: $filter against URL: $url")
                // Matched as a substring before any other check, so a URL containing both the
                // filter and client=universal triggers re-authentication and the backup URL is
                // never loaded.
                if (url.toString().contains(filter)) {
                    OneRingLogger.log("USI - ReAuth Filter Activated")
                    onReAuthRequired()
                    return true
                }
            }

            // After loading backUpUrl the original navigation is cancelled; without a backUpUrl
            // the checks below still run against the original URL.
            if (url.toString().contains("client=universal")) {
                backUpUrl?.let {
                    // Every programmatic loadUrl in this class is preceded by this instrumentation
                    // call.
                    WebViewInstrumentationCallbacks.loadUrlCalled(view)
                    view.loadUrl(it)
                    return true
                }
            }

            // Exact string match, unlike the contains checks above; a null filter never matches.
            // When seedCookiesAndGetHeaders returns null, the URL is loaded without extra headers.
            if (url.toString() == reAuthFlowUrlFilter) {
                //Re-authorisation flow determined by filter string
                reAuthFlowUrl?.let {
                    // Adds headers
                    seedCookiesAndGetHeaders(it, headers).also { map ->
                        if(map != null){
                            // The reAuthFlowUrl, not the matched URL, is loaded, with the returned
                            // map as extra headers.
                            WebViewInstrumentationCallbacks.loadUrlCalled(view)
                            view.loadUrl(it, map)
                        } else {
                            WebViewInstrumentationCallbacks.loadUrlCalled(view)
                            view.loadUrl(it)
                        }

                    }
                    return true
                }
                // Reached when the URL equals the filter but reAuthFlowUrl is null, so navigation
                // continues and onUrlLoad is not called.
                return false
            } else {
                //Trigger url load via state change
                if (request.isForMainFrame) {
                    // Subframe navigations are not reported. This branch returns false, so
                    // WebView carries on with the navigation itself.
                    onUrlLoad(url)
                }
                return false
            }
        }
        // A null request or URL skips every check, and WebView loads normally.
        return false
    }
}
