/*
 * A WebViewClient that runs consent JavaScript from the OneTrust handler when each page starts
 * loading. It also tells the caller when a page finishes and reports every navigation URL while
 * still letting the WebView load it.
 */
package com.welronor.mysynchrony.utils

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welronor.mysynchrony.OneTrustSDkEventHandler

class SyfWebClient (
    private val onPageLoaded: () -> Unit,
    private val onUrlLoad: (uri: Uri) -> Unit,
    private val oneTrustHandler: OneTrustSDkEventHandler
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageLoaded.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val interceptJs: String? = oneTrustHandler.getConsentJs()

        // Skipped when the script is null or empty or there is no view; the null callback ignores
        // the script's result.
        if (!interceptJs.isNullOrEmpty() && view != null) {
            view.evaluateJavascript(interceptJs, null)
        }

        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val navigateTo: Uri = request.url
        onUrlLoad.invoke(navigateTo)
        // Returning false lets the WebView load the URL itself, so onUrlLoad only observes the
        // navigation.
        return false
    }
}
