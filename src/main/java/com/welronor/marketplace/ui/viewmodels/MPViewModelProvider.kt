/*
 * Builds each screen's view model for Compose by turning dependencies held in the constructor into
 * a factory and passing it to viewModel, which scopes the instance to the current
 * ViewModelStoreOwner. Every provide method is composable, so it can only be called during
 * composition. The constructor defaults let the provider be built with no arguments, but without a
 * preference the Home, OfferDetails and Offers factories are null. The two boolean flags go
 * unchanged to Home and to offers metadata, and together they pick the auth state for the offers
 * list.
 */
package com.welronor.marketplace.ui.viewmodels

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welronor.marketplace.ui.FeaturesManager
import com.welronor.marketplace.ui.MockTestClient
import com.welronor.marketplace.ui.OffersMetaDataViewModel
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.marketplace.ui.analytics.AnalyticsHelper
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.networking.AuthState
import com.welronor.marketplace.ui.networking.DefaultMarketplaceClientProvider
import com.welronor.marketplace.ui.screens.financing.FinancingViewModel
import com.welronor.marketplace.ui.screens.home.HomeViewModel
import com.welronor.marketplace.ui.screens.home.filter.FilterMetaDataViewModel
import com.welronor.marketplace.ui.screens.networkcomponent.ExploreNetworkComponentViewModel
import com.welronor.marketplace.ui.screens.offers.OfferDetailsViewModel
import com.welronor.marketplace.ui.screens.offers.OffersScreenConfig
import com.welronor.marketplace.ui.screens.offers.OffersViewModel
import com.welronor.marketplace.ui.screens.partnerbrands.PartnerBrandsViewModel
import com.welronor.marketplace.ui.screens.recentlyviewed.RecentlyViewedViewModel
import com.welronor.marketplace.ui.screens.retail.RetailCardViewModel
import com.welronor.marketplace.ui.screens.search.SearchViewModel
import com.welronor.onering.core.networking.credit.CreditAnonClient
import com.welronor.onering.core.networking.credit.CreditAuthClient

/**
 * Holds the dependencies that the provide methods pass into their factories; DataStore is not held
 * here and is referenced directly inside each method.
 */
