package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState
import com.welronor.marketplace.ui.ui.NavigationEvent
import kotlin.jvm.internal.Ref.IntRef

/**
 * The same content as [OffersConstraintLayoutContent], from the other branch of the one
 * ConstraintLayout call (the one that does not animate its changes); OffersScreen composes
 * OffersConstraintLayoutContent.
 */
class OffersConstraintLayoutContentRecomposing(
    private val layoutScope: ConstraintLayoutScope,
    private val listState: LazyListState,
    private val isLandscape: Boolean,
    private val offersState: OffersViewModel.State,
    private val onSortPopUpChange: (Boolean) -> Unit,
    private val viewModel: OffersViewModel,
    private val notificationState: State<FavoriteNotificationState>,
    private val isBrandSelectionEnabled: Boolean,
    private val forceBrandHeader: Boolean,
    private val title: String,
    private val onSortClick: () -> Unit,
    private val popupOffsetY: IntRef,
    private val screenConfig: OffersScreenConfig,
    private val onSortPopUpClose: () -> Unit,
    private val brandSelectionCount: Int,
    private val metaDataViewModel: OffersMetaDataViewModel,
    private val offersConfig: OffersConfig,
    private val metaDataState: OffersMetaDataViewModel.MetaDataUiState,
    private val onBrandClick: () -> Unit,
    private val navigateTo: (NavigationEvent) -> Unit,
    private val onFavouriteClick: (Offer) -> Unit,
    private val onOfferSelected: (Offer) -> Unit,
    private val isFavoritesEnabled: Boolean
) {
    /**
     * Composes the same body as OffersConstraintLayoutContent, through it.
     */
    @Composable
    operator fun invoke() = OffersConstraintLayoutContent(
        layoutScope, listState, isLandscape, offersState, onSortPopUpChange, viewModel, notificationState,
        isBrandSelectionEnabled, forceBrandHeader, title, onSortClick, popupOffsetY, screenConfig, onSortPopUpClose,
        brandSelectionCount, metaDataViewModel, offersConfig, metaDataState, onBrandClick, navigateTo, onFavouriteClick,
        onOfferSelected, isFavoritesEnabled
    )()
}
