package com.welronor.mysynchrony.multiaccount

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BottomNavFragment
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.OverlayFragment.Companion.RootDestination
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.utils.LocalShimmerPlaybackTracker
import com.welronor.mysynchrony.utils.ShimmerPlaybackTracker
import javax.inject.Inject

/**
 * The accounts tab: the signed-in user's accounts, the marketplace tile and the add-account
 * entry. Opening an account or a rewards page shows it in an overlay above the tabs.
 */
internal class MultiAccountJetpackFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var shimmerPlaybackTracker: ShimmerPlaybackTracker

    private val viewModel: AccountsViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchAccounts()
    }

    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()
        CompositionLocalProvider(LocalShimmerPlaybackTracker provides shimmerPlaybackTracker) {
            MultiAccountView(
                state = state,
                onErrorDialogDismiss = { viewModel.hideOverlay() },
                onAccountClick = { account ->
                    viewModel.selectAccount(account)
                    showOverlay(RootDestination.AccountSummary)
                },
                onMarketPlaceTileCtaClick = { (parentFragment as? BottomNavFragment)?.selectTab(2) },
                onMarketPlaceTileCloseClick = { viewModel.hideOverlay() },
                onAddAccountClick = { showOverlay(RootDestination.AddAccount) },
                onRewardsClick = { account ->
                    viewModel.trackRewardsTap(account)
                    showOverlay(RootDestination.MfeItem(viewModel.getDisplayName(account), viewModel.getRewardsUrl(account)))
                },
                onBannerDisplayed = { banner -> viewModel.trackBannerDisplay(banner) },
            )
        }
    }

    private fun showOverlay(destination: RootDestination) {
        addOrReplaceFragment(
            requireActivity().supportFragmentManager,
            R.id.root_layout,
            OverlayFragment.newInstance(destination),
        )
    }
}
