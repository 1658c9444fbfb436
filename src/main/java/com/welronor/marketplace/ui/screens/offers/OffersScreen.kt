package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.FeatureType
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.R
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.enableCollapsableSearch
import com.welronor.marketplace.ui.isLandscape
import com.welronor.marketplace.ui.marketplaceModal.MarketplaceModal
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.screens.home.filter.FilterModalContent
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandModalContent
import com.welronor.marketplace.ui.screens.search.CollapsingSearchBar
import com.welronor.marketplace.ui.screens.search.SearchScreen
import com.welronor.marketplace.ui.screens.search.rememberSwipeDrivenCollapseState
import com.welronor.marketplace.ui.syfSansFamily
import com.welronor.marketplace.ui.ui.LocalAnalyticsHelper
import com.welronor.marketplace.ui.ui.LocalApptimizeFlags
import com.welronor.marketplace.ui.ui.LocalFilterMetaDataViewModel
import com.welronor.marketplace.ui.ui.LocalOffersMetadataState
import com.welronor.marketplace.ui.ui.LocalOffersMetadataViewModel
import com.welronor.marketplace.ui.ui.NavigationEvent
import com.welronor.marketplace.ui.utils.SearchFocusRequestor
import com.welronor.marketplace.ui.utils.isFavouriteOffersEnabled
import com.welronor.marketplace.ui.viewmodels.LocalVMProvider
import com.welronor.marketplace.ui.viewmodels.LocalVMStateProvider
import kotlin.jvm.internal.Ref

/**
 * The offers list of one feature (all offers, a category, a network, deals, search results...):
 * the config picks the offers, the view model loads and sorts them. The search bar above the list
 * holds the filter button; a partner brand's list starts with the brand's header.
 */
