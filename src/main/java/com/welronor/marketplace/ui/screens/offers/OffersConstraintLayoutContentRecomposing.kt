/*
 * Composes the offers body inside a ConstraintLayout scope: a LazyColumn pinned to the parent top
 * and filled by HandleLogicsLazyColumnContent, two keyed effects, and the favourites notification
 * while it is visible. Every input arrives through the constructor. Sort pop-up visibility is held
 * in two places, the caller's flag behind onSortPopUpChange and the view model, and the scroll
 * branch updates both.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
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
     * Composes the same body as OffersConstraintLayoutContent.
     */
    @Composable
    operator fun invoke() {
        // ConstraintLayout {} resets the scope before this content runs, so the reference is new
        // on each pass.
        val (body) = layoutScope.createRefs()
        // listState comes from the caller, and the scroll check below reads this same object.
        LazyColumn(
            modifier =
                with(layoutScope) {
                    Modifier.constrainAs(body, ConstrainTopAnchor)
                },
            state = listState
        ) {
            // A new HandleLogicsLazyColumnContent is built whenever this builder runs and is
            // applied to the LazyListScope. popupOffsetY is an IntRef, a mutable holder passed by
            // reference, so anyone holding that object sees writes made through it.
            HandleLogicsLazyColumnContent(
                isLandscape, isBrandSelectionEnabled, forceBrandHeader, offersState, title, onSortClick,
                popupOffsetY, onSortPopUpChange, viewModel, screenConfig, onSortPopUpClose, brandSelectionCount,
                metaDataViewModel, offersConfig, metaDataState, onBrandClick, navigateTo, onFavouriteClick,
                onOfferSelected, isFavoritesEnabled
            )(this)
        }
        // Restarts on every orientation change and cancels the earlier run.
        LaunchedEffect(key1 = isLandscape) {
            // The coroutine is also cancelled when this content leaves composition.
            dismissSortPopUpIfVisible(offersState, onSortPopUpChange, viewModel)
        }
        // Runs during composition, so it repeats on every recomposition while the list scrolls.
        if (listState.isScrollInProgress) {
            // The caller's flag is cleared only while offersState still shows the pop-up, so no
            // write is made when it is already false.
            if (offersState.isSortPopUpVisible) {
                onSortPopUpChange(false)
            }
            viewModel.hideSortPopUp()
        }
        // The key flips with visibility, so the effect below restarts on each show and each hide,
        // and it also runs when the key becomes false.
        val showNotification = notificationState.value.isVisible
        LaunchedEffect(key1 = showNotification) {
            // The State holder is passed rather than its value, so the helper is not tied to the
            // value seen at launch.
            dismissNotificationAfterDelay(viewModel, notificationState)
        }
        if (notificationState.value.isVisible) {
            // Shadows the State parameter, so below this line notificationState is this one
            // snapshot and isVisible is true inside the branch.
            val notificationState = notificationState.value
            val isVisible = notificationState.isVisible
            val icon = notificationState.icon
            val message = stringResource(id = notificationState.text)
            // A null ctaText leaves actionText null, and that null is passed on as linkText.
            val actionText =
                notificationState.ctaText?.let {
                    stringResource(id = it)
                }
            // A new FavouriteNavigation wrapping viewModel and navigateTo is made on each
            // recomposition of this branch.
            FavoritesNotification(
                visible = isVisible,
                iconResId = icon,
                notificationTextString = message,
                linkText = actionText,
                onLinkClick = FavouriteNavigation(viewModel, navigateTo)
            )
        }
    }
}
