/*
 * Shows the Accounts list in Compose and turns taps into analytics events and overlay navigation.
 * An injected factory builds the AccountsViewModel, whose state the composable collects and
 * renders through MultiAccountView. Opening an account or its rewards first records a pending
 * navigation on the view model, then adds an OverlayFragment to the activity's container. The
 * pending entry is handed back to the view model when the activity's back stack empties or when
 * this fragment resumes.
 */
package com.welronor.mysynchrony.multiaccount

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.navigation.addToActivityContainer
import com.welronor.mysynchrony.utils.LocalShimmerPlaybackTracker
import com.welronor.mysynchrony.utils.ShimmerPlaybackTracker
import javax.inject.Inject

/** The Accounts tab: every account as a card; a tap opens that account's summary. */
class MultiAccountJetpackFragment : ComposeFragment() {

    /**
     * Set by the Dagger injection in onAttach; viewModel's lazy delegate reads it, so the view
     * model must not be touched before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var shimmerPlaybackTracker: ShimmerPlaybackTracker

    /**
     * Built lazily on first access, which here comes after onAttach has injected the factory.
     */
    private val viewModel by viewModels<AccountsViewModel> { viewModelFactory }

    /**
     * An account's summary and rewards open over the tabs, in the activity's root container, so
     * this tab stays resumed under them: the user is back at the list once that back stack is empty.
     */
    private val backToList = FragmentManager.OnBackStackChangedListener {
        // Acts only at zero entries: opening a summary makes the count 1, and popping it back to 0
        // fires the consume call.
        if (requireActivity().supportFragmentManager.backStackEntryCount == 0) viewModel.consumePendingNavigation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the listener is registered, so the listener cannot reach an
        // uninitialised viewModel.
        BaseApplication.getDaggerComponent().inject(this)
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(backToList)
    }

    override fun onDetach() {
        // Removes the same instance added in onAttach, so the activity's manager stops calling
        // into this fragment once it is detached.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(backToList)
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the list (the app goes to the background) rotates the banners when it comes back.
        viewModel.requestRefreshOnResume()
    }

    override fun onResume() {
        super.onResume()
        // Back in the app: settles that refresh request (or a navigation still pending).
        viewModel.consumePendingNavigation()
    }

    @Composable
    override fun Content() {
        // Each new state the view model emits recomposes the view.
        val state = viewModel.state.collectAsState().value
        // Gives MultiAccountView and its children this injected tracker through the composition
        // local.
        CompositionLocalProvider(LocalShimmerPlaybackTracker provides shimmerPlaybackTracker) {
            MultiAccountView(
                state = state,
                onErrorDialogDismiss = { viewModel.fetchAccounts() },
                onAccountClick = ::openAccount,
                onMarketPlaceTileCtaClick = {
                    with(MultiAccountAnalytics) { analyticsHelper.trackMarketplaceTileClick() }
                },
                onMarketPlaceTileCloseClick = {
                    with(MultiAccountAnalytics) { analyticsHelper.trackMarketplaceDisableClick() }
                    viewModel.hideOverlay()
                },
                onAddAccountClick = {
                    with(MultiAccountAnalytics) { analyticsHelper.trackAddAccountClick() }
                    addToActivityContainer(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.AddAccount))
                },
                onRewardsClick = ::openRewards,
                onBannerDisplayed = viewModel::trackBannerDisplay
            )
        }
    }

    /**
     * Logs a loan click or an account click depending on hasLoan, then opens the summary overlay.
     */
    private fun openAccount(account: Account) {
        with(MultiAccountAnalytics) {
            if (account.hasLoan) analyticsHelper.trackViewLoanClick(viewModel.getDisplayName(account))
            else analyticsHelper.trackViewAccountClick(viewModel.getDisplayName(account))
        }
        // The pending entry is recorded before the overlay is added, so the consume call made on
        // return to the list has this account to settle.
        viewModel.setPendingAccount(account.accountId)
        viewModel.selectAccount(account)
        addToActivityContainer(OverlayFragment.newInstance(OverlayFragment.Companion.RootDestination.AccountSummary))
    }

    private fun openRewards(account: Account) {
        with(MultiAccountAnalytics) { analyticsHelper.trackRewardsClick(viewModel.getDisplayName(account)) }
        viewModel.trackRewardsTap(account)
        // The rewards flag sets this pending entry apart from a summary opening of the same
        // account.
        viewModel.setPendingAccount(account.accountId, isRewardsNavigation = true)
        // The web view gets its title from string resources and its URL from the view model for
        // this account.
        addToActivityContainer(
            OverlayFragment.newInstance(
                OverlayFragment.Companion.RootDestination.MfeItem(getString(R.string.rewards_web_view_title), viewModel.getRewardsUrl(account))
            )
        )
    }
}
