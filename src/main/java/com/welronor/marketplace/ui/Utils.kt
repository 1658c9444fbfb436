/*
 * Shared Compose helpers for the marketplace UI: preview-aware image and string loading that shows
 * placeholders or fixed text while inspection mode is on, string extensions for slugs and
 * http-to-https upgrades, and modifiers that react to font scale, focus and accessibility. It also
 * builds the filter JSON and tags offer links for tracking. setLinks routes each offer link by its
 * sequence number and passes the second and third through addExitLinkTracking, which appends an
 * intcmp query built from the sanitized offer id and brand name. The last two composables embed an
 * Airship scene and an ImageView that Coil fills with an SVG.
 */
package com.welronor.marketplace.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.utils.sanitize
import com.urbanairship.automation.compose.AirshipEmbeddedView
import com.urbanairship.embedded.AirshipEmbeddedObserver
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a composition local, so it can only be called from composable code.
 */
@Composable
fun context() = LocalContext.current

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PreviewAwareGlideImage(
    modifier: Modifier = Modifier,
    model: Any?,
    placeholder: Painter? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    config: PreviewAwareGlideImageConfig = PreviewAwareGlideImageConfig(),
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    // In inspection mode no Glide load starts: the placeholder, or a transparent painter, is drawn
    // instead, and model and requestBuilderTransform are ignored. Alignment, alpha and colorFilter
    // come from config in both branches.
    if (isPreview()) {
        Image(
            painter = placeholder ?: ColorPainter(Color.Transparent),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = config.alignment(),
            contentScale = contentScale,
            alpha = config.alpha(),
            colorFilter = config.colorFilter(),
        )
    } else {
        GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = config.alignment(),
            contentScale = contentScale,
            alpha = config.alpha(),
            colorFilter = config.colorFilter(),
            requestBuilderTransform = requestBuilderTransform
        )
    }
}

/**
 * Only whitespace is changed: each run of it becomes one hyphen after trimming and root-locale
 * lowercasing, so "  Home  Goods " becomes "home-goods". Other punctuation stays.
 */
fun String.convertToSlug(): String {
    return this
        .trim()
        .lowercase(Locale.ROOT)
        .replace("""\s+""".toRegex(), "-")
}

val String.convertScheme: String
    get() {
        val uri = Uri.parse(this)
        return if (uri.scheme=="http")
            replaceFirst("http", "https")
        else
            this
    }

/**
 * Dividing by the user's font scale cancels the system scaling; for example, 16 at scale 1.25
 * gives 12.8.sp, which renders at roughly 16 unscaled sp.
 */
val Int.nonScaledSp: TextUnit
    @Composable
    get() = (this / LocalDensity.current.fontScale).sp

@Composable
fun isLandscape() = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
fun isPreview() = LocalInspectionMode.current

@Composable
fun Modifier.adjustWidth(): Modifier {
    val configuration = LocalConfiguration.current
    val containerWidth = LocalWindowInfo.current.containerSize.width
    // The container width is in pixels. For example, 1080 pixels at density 3 is 360.dp, which
    // gives 108.dp.
    val dynamicWidth = with(LocalDensity.current) { containerWidth.toDp() } * 0.30f  // Adjust width dynamically
    // The width is fixed only when fonts are enlarged; at scale 1.0 or below the modifier is
    // returned as is.
    return if (configuration.fontScale > 1.0f) {
        this.width(dynamicWidth)
    } else {
        this
    }
}

@Composable
fun Modifier.resizeText(): Modifier {
    val configuration = LocalConfiguration.current
    // Above scale 1.15 the size follows the content so larger text is not clipped; otherwise it is
    // a fixed 32.dp square.
    return if (configuration.fontScale > 1.15f) {
        this.wrapContentSize()
    } else {
        this.size(32.dp)
    }
}

/**
 * The nested scroll connection is attached only when both flags are false, so the filter modal and
 * callers that disable scrolling never drive it.
 */
