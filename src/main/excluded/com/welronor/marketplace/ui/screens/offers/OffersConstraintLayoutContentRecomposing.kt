package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
import kotlin.jvm.internal.Ref.IntRef

/**
 * Variant of [OffersConstraintLayoutContent] without composition-source tracking.
 * Runs [onDispose] as a side effect when the value read from [layoutScope] before
 * composing the body differs from the one read afterwards.
 */
@Suppress("UNCHECKED_CAST")
class OffersConstraintLayoutContentRecomposing(
    private val recomposeTrigger: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onDispose: () -> Unit,
    private val listState: LazyListState,
    private val sortPopUpKey: Boolean,
    private val offersState: OffersViewModel.State,
    private val onSortPopUpChange: (Boolean) -> Unit,
    private val viewModel: OffersViewModel,
    private val notificationState: State<FavoriteNotificationState>,
    private val isLoadingMore: Boolean,
    private val isRefreshing: Boolean,
    private val title: String,
    private val onRetry: () -> Unit,
    private val scrollCounter: IntRef,
    private val screenConfig: OffersScreenConfig,
    private val onAction: () -> Unit,
    private val itemCount: Int,
    private val metaDataViewModel: OffersMetaDataViewModel,
    private val offersConfig: OffersConfig,
    private val metaDataState: OffersMetaDataViewModel.MetaDataUiState,
    private val onSortClick: () -> Unit,
    private val onFilterChange: (Boolean) -> Unit,
    private val onItemClick: (Offer) -> Unit,
    private val onFavoriteToggle: (Offer) -> Unit,
    private val isFavoritesEnabled: Boolean
) {
    /**
     * Composes the same body as OffersConstraintLayoutContent, without setting a composition
     * source. Ends by comparing layoutScope.d() before and after.
     */
    @Composable
    operator fun invoke() {
        // Only the write matters, since the value is always Unit.
        recomposeTrigger.value = Unit
        // Read before the body is composed, so the check at the end shows whether composing the
        // body changed it.
        val scopeBeforeBody = layoutScope.d()
        layoutScope.e()
        // The body reference is taken after layoutScope.e() has run; keep this order.
        val body = layoutScope.h().a()
        LazyColumn(
            modifier =
                with(layoutScope) {
                    Modifier.constrainAs(body, ConstrainTopAnchor)
                },
            state = listState
        ) {
            offersLazyColumnItems(
                isSortPopUpVisible = sortPopUpKey,
                isLoadingMore = isLoadingMore,
                isRefreshing = isRefreshing,
                uiState = offersState,
                title = title,
                onRetry = onRetry,
                scrollCounter = scrollCounter,
                onSortPopUpChange = onSortPopUpChange,
                viewModel = viewModel,
                screenConfig = screenConfig,
                onAction = onAction,
                itemCount = itemCount,
                metaDataViewModel = metaDataViewModel,
                config = offersConfig,
                metaDataState = metaDataState,
                onSortClick = onSortClick,
                onFilterChange = onFilterChange,
                onItemClick = onItemClick,
                onFavoriteToggle = onFavoriteToggle,
                isFavoritesEnabled = isFavoritesEnabled
            )
        }
        // Restarts on every change of sortPopUpKey and cancels the earlier run.
        LaunchedEffect(key1 = sortPopUpKey) {
            OffersSortPopUpEffect(
                uiState = offersState,
                onSortPopUpChange = onSortPopUpChange,
                viewModel = viewModel
            )
        }
        // Runs during composition, so it repeats on every recomposition while listState.a() holds.
        if (listState.a()) {
            if (offersState.isSortPopUpVisible) {
                onSortPopUpChange(false)
            }
            viewModel.hideSortPopUp()
        }
        val showNotification = notificationState.value.isVisible
        // Keyed only on visibility; content changes while visible do not restart it.
        LaunchedEffect(key1 = showNotification) {
            OffersNotificationEffect(
                viewModel = viewModel,
                notificationState = notificationState
            )
        }
        if (notificationState.value.isVisible) {
            // Shadows the State so all fields come from a single read.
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
                onLinkClick =
                    OffersNotificationAction(
                        viewModel = viewModel,
                        onFilterChange = onFilterChange
                    )
            )
        }
        // When the value is unchanged, nothing is registered. When it changed, onDispose runs only
        // after this composition is applied, never during it.
        if (layoutScope.d() != scopeBeforeBody) {
            SideEffect(onDispose)
        }
    }
}
