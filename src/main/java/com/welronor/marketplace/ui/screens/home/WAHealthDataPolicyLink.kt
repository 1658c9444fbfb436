/*
 * Provides two composables. One is a centered text-and-icon row that reports taps only through its
 * onClick callback. The other is a full-screen page with a white 56dp header holding a close
 * button and, below it, a WebView that loads a fixed privacy-policy page. The close button calls
 * navigateTo with PopBack. The WebView is built once by the AndroidView factory, so recomposition
 * does not reload the page.
 */
package com.welronor.marketplace.ui.screens.home

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.adaFocusIndicatorToText
import com.welronor.marketplace.ui.marketplaceModal.CloseDialogButton
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.NavigationEvent

@Composable
fun WAHealthDataPolicyLink(
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The row is clickable without a ripple. The semantics of the text and icon are cleared,
        // so screen readers announce only the row's own description, once, as a button.
        Row(
            modifier = Modifier
                .adaFocusIndicatorToText()
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onClick
                )
                .accessibilityButtonModifier(contentDescription = "WA Health Data Policy"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The test tag reuses the displayed string resource, so tests find the node by the
            // same text a user sees.
            Text(
                text = stringResource(R.string.wa_health_data_policy),
                modifier = Modifier
                    .clearAndSetSemantics {}
                    .testTag(stringResource(R.string.wa_health_data_policy)),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = syfSansFamily,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The icon's tag adds "_icon" to the same string so it stays distinct from the text's
            // tag. An unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_wa_link),
                contentDescription = null,
                modifier = Modifier
                    .testTag(stringResource(R.string.wa_health_data_policy) + "_icon")
                    .clearAndSetSemantics { },
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun WAWebView(navigateTo: (navigationEvent: NavigationEvent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header has a fixed height and a white background so it matches the WebView area
        // beneath it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.White)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    enabled = false,
                    onClick = { }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Dismissing pops the back stack rather than closing a dialog, because this page is a
            // navigation destination.
            CloseDialogButton(
                onDismissClicked = {
                    navigateTo(NavigationEvent.PopBack)
                },
                paddingHorizontal = 24.dp
            )
        }

        // The factory runs only when the view is first created. Without an update block, the URL
        // is loaded at creation and never again.
        AndroidView(
            factory = { context ->
                createWebView(context)
            },
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(Color.White)
        )
    }
}

/**
 * Creates a WebView that fills its parent, configures it, and starts loading right away.
 */
private fun createWebView(context: Context) = WebView(context).apply {
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // Setting a plain WebViewClient keeps links that are tapped inside this WebView instead of
    // handing them to another app.
    webViewClient = WebViewClient()
    settings.apply {
        javaScriptEnabled = true
        // Overview mode together with the wide viewport below scales the page so its full width
        // fits the screen.
        loadWithOverviewMode = true
        javaScriptCanOpenWindowsAutomatically = true
        useWideViewPort = true
        setSupportZoom(true)
    }
    // The view is clipped to its outline so content does not draw past its bounds.
    clipToOutline = true
    // The address is parsed and turned back into a string before loading. The fragment points the
    // page at one section.
    loadUrl(Uri.parse("https://www.company.example/legal/privacy-policy#washington-my-health-my-data").toString())
}
