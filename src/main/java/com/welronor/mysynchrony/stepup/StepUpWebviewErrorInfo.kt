/*
 * Converts the onering web view library's error types into this package's StepUpWebViewError
 * types. toStepUpError maps each WebViewError subtype onto the same-named Error subclass.
 * toStepUpErrorData copies every WebViewErrorData property into ErrorData. Both are internal
 * extensions, so code outside the module only sees the step-up types.
 */
package com.welronor.mysynchrony.stepup

import com.welronor.onering.webview.ui.WebViewError
import com.welronor.onering.webview.ui.WebViewErrorData

internal fun WebViewError.toStepUpError(): StepUpWebViewError.Error {
    // The when has no else branch and is used as a value, so it compiles only while every
    // WebViewError subtype has a case here; a new subtype in the library stops the build until a
    // matching Error subclass and branch are added.
    return when (this) {
        is WebViewError.HostLookupError -> StepUpWebViewError.Error.HostLookupError(url)
        is WebViewError.ConnectionTimeout -> StepUpWebViewError.Error.ConnectionTimeout(url)
        is WebViewError.UnsupportedAuthScheme -> StepUpWebViewError.Error.UnsupportedAuthScheme(
            url
        )
        is WebViewError.Authentication -> StepUpWebViewError.Error.Authentication(url)
        is WebViewError.ProxyAuthentication -> StepUpWebViewError.Error.ProxyAuthentication(url)
        is WebViewError.Connect -> StepUpWebViewError.Error.Connect(url)
        is WebViewError.IO -> StepUpWebViewError.Error.IO(url)
        is WebViewError.RedirectLoop -> StepUpWebViewError.Error.RedirectLoop(url)
        is WebViewError.UnsupportedScheme -> StepUpWebViewError.Error.UnsupportedScheme(url)
        is WebViewError.FailedSslHandshake -> StepUpWebViewError.Error.FailedSslHandshake(url)
        is WebViewError.BadUrl -> StepUpWebViewError.Error.BadUrl(url)
        is WebViewError.FileError -> StepUpWebViewError.Error.FileError(url)
        is WebViewError.FileNotFound -> StepUpWebViewError.Error.FileNotFound(url)
        is WebViewError.TooManyRequests -> StepUpWebViewError.Error.TooManyRequests(url)
        is WebViewError.UnsafeResource -> StepUpWebViewError.Error.UnsafeResource(url)
        is WebViewError.Unknown -> StepUpWebViewError.Error.Unknown(errorCode, url)
    }
}

internal fun WebViewErrorData.toStepUpErrorData(): StepUpWebViewError.ErrorData {
    // Named arguments keep the many same-typed String fields from being swapped if either
    // constructor is reordered; the headers map is passed by reference, not copied.
    return StepUpWebViewError.ErrorData(
        errorMessage = errorMessage,
        errorCode = errorCode,
        url = url,
        tokenIdentifier = tokenIdentifier,
        authRedirectUrlFilter = authRedirectUrlFilter,
        errorFilter = errorFilter,
        errorIdentifier = errorIdentifier,
        headers = headers,
        reAuthFlowUrl = reAuthFlowUrl,
        reAuthFlowUrlFilter = reAuthFlowUrlFilter,
        backUpUrl = backUpUrl,
        reAuthFilter = reAuthFilter
    )
}
