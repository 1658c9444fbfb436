package com.welronor.marketplace.ui.screens.offers

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.screens.favorites.FavoriteNotificationState
import com.welronor.marketplace.ui.screens.favorites.util.FavoritesNotification
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.channels.Channel

/**
 * Composable for the main content of the offers ConstraintLayout.
 */
@Suppress("UNCHECKED_CAST")
class OffersConstraintLayoutContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val layoutScope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val boundsState: MutableState<Unit>,
    private val measuredState: MutableState<Unit>,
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
     * Content of the offers layout. Composes the list, runs the sort pop-up and notification
     * effects, then reports back through a SideEffect.
     */
    @Composable
    operator fun invoke() {
        // The written value is always Unit, so only the write itself matters, not what is stored.
        recomposeTrigger.value = Unit
        // Only an Unknown source is replaced with Content; a source set on an earlier pass is left
        // as it is.
        if (compositionSource.a() == CompositionSource.Unknown) {
            compositionSource.b(CompositionSource.Content)
        }
        layoutScope.e()
        // The body reference is taken after layoutScope.e() has run; keep this order.
        val body = layoutScope.h().a()
        LazyColumn(
            modifier =
                with(layoutScope) {
                    // The list is placed through the shared ConstrainTopAnchor block.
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
        // Restarts whenever sortPopUpKey changes, cancelling the run started under the previous
        // key.
        LaunchedEffect(key1 = sortPopUpKey) {
            OffersSortPopUpEffect(
                uiState = offersState,
                onSortPopUpChange = onSortPopUpChange,
                viewModel = viewModel
            )
        }
        // This runs during composition, not in an effect, so these calls repeat on every
        // recomposition while listState.a() holds. hideSortPopUp is called even when the pop-up is
        // already hidden.
        if (listState.a()) {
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
            OffersNotificationEffect(
                viewModel = viewModel,
                notificationState = notificationState
            )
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
                onLinkClick =
                    OffersNotificationAction(
                        viewModel = viewModel,
                        onFilterChange = onFilterChange
                    )
            )
        }
        // Runs after every successful composition, so bounds, measured ids and the channel are
        // only updated for a composition that was applied.
        SideEffect {
            OffersConstraintLayoutSideEffect(
                layoutScope = layoutScope,
                onBoundsChange = {
                    boundsState.value = it
                },
                onMeasuredIdsChange = {
                    measuredState.value = it
                },
                channel = channel
            )
        }
    }
}
