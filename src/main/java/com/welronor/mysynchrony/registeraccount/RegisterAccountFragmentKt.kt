/*
 * Shows a screen with a top app bar and back button above a full-height WebView that loads
 * registerUrl. A loading indicator is drawn while the remembered loading flag is true. The flag is
 * cleared from inside the web client, so the page's progress drives the recomposition that removes
 * the indicator. The WebView is built once, with caching disabled and JavaScript and DOM storage
 * enabled.
 */
package com.welronor.mysynchrony.registeraccount

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.SyfWebClient

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun RegisterAccountScreen(
    registerUrl: String,
    onBackFunction: () -> Unit,
    oneTrustSDkEventHandler: OneTrustSDkEventHandler
) {

    // remember keeps the flag across recompositions of this screen. The client's lambda writes
    // this same state, so setting it false causes a recomposition.
    var loading by remember { mutableStateOf(true) }

    // The indicator is emitted as a sibling of the Scaffold, not inside its content, and is
    // dropped from composition once loading turns false.
    if (loading) {
        DisplayLoading()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.manage_access)) },
                navigationIcon = {
                    IconButton(onClick = onBackFunction) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = colorResource(R.color.primary_blue_dark_step_2)
                )
            )
        },
        content = { paddingValues ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                // The factory runs only when the view first enters composition and there is no
                // update block. Later recompositions, including one with a different registerUrl,
                // reuse the existing WebView without loading again.
                AndroidView(
                    factory = { context ->
                        WebView(context)
                            .apply {
                                // MATCH_PARENT on both axes makes the WebView take the full space
                                // the Box and the height modifier give it.
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // Clips the WebView's drawing to its view outline.
                                clipToOutline = true
                                // Passing true also deletes cached files on disk. With
                                // LOAD_NO_CACHE below, the page is fetched from the network rather
                                // than reused from an earlier visit.
                                clearCache(true)

                                // First callback clears the loading flag; the URI callback does nothing here
                                webViewClient = SyfWebClient({ loading = false }, {}, oneTrustSDkEventHandler)

                                // Settings are applied before loadUrl so the first request already
                                // runs with JavaScript and DOM storage enabled.
                                with(settings) {
                                    javaScriptEnabled = true
                                    cacheMode = WebSettings.LOAD_NO_CACHE
                                    domStorageEnabled = true
                                }

                                // Called last, after the client and settings are in place, so the
                                // client's callbacks see this load.
                                loadUrl(registerUrl)
                            }
                    },
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(Color.White)
                )
            }
        }
    )

}
