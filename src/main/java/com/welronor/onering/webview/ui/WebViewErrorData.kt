/*
 * Holds an error's message and optional code, plus the same URL, filter, header and backup fields
 * that WebViewState declares.
 */
package com.welronor.onering.webview.ui

data class WebViewErrorData(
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
)