@Composable
fun OffersScreen(config: OffersScreenConfig, navigateTo: (NavigationEvent) -> Unit) {
    val viewModel = LocalVMProvider.current.provideOffersViewModel(config)
    val state = LocalVMStateProvider.current.provideOffersState(config)
    val metaDataViewModel = LocalOffersMetadataViewModel.current
    val metaDataState = LocalOffersMetadataState.current
    val filterMetaDataViewModel = LocalFilterMetaDataViewModel.current
    val favouritesEnabled = isFavouriteOffersEnabled(LocalApptimizeFlags.current)
    val listState = rememberLazyListState()
    LaunchedEffect(config) {
        viewModel.launchOffersFeature(config.featureType)
        viewModel.onUiEvent(OffersViewModel.UIEvent.OfferPageViewed)
    }
    // The next page is asked each time the end of the list shows, and again after each page that leaves it showing.
    val atListEnd = !listState.canScrollForward
    LaunchedEffect(atListEnd, state.offers.size, state.newlyLoadedOffers) {
        if (atListEnd) viewModel.loadMoreOffers()
    }
    val notificationState = viewModel.getNotificationState().collectAsState()
    val onSortPopUpChange: (Boolean) -> Unit = { visible ->
        if (visible) viewModel.showSortPopUp() else viewModel.hideSortPopUp()
    }
    // The sort pop-up opens just below the sort button.
    val popupOffsetY = Ref.IntRef().apply { element = with(LocalDensity.current) { 24.dp.roundToPx() } }
    val offersConfig = OffersConfig(
        config.isFiltering, config.isPartnerBrands, config.isExpiring, config.isSeasonalOffers,
        config.category, config.network, config.brand, config.isDeals, config.selectedBrands,
        config.filterData?.categories.orEmpty(), config.isAllOffers, config.isFeaturedFinancingOffers,
        config.isEveryDayValue
    )
    val (collapseProgress, connection) = rememberSwipeDrivenCollapseState(state.isFilterModalVisible)
    Box(modifier = Modifier.fillMaxSize().enableCollapsableSearch(state.isFilterModalVisible, connection)) {
        MarketplaceModal(
            visible = state.isFilterModalVisible,
            onDismiss = { viewModel.hideFilterModal() },
            heightFraction = 1.0f,
            content = { FilterModalContent(navigateTo = navigateTo, closeModal = { viewModel.hideFilterModal() }) },
        )
        // The brand header's "learn more" opens the brand's details.
        MarketplaceModal(
            visible = state.isBrandDetailModalVisible,
            onDismiss = { viewModel.hideBrandDetailModal() },
            content = {
                PartnerBrandModalContent(
                    onClose = { viewModel.hideBrandDetailModal() },
                    brand = metaDataState.currentClickedBrand,
                    analyticsHelper = LocalAnalyticsHelper.current,
                )
            },
        )
        if (metaDataViewModel.searchQuery.isEmpty()) {
            ConstraintLayout(modifier = Modifier.fillMaxSize().testTag("offers_screen")) {
                OffersConstraintLayoutContent(
                    this, listState, isLandscape(), state, onSortPopUpChange, viewModel, notificationState,
                    config.isPartnerBrands,
                    // A single partner brand's route (partnerbrand/{brand}) always shows its header.
                    config.featureType == FeatureType.BRANDS && !config.brand.isNullOrEmpty(),
                    offersHeading(viewModel.determineTitle(), config),
                    { onSortPopUpChange(!state.isSortPopUpVisible) },
                    popupOffsetY, config, { onSortPopUpChange(false) },
                    config.selectedBrands?.brands?.size ?: 0,
                    metaDataViewModel, offersConfig, metaDataState,
                    { viewModel.showBrandDetailModal() },
                    navigateTo,
                    { offer -> viewModel.toggleFavoriteOffer(offer, false) },
                    { offer -> viewModel.setSelectedOffer(offer) },
                    favouritesEnabled,
                )()
            }
        } else {
            SearchScreen(navigateTo)
        }
        // Drawn after the list, so the bar lies over its top.
        if (metaDataState.isSearchBarVisible) {
            metaDataState.isNoSearchHistoryFound = true
            SearchFocusRequestor { requester ->
                CollapsingSearchBar(
                    searchText = metaDataViewModel.searchQuery,
                    expanded = state.isFilterModalVisible,
                    onTextChange = { metaDataViewModel.onSearchQueryChange(it) },
                    requester = requester,
                    onClose = { metaDataViewModel.onClearSearchQuery() },
                    onFilter = {
                        filterMetaDataViewModel.refreshFilterPreSelection()
                        viewModel.showFilterModal()
                    },
                    progress = collapseProgress,
                    navigateTo = navigateTo,
                )
            }
        }
    }
}

/**
 * The list's heading for a determineTitle() key: the marketplace text content's title of that
 * section (OwcsHeader) where it has one, else the plain label; a category or network list shows
 * its name, a brand or search list the brand.
 */
@Composable
private fun offersHeading(key: String, config: OffersScreenConfig): String {
    val header = (DataStore.retrieve("owcsResponse") as OWCSResponse?)?.mainHeader
    val owcsHeader = when {
        key == "expiringsoon" -> OwcsHeader.EXPIRING
        key == "seasonaloffers" -> OwcsHeader.SEASONAL
        key == "financingoffers" -> OwcsHeader.FEATUREDFINANCING
        config.isDeals -> OwcsHeader.DEALS
        else -> null
    }
    return when (owcsHeader) {
        OwcsHeader.EXPIRING -> header?.exploreSoonTitle ?: stringResource(R.string.expiring_soon)
        OwcsHeader.SEASONAL -> header?.seasonalOffersTitle ?: stringResource(R.string.seasonal_offers)
        OwcsHeader.FEATUREDFINANCING -> header?.financingOffers ?: stringResource(R.string.financing_offers)
        OwcsHeader.DEALS -> header?.dealsTitle ?: stringResource(R.string.deals)
        null -> when {
            key == "everydayvalue" -> stringResource(R.string.everyday_value)
            config.isPartnerBrands -> header?.partnerBrandTitle ?: stringResource(R.string.partner_brands)
            key == "filtered" || key == "All Offers" ->
                config.brand?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.all_offers)
            else -> config.category?.queryValue ?: config.network?.queryValue ?: key
        }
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
