/*
 * Exposes a URL, optional headers and filter strings; only the redirect filter, token identifier
 * and URL are non-null.
 */
package com.welronor.onering.webview.ui

interface WebViewState {

    val authRedirectUrlFilter : String

    val tokenIdentifier : String

    val url : String

    val errorFilter : String?

    val errorIdentifier : String?

    val headers : Map<String, String>?

    val reAuthFlowUrl : String?

    val reAuthFlowUrlFilter : String?

    val backUpUrl : String?

    val reAuthFilter: String?
}
