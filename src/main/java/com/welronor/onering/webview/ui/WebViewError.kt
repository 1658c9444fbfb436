/*
 * Represents a main-frame WebView load failure as a closed set of cases that a when can handle
 * exhaustively. Each case holds the failing URL, which is null when the request itself was null.
 */
package com.welronor.onering.webview.ui

sealed class WebViewError {

    data class Authentication(val url: String?) : WebViewError()
    data class BadUrl(val url: String?) : WebViewError()
    data class Connect(val url: String?) : WebViewError()
    data class FailedSslHandshake(val url: String?) : WebViewError()
    data class FileError(val url: String?) : WebViewError()
    data class FileNotFound(val url: String?) : WebViewError()
    data class HostLookupError(val url: String?) : WebViewError()
    data class IO(val url: String?) : WebViewError()
    data class ProxyAuthentication(val url: String?) : WebViewError()
    data class RedirectLoop(val url: String?) : WebViewError()
    data class TooManyRequests(val url: String?) : WebViewError()
    /**
     * Holds the raw code for any error that the client does not map to a named case.
     */
    data class Unknown(val errorCode: Int, val url: String?) : WebViewError()
    data class UnsafeResource(val url: String?) : WebViewError()
    data class UnsupportedAuthScheme(val url: String?) : WebViewError()
    data class UnsupportedScheme(val url: String?) : WebViewError()
    data class ConnectionTimeout(val url: String?) : WebViewError()

}
