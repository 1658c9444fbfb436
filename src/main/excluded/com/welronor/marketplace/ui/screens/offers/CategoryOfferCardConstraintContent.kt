/*
 * Builds the body of one offer card as a function object that Compose calls as content inside a
 * constraint layout. Each call records a write to the visibility state and sets the composition
 * source when it is still Unknown. It then takes a set of references from the layout scope and
 * places every element against one of them. Callbacks and constraint objects are wrapped in
 * remember, so recomposition reuses them until their keys change. A side effect that carries the
 * scroll and selected states and the event channel is registered last.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.PreviewAwareGlideImage
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.accessibilityButtonModifier
import com.welronor.marketplace.ui.screens.favorites.FavoriteOfferIcon
import kotlinx.coroutines.channels.Channel

/**
 * Composable body of an offer card laid out in a ConstraintLayout scope: card, favorite icon,
 * banner tag, network icon and brand logo.
 */
class CategoryOfferCardConstraintContent(
    val visibilityState: MutableState<Unit>,
    val compositionSourceRef: Ref<CompositionSource>,
    val layoutScope: ConstraintLayoutScope,
    val eventChannel: Channel<Unit>,
    val scrollState: MutableState<Boolean>,
    val selectedState: MutableState<Boolean>,
    val onCardClick: (Offer) -> Unit,
    val offer: Offer,
    val onDismiss: () -> Unit,
    val onBannerClick: (Offer) -> Unit,
    val accessibilityLabel: String,
    val isFavorite: Boolean,
    val showAnimation: Boolean,
    val onFavoriteToggle: (Offer) -> Unit
) : @Composable () -> Unit {
    /**
     * Placed elements take their references from the same refs object, so the card's boxRef is
     * shared: the network icon and logo constraints are built from it, and the banner tag receives
     * it directly.
     */
    @Composable
    override fun invoke() {
        visibilityState.value = Unit
        // Only an Unknown source is changed to Content; a source already set is kept.
        if (compositionSourceRef.value == CompositionSource.Unknown) {
            compositionSourceRef.value = CompositionSource.Content
        }
        layoutScope.e()
        val refs = layoutScope.h()
        // boxRef belongs to the card; the banner, network icon and logo depend on it, so their
        // placement must change with it.
        val boxRef = refs.a()
        val logoRef = refs.f()
        val networkLabelRef = refs.g()
        val bannerRef = refs.h()
        val favoriteRef = refs.i()

        Card(
            modifier = layoutScope.f(
                Modifier,
                boxRef,
                OfferFirstConstraint
            ).clickable(onClick = remember(onCardClick, offer, onDismiss, onBannerClick) {
                // Keyed on all four inputs: the same handler instance reaches clickable until one
                // of them changes. For example, passing a different offer creates a new handler
                // bound to it.
                OfferCardClickHandler(onCardClick, offer, onDismiss, onBannerClick)
            }).accessibilityButtonModifier(
                label = accessibilityLabel,
                enabled = true
            ).testTag(offer.title + "_card"),
            elevation = CardDefaults.c(
                defaultElevation = 4.dp
            ),
            colors = CardDefaults.b(
                containerColor = Color.b.j()
            ),
            content = OfferCardContent(offer)
        )
        // The toggle handler below is keyed on the callback and the offer. It is rebuilt only when
        // one of them changes.
        FavoriteOfferIcon(
            isFavorite = isFavorite,
            showAnimation = showAnimation,
            modifier = layoutScope.f(
                Modifier,
                favoriteRef,
                OfferFavoriteConstraint
            ),
            onFavoriteToggle = remember(onFavoriteToggle, offer) {
                OfferFavoriteToggle(onFavoriteToggle, offer)
            }
        )
        // The banner is placed against the card's boxRef; the categories and subcategories tag is
        // off for this card.
        ShowOfferDynamicBannerTag(
            scope = layoutScope,
            modifier = Modifier,
            offer = offer,
            enabledBanner = true,
            enabledCategoriesAndSubcategoriesTag = false,
            boxRef = boxRef,
            bannerRef = bannerRef
        )
        // When the brand has no network, the model is null. The tag then reads "null_icon",
        // because a Kotlin string template prints null as that text.
        PreviewAwareGlideImage(
            model = offer.brand.network?.icon,
            placeholder = painterResource(R.drawable.house_icon),
            contentScale = ContentScale.a.e(),
            modifier = layoutScope.f(
                SizeKt.i(SizeKt.y(Modifier, 19.dp), 19.dp),
                networkLabelRef,
                remember(boxRef) {
                    // Keyed on boxRef only, so the same constraint object is reused across
                    // recompositions while the card reference stays the same.
                    OfferNetworkConstraint(boxRef)
                }
            ).testTag(
                "${offer.brand.network?.name}_icon"
            )
        )
        // Remembered with no keys, so it survives recomposition and is not reset when the offer
        // changes. Once OfferLogoLoaded sets it to false, the logo leaves composition.
        val logoVisible = remember { mutableStateOf(true) }
        // When this flag is false, no logo image is composed at all, so no slot or constraint is
        // used for logoRef.
        if (logoVisible.value) {
            PreviewAwareGlideImage(
                model = offer.brand.logo,
                placeholder = painterResource(R.drawable.brand_logo_placeholder),
                modifier = SizeKt.i(SizeKt.y(Modifier.padding(top = 62.dp), 55.dp), 55.dp).shadow(5.dp, CircleShape, true).clip(CircleShape).run {
                    layoutScope.f(this, logoRef, remember(boxRef) { OfferLogoConstraint(boxRef) }).testTag(offer.brand.name + "_logo")
                },
                onDrawableLoadState = remember { OfferLogoLoaded(logoVisible) }
            )
        }
        // SideEffect runs after every successful composition. The effect is rebuilt only when
        // layoutScope or eventChannel changes; the scroll and selected states are captured when it
        // is built.
        SideEffect(
            remember(layoutScope, eventChannel) {
                ConstraintLayoutEffect(
                    layoutScope = layoutScope,
                    scrollState = scrollState,
                    selectedState = selectedState,
                    eventChannel = eventChannel
                )
            }
        )
    }
}