fun Modifier.enableCollapsableSearch(isFilterModal: Boolean, connection: NestedScrollConnection, canDisableScroll: Boolean = false) =
    if (isFilterModal || canDisableScroll) {
         this
    } else {
        this.nestedScroll(connection)
    }

/**
 * Returns true when the visible content is shorter than the viewport. The value starts as true
 * before any measurement. The effect reruns when canScrollForward or the flag changes; if the flag
 * is true and the list cannot scroll forward, the previous value is kept.
 */
@Composable
fun LazyListState.canScrollScreen(shouldListenToOrientationChanges: Boolean = false): Boolean {
    val canScroll = remember { mutableStateOf(true) }

    LaunchedEffect(
        key1 = canScrollForward,
        key2 = shouldListenToOrientationChanges
    ) {
        if (canScrollForward || !shouldListenToOrientationChanges) {
            // Compare where the last visible item ends with the viewport height
            val layoutInfo = this@canScrollScreen.layoutInfo
            val containerHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
            // The content end is the end of the last visible item, and an empty list gives 0. For
            // example, a viewport of 2000 with the last item at offset 1500 and size 300 gives
            // 1800, which is less than 2000, so the result is true.
            val contentHeight = layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                it.offset + it.size
            } ?: 0

            canScroll.value = contentHeight < containerHeight
        }
    }

    return canScroll.value
}

/**
 * The URL is upgraded to https before the intent is built. Only ActivityNotFoundException is
 * caught; it is printed and nothing opens.
 */
fun openBrowser(url: String, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.convertScheme))
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

@Composable
fun Modifier.adaFocusIndicatorToText(): Modifier {
    val isFocused = remember { mutableStateOf(false) }
    // Border and background share one colour: faint black while focused and transparent otherwise.
    // The focus flag is remembered per call site.
    val borderColor = if (isFocused.value) Color.Black.copy(alpha = 0.1f) else Color.Transparent

    return this
        .focusable()
        .onFocusChanged { focusState -> isFocused.value = focusState.isFocused }
        .border(2.dp, borderColor, RoundedCornerShape(4.dp))
        .background(borderColor, RoundedCornerShape(4.dp))
}

fun convertToJson(
    selectedOfferTypes: SnapshotStateList<String>,
    selectedCategories: SnapshotStateList<String>,
    selectedSyFCategory: MutableState<String?>,
    isFavorite: Boolean
): String {
    // Each list becomes a JSON array of its strings.
    val categoriesArray = JSONArray(selectedCategories)
    val reasonsArray = JSONArray(selectedOfferTypes)

    val jsonObject = JSONObject().apply {
        putOpt("categories", categoriesArray)
        putOpt("offerTypes", reasonsArray)
        put("isFavorite", isFavorite)
        // The network key is added only when a category is selected, so a null selection leaves
        // the key out. Example output: {"categories":["a"],"offerTypes":["b"],"isFavorite":true}.
        if (selectedSyFCategory.value != null) {
            putOpt("network", selectedSyFCategory.value)
        }
    }

    return jsonObject.toString()
}

@Composable
fun Modifier.accessibilityButtonModifier(
    contentDescription: String? = null,
    shouldMergeDescendants: Boolean = false,
): Modifier {
    // The element becomes focusable and is announced as a button. A description is set only when
    // one is given; otherwise the node keeps what its semantics already provide.
    return this
        .focusable()
        .semantics(mergeDescendants = shouldMergeDescendants) {
            role = Role.Button
            contentDescription?.let { this.contentDescription = it }
        }
}

@Composable
fun previewAwareStringResource(@StringRes resId: Int, previewText: String): String {
    // Preview returns the given text without looking up a resource.
    return if (isPreview()) {
        previewText
    } else {
        stringResource(id = resId)
    }
}

