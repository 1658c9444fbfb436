/*
 * Builds a WebView screen for Compose. MfeWebView keeps an isLoading flag, seeded from
 * loaderState, and draws a loading indicator beside a Scaffold while the flag is true. The
 * Scaffold body hosts a WebView that AndroidView's factory creates, with JavaScript and DOM
 * storage on and caching off. Its SyfWebClient is given two callbacks: the page-loaded one clears
 * the loading flag and runs the optional script, and the URL one passes each Uri on to the
 * caller's onUrlLoad.
 */
package com.welronor.mysynchrony.mfe

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.SyfWebClient

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun MfeWebView(
    url: String,
    jsContent: String? = null,
    onUrlLoad: (Uri) -> Unit,
    oneTrustHandler: OneTrustSDkEventHandler,
    loaderState: Boolean,
) {
    // Remembered, so a later change to loaderState does not reset it; when it starts false, no
    // indicator is shown at all.
    var isLoading by remember { mutableStateOf(loaderState) }
    // onPageFinished sets this to false through onLoadingChange, and the next recomposition
    // removes the indicator.
    if (isLoading) { DisplayLoading() }
    Scaffold { paddingValues ->
        MfeWebViewScaffoldContent(
            paddingValues = paddingValues,
            jsContent = jsContent,
            onLoadingChange = { isLoading = it },
            oneTrustHandler = oneTrustHandler,
            url = url,
            onUrlLoad = onUrlLoad
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun MfeWebViewScaffoldContent(
    paddingValues: PaddingValues,
    jsContent: String?,
    onLoadingChange: (Boolean) -> Unit,
    oneTrustHandler: OneTrustSDkEventHandler,
    url: String,
    onUrlLoad: (Uri) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // AndroidView has no update block here, so url, jsContent and the callbacks are captured
        // once when the factory runs, and later changes do not reach the existing WebView.
        AndroidView(
            factory = { ctx ->
                createWebView(
                    ctx = ctx,
                    url = url,
                    jsContent = jsContent,
                    onLoadingChange = onLoadingChange,
                    onUrlLoad = onUrlLoad,
                    oneTrustHandler = oneTrustHandler
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(
    ctx: Context,
    url: String,
    jsContent: String?,
    onLoadingChange: (Boolean) -> Unit,
    onUrlLoad: (Uri) -> Unit,
    oneTrustHandler: OneTrustSDkEventHandler,
): WebView {
    return WebView(ctx).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        clipToOutline = true
        // Together with LOAD_NO_CACHE below, each new WebView starts with an empty cache and
        // fetches pages fresh.
        clearCache(true)
        webViewClient = SyfWebClient(
            onPageLoaded = { onPageFinished(jsContent, onLoadingChange) },
            onUrlLoad = { uri -> dispatchUrlLoad(onUrlLoad, uri) },
            oneTrustHandler = oneTrustHandler
        )
        with(settings) {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
        }
        // Called last, so the client and settings are already in place when the first page starts
        // loading.
        loadUrl(url)
    }
}

/**
 * Clears the loading flag before running any script; with a null jsContent, only the flag changes.
 * The script runs each time the client calls onPageLoaded, and its result is ignored.
 */
private fun WebView.onPageFinished(
    jsContent: String?,
    onLoadingChange: (Boolean) -> Unit,
) {
    onLoadingChange(false)
    jsContent?.let { content ->
        evaluateJavascript(content, null)
    }
}

/**
 * Passes the Uri unchanged to the caller's callback.
 */
private fun dispatchUrlLoad(
    onUrlLoad: (Uri) -> Unit,
    uri: Uri,
) {
    onUrlLoad(uri)
}
