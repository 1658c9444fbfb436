/*
 * Shows an offer's shop page in a full-screen dialog that hosts a WebView, with a header, a footer
 * of navigation controls, a loading skeleton and an optional animated apply-now card. The page
 * comes from getWebViewUrl and the card's link from getApplyNowUrl, which looks up brand metadata
 * held in DataStore. Compose state ties the pieces together: the WebView client writes loading and
 * history flags that the skeleton and footer icons read, and the footer's actions reach the
 * WebView through a remembered holder. share hands a string to the system share sheet.
 */
package com.welronor.marketplace.ui.screens.offers.inAppWebView

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.net.toUri
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.SkeletonLoader
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.context
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.convertScheme
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.openBrowser
import com.welronor.marketplace.ui.utils.getExitLinkTrackingStickyApply
import com.welronor.marketplace.ui.utils.isMalformedUrl

/**
 * Back presses and taps outside are set not to dismiss, so the header's done action, which calls
 * onDoneClick, is how the user leaves; usePlatformDefaultWidth = false lets the dialog fill the
 * screen.
 */
@Composable
fun InAppWebViewScreen(
    onDoneClick: () -> Unit,
    offer: Offer,
    analyticsHelper: AnalyticsHelper,
    stickyEnabled: Boolean = false,
    stickyAllowed: Boolean = false
) {
    val context = context()
    Dialog(
        onDismissRequest = { onDoneClick() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Both flags are remembered inside the dialog content, so they live as long as the dialog
        // is shown.
        val isStickyApplyViewVisible = remember { mutableStateOf(false) }
        val isLoading = remember { mutableStateOf(false) }

        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white))
        ) {
            val headerHeight = if (isLandscape()) 40.dp else 50.dp
            val (header, mainbody, bottombody, stickyapply, loader) = createRefs()
            // Null until the factory below has built the view; the footer actions and the
            // page-start callback reach the WebView only through this holder.
            var webViewData = remember { mutableStateOf<WebView?>(null) }

            // Null when the offer has no link labelled with "Shop"; then nothing is loaded and the
            // share action does nothing.
            val uri = getWebViewUrl(offer)?.let { it.convertScheme }
            // The host part is what the header shows, or an empty string when there is no URL.
            val domain = uri?.toUri()?.host

            InAppWebViewHeader(domain.orEmpty(), Modifier
                .constrainAs(header) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .height(headerHeight)
                .background(colorResource(id = R.color.webview_header)))
            {
                onDoneClick.invoke()
            }

            // These history flags are refreshed only when a page starts loading and choose the
            // footer's enabled or disabled arrow icons.
            var goForward = remember { mutableStateOf(false) }
            var goBack = remember { mutableStateOf(false) }

            // The factory runs once when the view is first created, so the client, settings,
            // storage clearing and first load all happen a single time.
            AndroidView(
                factory = { it ->
                    isLoading.value = true
                    WebView(it).apply {
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                // Hides the skeleton that the factory or the reload action
                                // switched on.
                                isLoading.value = false
                            }

                            override fun onPageStarted(
                                view: WebView?,
                                url: String?,
                                favicon: Bitmap?
                            ) {
                                super.onPageStarted(view, url, favicon)
                                // loadUrl returns before the page starts, so by the time this
                                // callback runs the factory has already stored the view in
                                // webViewData.
                                goForward.value = webViewData.value?.canGoForward() == true
                                goBack.value = webViewData.value?.canGoBack() == true
                            }
                        }
                        // Wide viewport with overview mode renders the page at its own layout
                        // width zoomed out to fit, and zoom stays available to the user.
                        settings.loadWithOverviewMode = true
                        settings.javaScriptCanOpenWindowsAutomatically = true
                        settings.useWideViewPort = true
                        settings.setSupportZoom(true)
                        clipToOutline = true
                        // WebStorage and CookieManager are process-wide, so this clears web
                        // storage and cookies for every WebView in the app; flush persists the
                        // cookie removal.
                        WebStorage.getInstance().deleteAllData()
                        CookieManager.getInstance().removeAllCookies(null)
                        CookieManager.getInstance().flush()

                        if (uri != null) {
                            // The instrumentation hook is told of the load just before loadUrl
                            // starts it.
                            WebViewInstrumentationCallbacks.loadUrlCalled(this)
                            loadUrl(uri)
                        }
                        webViewData.value = this
                    }
                }, modifier = Modifier
                    .padding(top = 50.dp)
                    .constrainAs(mainbody) {
                        top.linkTo(header.bottom)
                        end.linkTo(parent.end)
                        start.linkTo(parent.start)
                        bottom.linkTo(bottombody.top)
                    }
                    .fillMaxSize()
                    .background(Color.White),
                update = {
                    webViewData.value = it
                }
            )

            val applyNowLink = getApplyNowUrl(offer)
            // Keyed on Unit, this runs once when the screen enters composition, so a dismissed
            // card is never shown again while the dialog stays open.
            LaunchedEffect(Unit){
                if (!applyNowLink.isMalformedUrl()) isStickyApplyViewVisible.value = true
            }
            // Recomputed on each recomposition from the apply link and the offer; the apply-now
            // button opens this link outside the app.
            val exitLink = applyNowLink.toUri().getExitLinkTrackingStickyApply(offer)

            // The card shows only when the apply link passed the malformed-URL check and both
            // stickyEnabled and stickyAllowed are true.
            AnimatedVisibility(
                visible = isStickyApplyViewVisible.value && stickyEnabled && stickyAllowed,
                modifier = Modifier
                    .constrainAs(stickyapply) {
                        // Anchored to the bottom-end corner, just above the footer.
                        end.linkTo(parent.end)
                        bottom.linkTo(bottombody.top)
                    },
                enter = slideInVertically(animationSpec = tween(1500, easing = FastOutSlowInEasing))
                {
                    // The initial offset equals the card's full height, so it starts one height
                    // below its place and slides up over 1500 ms.
                    it
                },
                exit = fadeOut(animationSpec = tween(1500, easing = CubicBezierEasing( .33f , 0f , 0f , 1f )), targetAlpha= 0f) +
                        slideOutVertically(
                            animationSpec = tween(
                                1500,
                                easing = CubicBezierEasing(.33f, 0f, 0f, 1f)
                            ),
                            targetOffsetY={16}
                        )
            ) {
                // Dismissing hides the card and records the X-button click; the CTA opens exitLink
                // in a browser, then records the apply-now click.
                StickyApplyView(
                    offer = offer,
                    onDismiss = {
                        isStickyApplyViewVisible.value = false
                        analyticsHelper.trackCustomEvent("click",StickyApplyAnalytics.stickyApplyXButtonClick(offer))
                    },
                    ctaLabel = context.getString(R.string.apply_now),
                    ctaClick = {
                        openBrowser(exitLink,context)
                        analyticsHelper.trackCustomEvent("click",StickyApplyAnalytics.stickyApplyNowButtonClick(offer))
                    },
                    analyticsHelper
                )
            }

            // Arguments are positional: back, forward, reload and share actions, then the back and
            // forward icon resources; zIndex keeps the footer drawn above the WebView.
            InAppWebViewFooter(Modifier.constrainAs(bottombody) {
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
                start.linkTo(parent.start)
            }
                .background(colorResource(id = R.color.webview_done))
                .height(50.dp)
                .fillMaxWidth()
                .zIndex(999f),
                {
                    webViewData.value?.let {
                        // Each history move is guarded by its own check, so a tap with no history
                        // in that direction does nothing.
                        if (it.canGoBack()) it.goBack()
                    }
                },
                {
                    webViewData.value?.let {
                        if (it.canGoForward()) it.goForward()
                    }

                }, {
                    // Only reload turns the skeleton on; back and forward moves load pages without
                    // showing it.
                    isLoading.value = true
                    webViewData.value?.reload()
                },
                {
                    // Shares the converted page URL, not the apply link.
                    uri?.let { share(context, it) }
                },
                if (goBack.value)
                    R.drawable.left_arrow_icon
                else
                    R.drawable.ic_left_arrow_disabled,
                if (goForward.value)
                    R.drawable.right_arrow_icon
                else
                    R.drawable.ic_right_arrow_disabled
            )
            // The skeleton is a 74 by 16 dp bar centred on the whole layout, shown while isLoading
            // is true.
            if (isLoading.value) SkeletonLoader(
                Modifier.constrainAs(loader) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                    .height(16.dp)
                    .width(74.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        }
    }
}

/**
 * Reads the metadata from DataStore on each call and takes the first brand whose name equals the
 * offer's brand name exactly; it returns an empty string when there is no metadata, no matching
 * brand or no applyUrl.
 */
fun getApplyNowUrl(offer: Offer) :String{
    val offerMetadata: OfferMetadata? = DataStore.retrieve("offerMetaData") as OfferMetadata?
    return offerMetadata?.brand?.firstOrNull{
        offer.brand.name == it.name
    }?.applyUrl ?: ""
}

fun getWebViewUrl(offer: Offer) :String?{
    // Uses the first link whose label contains "Shop", matched case-sensitively. With no linkData
    // or no such link it returns null.
    return offer.linkData?.firstOrNull { it.label.contains("Shop") }?.url
}

/**
 * Sends the text as a plain-text ACTION_SEND through a chooser with no title, so the user picks
 * the receiving app.
 */
fun share (context: Context, shareText: String) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
    shareIntent.type = "text/plain"
    context.startActivity(Intent.createChooser(shareIntent, null), null)
}
