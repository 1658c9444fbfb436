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
 * Composable for the main content of the offers ConstraintLayout.
 */
class OffersConstraintLayoutContent(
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
     * Content of the offers layout. Composes the list, then runs the sort pop-up and notification
     * effects.
     */
    @Composable
    operator fun invoke() {
        // ConstraintLayout {} resets the scope before this content runs, so the reference is new
        // on each pass.
        val (body) = layoutScope.createRefs()
        LazyColumn(
            modifier =
                with(layoutScope) {
                    // The list is placed through the shared ConstrainTopAnchor block.
                    Modifier.constrainAs(body, ConstrainTopAnchor)
                },
            state = listState
        ) {
            HandleLogicsLazyColumnContent(
                isLandscape, isBrandSelectionEnabled, forceBrandHeader, offersState, title, onSortClick,
                popupOffsetY, onSortPopUpChange, viewModel, screenConfig, onSortPopUpClose, brandSelectionCount,
                metaDataViewModel, offersConfig, metaDataState, onBrandClick, navigateTo, onFavouriteClick,
                onOfferSelected, isFavoritesEnabled
            )(this)
        }
        // Restarts whenever the orientation changes, cancelling the run started under the previous
        // one.
        LaunchedEffect(key1 = isLandscape) {
            dismissSortPopUpIfVisible(offersState, onSortPopUpChange, viewModel)
        }
        // This runs during composition, not in an effect, so these calls repeat on every
        // recomposition while the list scrolls. hideSortPopUp is called even when the pop-up is
        // already hidden.
        if (listState.isScrollInProgress) {
            if (offersState.isSortPopUpVisible) {
                // The callback is only told about a pop-up that is currently visible.
                onSortPopUpChange(false)
            }
            viewModel.hideSortPopUp()
        }
        val showNotification = notificationState.value.isVisible
        // Keyed on visibility alone, so a new icon or text while the notification stays visible
        // does not restart the effect.
        LaunchedEffect(key1 = showNotification) {
            dismissNotificationAfterDelay(viewModel, notificationState)
        }
        if (notificationState.value.isVisible) {
            // The local copy shadows the State, so every field below comes from one read of its
            // value.
            val notificationState = notificationState.value
            val isVisible = notificationState.isVisible
            val icon = notificationState.icon
            val message = stringResource(id = notificationState.text)
            val actionText =
                notificationState.ctaText?.let {
                    stringResource(id = it)
                }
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
