package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.RequestState
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.isFavouriteOffersEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider

/**
 * The offers list of one feature (all offers, a category, a network, deals, search results...):
 * the config picks the offers, the view model loads and sorts them.
 */
@Composable
fun OffersScreen(config: OffersScreenConfig, navigateTo: (NavigationEvent) -> Unit) {
    val viewModel = LocalVMProvider.current.provideOffersViewModel(config)
    val state = LocalVMStateProvider.current.provideOffersState(config)
    val favouritesEnabled = isFavouriteOffersEnabled(LocalApptimizeFlags.current)
    LaunchedEffect(config) {
        viewModel.launchOffersFeature(config.featureType)
        viewModel.onUiEvent(OffersViewModel.UIEvent.OfferPageViewed)
    }
    val offerItem = CategoryOfferItem(
        state.offers, viewModel, navigateTo,
        { offer -> viewModel.setSelectedOffer(offer) },
        { offer -> viewModel.toggleFavoriteOffer(offer, false) },
        favouritesEnabled
    )
    val notificationState = viewModel.getNotificationState().collectAsState()
    val notification = notificationState.value
    // A shown notice goes away by itself after a while.
    LaunchedEffect(notification.isVisible) { dismissNotificationAfterDelay(viewModel, notificationState) }
    Box(modifier = Modifier.fillMaxSize()) {
    LazyColumn(modifier = Modifier.fillMaxSize().testTag("offers_screen")) {
        item {
            Text(
                text = viewModel.determineTitle(),
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp).testTag("offers_title"),
                color = colorResource(R.color.black),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = syfSansFamily,
            )
        }
        if (state.requestState == RequestState.LOADING) {
            val skeletonRows = listOf(listOf(0, 1), listOf(2, 3))
            items(skeletonRows.size) { index -> OfferCardLoaderSkeletonItem(skeletonRows)(this, index) }
        }
        items(state.offers.size, key = { index -> state.offers[index].offerId }) { index ->
            offerItem(this, index)
        }
    }
    // Saving or removing a favourite is confirmed here; a saved one links to the favourites.
    FavoritesNotification(
        visible = notification.isVisible,
        iconResId = notification.icon,
        notificationTextString = stringResource(notification.text),
        linkText = notification.ctaText?.let { stringResource(it) },
        onLinkClick = { navigateTo(NavigationEvent.FavouriteScreen) },
    )
    }
}

/**
 * One offer card: image, brand, title, subtitle and "learn more", the offer's banner tag, its
 * network icon, brand logo and, when favourites are on, the heart.
 */
@Composable
fun CategoryOfferCard(
    offer: Offer,
    onCardClick: () -> Unit,
    navigateTo: (NavigationEvent) -> Unit,
    onFavoriteToggle: (Offer) -> Unit,
    onOfferSelected: (Offer) -> Unit,
    showFavorite: Boolean,
    favoriteSelected: Boolean,
    favoriteAnimated: Boolean,
) {
    // A missing expiry message still leaves its ". " separators.
    val accessibilityLabel =
        "${offer.brand.name}. ${offer.title}. ${offer.subtitle}. ${offer.expiryMsg ?: ""}. ${stringResource(R.string.learn_more)}."
    ConstraintLayout {
        ConstraintLayoutContent(
            this, onOfferSelected, offer, onCardClick, navigateTo, accessibilityLabel,
            showFavorite, favoriteSelected, favoriteAnimated, onFavoriteToggle
        )()
    }
}

/**
 * The tag over an offer's image naming its type (or, for a network offer, its network), placed
 * at the top start of the card reference.
 */
@Composable
fun ConstraintLayoutScope.ShowOfferDynamicBannerTag(
    modifier: Modifier = Modifier,
    offer: Offer,
    isOfferDetail: Boolean = false,
    isNetworkOffer: Boolean = false,
    cardReference: ConstrainedLayoutReference,
    tagReference: ConstrainedLayoutReference,
) {
    val tagText = if (isNetworkOffer) offer.brand.network?.name ?: getOfferTagText(offer) else getOfferTagText(offer)
    Row(
        modifier = modifier
            .constrainAs(tagReference) {
                start.linkTo(cardReference.start, if (isOfferDetail) 16.dp else 24.dp)
                top.linkTo(cardReference.top, if (isOfferDetail) 16.dp else 24.dp)
            }
            .background(colorResource(R.color.favourites_tag_background), RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp)
            .testTag("${offer.offerId}_banner_tag"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = tagText,
            color = colorResource(R.color.favourites_tag_text_color),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = syfSansFamily,
        )
    }
}

/**
 * The text of an offer's tag: its offer type's name ("Deals", "Financing Offers", ...).
 */
fun getOfferTagText(offer: Offer): String = offer.offerType.name