class MPViewModelProvider(
    private val analyticsHelper: AnalyticsHelper = AnalyticsHelper(null),
    private val preference: PreferencesManager? = null,
    private val featuresManager: FeaturesManager = FeaturesManager.INSTANCE,
    private val creditAnonClient: CreditAnonClient = MockTestClient.mockClient,
    private val creditAuthClient: CreditAuthClient = MockTestClient.mockAuthClient,
    private val isPreLoginFromMySync: Boolean = true,
    private val isOAuthTokenEnabled: Boolean = false
): CentralVMProvider {

    @Composable
    override fun provideFilterMetaDataViewModel(): FilterMetaDataViewModel  {
        val filterMetaDataViewModelFactory = FilterMetaDataViewModel.createViewModelFactory(DataStore)

        // viewModel creates an instance through the factory only when the owner has none of this
        // class yet, and later calls return the stored one, so the factory rebuilt on each
        // recomposition is then ignored.
        return viewModel(factory = filterMetaDataViewModelFactory)
    }

    @Composable
    override fun provideFinancingViewModel(): FinancingViewModel {
        val financingViewModelFactory = FinancingViewModel.createViewModelFactory(analyticsHelper)

        return viewModel(factory = financingViewModelFactory)
    }

    @Composable
    override fun provideHomeViewModel(): HomeViewModel {
        // preference gates this factory: when it is null, let yields null and viewModel is called
        // without any custom factory.
        val homeViewModelFactory = preference?.let {
            HomeViewModel.factory(
                client = creditAnonClient,
                authClient = creditAuthClient,
                analyticsHelper = analyticsHelper,
                dataStore = DataStore.getInstance(),
                featuresManager = featuresManager,
                preferencesManager = it,
                isPreLoginFromMySync = isPreLoginFromMySync,
                isOAuthTokenEnabled = isOAuthTokenEnabled
            )
        }

        return viewModel(factory = homeViewModelFactory)
    }

    @Composable
    override fun provideNetworkComponentViewModel(): ExploreNetworkComponentViewModel {
        val exploreNetworkComponentViewModelFactory =
            ExploreNetworkComponentViewModel.createViewModelFactory(analyticsHelper, DataStore)

        return viewModel(factory = exploreNetworkComponentViewModelFactory)
    }

    @Composable
    override fun provideOfferDetailsViewModel(): OfferDetailsViewModel {
        // This factory is also null when preference is absent.
        val offerDetailsViewModelFactory = preference?.let{
            OfferDetailsViewModel.createViewModelFactory(it, featuresManager)
        }

        return viewModel(factory = offerDetailsViewModelFactory)
    }

    @Composable
    override fun provideOffersMetadataViewModel(): OffersMetaDataViewModel {
        // Unlike Home and Offers, this factory does not depend on preference, so it is always
        // built.
        val offersMetaDataViewModelFactory = OffersMetaDataViewModel.createViewModelFactory(
            client = creditAnonClient,
            authClient = creditAuthClient,
            dataStore = DataStore,
            featuresManager = featuresManager,
            isPreLoginFromMySync = isPreLoginFromMySync,
            isOAuthTokenEnabled = isOAuthTokenEnabled
        )

        return viewModel(factory = offersMetaDataViewModelFactory)
    }

    @Composable
    override fun provideOffersViewModel(config: OffersScreenConfig): OffersViewModel {
        // Because an existing OffersViewModel is reused, a different config passed on a later call
        // does not reach it; only the config from the first creation is used.
        val offersViewModelFactory = preference?.let {
            // Worked cases: OAuth enabled with isPreLoginFromMySync false gives POST_LOGIN; the
            // defaults (OAuth off, pre-login true) give PRE_LOGIN, and so does OAuth on with
            // pre-login true.
            OffersViewModel.createViewModelFactory(
                creditAnonClient,
                creditAuthClient,
                config,
                analyticsHelper,
                DataStore,
                featuresManager,
                it,
                // The list's later pages are asked in the sign-in state HomeViewModel asked the first in.
                DefaultMarketplaceClientProvider(creditAnonClient, creditAuthClient,
                    if (isOAuthTokenEnabled && !isPreLoginFromMySync) AuthState.POST_LOGIN else AuthState.PRE_LOGIN)
            )
        }

        return viewModel(factory = offersViewModelFactory)
    }

    @Composable
    override fun providePartnerBrandsViewModel(): PartnerBrandsViewModel {
        val partnerBrandsViewModelFactory =
            PartnerBrandsViewModel.createViewModelFactory(analyticsHelper, DataStore)

        return viewModel(factory = partnerBrandsViewModelFactory)
    }

    @Composable
    override fun provideRecentlyViewedViewModel(): RecentlyViewedViewModel {
        // Recently viewed gets only DataStore, with no analytics helper or clients.
        val recentlyViewedViewModelFactory =
            RecentlyViewedViewModel.createViewModelFactory(DataStore)

        return viewModel(factory = recentlyViewedViewModelFactory)
    }

    @Composable
    override fun provideRetailCardViewModel(): RetailCardViewModel {
        // The cached response under "owcsResponse" is read while composing. A missing entry passes
        // null, but a stored value of another type would throw ClassCastException at the cast.
        val retailCardViewModelFactory = RetailCardViewModel.createViewModelFactory(
            analyticsHelper,
            DataStore,
            DataStore.retrieve("owcsResponse") as OWCSResponse?
        )

        return viewModel(factory = retailCardViewModelFactory)
    }

    @Composable
    override fun provideSearchViewModel(): SearchViewModel {
        // Search gets only analyticsHelper, so its factory is built inline.
        return viewModel(factory = SearchViewModel.createViewModelFactory(analyticsHelper))
    }
}