fun addExitLinkTracking(link: String?, offer: Offer, linkLabel: String): String {
    // A null or blank link gives an empty string. Labels are matched by substring in the order
    // apply, shop, prequalify, so a label containing both "apply" and "shop" counts as apply. Any
    // other label returns the link unchanged through the non-local return inside when.
    return if (link == null || link.isBlank()) {
        ""
    } else {
        val sfp = offer.offerId.sanitize()
        val partner = offer.brand.name.sanitize()
        val (prefix, suffix) = when {
            linkLabel.contains("apply") -> "apply_" to "int"
            linkLabel.contains("shop") -> "" to "ext"
            linkLabel.contains("prequalify") -> "prequalify_" to "int"
            else -> return link
        }

        val uriBuilder = Uri.parse(link).buildUpon()
        // If the sanitized id is "o1", the partner is "acme" and the label holds "apply", the
        // value is o1_acme_mysyfanapp_apply_int; for a "shop" label the prefix is empty and the
        // value ends in mysyfanapp_ext. The parameter is added after any existing query.
        uriBuilder.appendQueryParameter("intcmp", "${sfp}_${partner}_mysyfanapp_$prefix$suffix")
        uriBuilder.build().toString()
    }
}

fun setLinks(
    offer: Offer,
    onFirstLinkSet: (String, String) -> Unit,
    onSecondLinkSet: (String, String) -> Unit,
    onThirdLinkSet: (String, String) -> Unit
) {
    // Null linkData calls nothing. Sequences other than 1 to 3 are skipped, and repeated sequences
    // call the same callback again. The callbacks get the raw label, while the sanitized label is
    // used only for matching.
    offer.linkData?.forEach { linkData ->
        when (linkData.sequence) {
            1 -> {
                // The first link is passed without tracking, and a null URL becomes an empty
                // string.
                onFirstLinkSet(linkData.label, linkData.url ?: "")
            }

            2 -> {
                onSecondLinkSet(linkData.label, addExitLinkTracking(linkData.url, offer, linkData.label.sanitize()))
            }

            3 -> {
                onThirdLinkSet(linkData.label, addExitLinkTracking(linkData.url, offer, linkData.label.sanitize()))
            }
        }
    }
}

fun changeDisclaimerIconOrientation(isDisclaimerVisible: MutableState<Boolean>): ImageVector {
    // A down arrow shows while the disclaimer is visible and an up arrow while it is hidden.
    return if (isDisclaimerVisible.value) {
        Icons.Filled.KeyboardArrowDown
    } else {
        Icons.Filled.KeyboardArrowUp
    }
}

@Composable
fun AirshipEmbeddedScene() {
    // One id string is used for the observer, the view and the test tag.
    val observer = AirshipEmbeddedObserver("marketplace_landing_scene1")
    val offers by observer.embeddedViewInfoFlow.collectAsState(initial = listOf())

    // The flow starts from an empty list, so nothing is drawn until it emits at least one view
    // info.
    if (offers.isEmpty()) return

    AirshipEmbeddedView(
        "marketplace_landing_scene1",
        modifier = Modifier
            .wrapContentSize()
            .fillMaxWidth(1f)
            .padding(8.dp)
            .testTag(
                tag = "marketplace_landing_scene1"
            )
    )
}

@Composable
fun OWCSImage(url: String, modifier: Modifier) {

    fun createImageView(context: Context): ImageView {
        return ImageView(context).apply {
            // FIT_CENTER inside a parent-wide, content-high view keeps the whole image visible and
            // preserves its aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // A new ImageLoader with the SVG decoder is built on every call.
    fun loadSvgImage(url: String, imageView: ImageView) {
        val imageLoader = ImageLoader.Builder(imageView.context)
            .components {
                add(SvgDecoder.Factory())
            }
            .build()

        val request = ImageRequest.Builder(imageView.context)
            .data(url) // Load SVG from URL
            .crossfade(true)
            .target(imageView)
            .build()

        imageLoader.enqueue(request)
    }

    // update runs after factory creates the view and again on later update passes, and each run
    // enqueues a fresh crossfading request into the same ImageView.
    AndroidView(
        factory = { context -> createImageView(context) },
        modifier = modifier,
        update = { imageView ->
            loadSvgImage(url, imageView)
        }
    )
}
