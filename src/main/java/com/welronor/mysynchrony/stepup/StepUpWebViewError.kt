/*
 * Models the failures a step-up web view can report, as a sealed hierarchy. Each Error subclass
 * carries the failing URL, which may be null. ErrorData carries a message, an optional code, URL
 * filters, headers and fallback URLs. Because both levels are sealed, a when over
 * StepUpWebViewError or Error can be exhaustive without an else branch.
 */
package com.welronor.mysynchrony.stepup

sealed class StepUpWebViewError {

    sealed class Error : StepUpWebViewError() {
        data class HostLookupError(val url: String?) :
            Error()

        data class ConnectionTimeout(val url: String?) :
            Error()

        data class UnsupportedAuthScheme(val url: String?) : Error()
        data class Authentication(val url: String?) :
            Error()

        data class ProxyAuthentication(val url: String?) : Error()
        data class Connect(val url: String?) :
            Error()

        data class IO(val url: String?) :
            Error()

        data class RedirectLoop(val url: String?) : Error()
        data class UnsupportedScheme(val url: String?) : Error()
        data class FailedSslHandshake(val url: String?) : Error()
        data class BadUrl(val url: String?) : Error()
        data class FileError(val url: String?) : Error()
        data class FileNotFound(val url: String?) : Error()
        data class TooManyRequests(val url: String?) : Error()
        data class UnsafeResource(val url: String?) : Error()
        /**
         * Unknown is the only Error case that keeps the numeric error code; every other case keeps
         * just the URL.
         */
        data class Unknown(val errorCode: Int, val url: String?) :
            Error()
    }

    /**
     * ErrorData sits beside Error rather than under it, so a when over Error never matches it;
     * url, tokenIdentifier and authRedirectUrlFilter are required, and the other text fields may
     * be null.
     */
    data class ErrorData(
        val errorMessage: String,
        val errorCode: Int?,
        val url: String,
        val tokenIdentifier: String,
        val authRedirectUrlFilter: String,
        val errorFilter: String?,
        val errorIdentifier: String?,
        val headers: Map<String, String>?,
        val reAuthFlowUrl: String?,
        val reAuthFlowUrlFilter: String?,
        val backUpUrl: String?,
        val reAuthFilter: String?,
    ) : StepUpWebViewError()

}
