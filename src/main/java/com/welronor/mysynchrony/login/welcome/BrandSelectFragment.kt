/*
 * Shows a Compose brand picker and turns the chosen brand into navigation. The activity-scoped
 * WelcomeViewModel supplies the brand list, and the fragment-scoped BrandSelectViewModel holds
 * search and selection state. A LaunchedEffect watches the selection state and either opens
 * WebIdpFragment, shows a pay-later overlay, or posts an Action to the parent under the
 * "brandSelectorAction" result key. Results that WebIdpFragment sends back under "webIdpAction"
 * are either sent to the view model as a login error or forwarded as Actions on the same key.
 * Injection in onAttach must finish before either view model is first read.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OverlayFragment
import com.welronor.mysynchrony.OverlayFragment.Companion.RootDestination
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel.UiState.BrandSelectionState.PSCC
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel.UiState.BrandSelectionState.RC
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel.UiState.BrandSelectionState.USI
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel.UiState.BrandSelectionState.Unsupported
import com.welronor.mysynchrony.login.welcome.universal.USINavigation
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.navigation.commitOnStart
import com.welronor.mysynchrony.utils.toBrand
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.onering.brands.domain.Brand

class BrandSelectFragment : ComposeFragment() {

    companion object {

        private const val ARG_SHOULD_INITIATE_SEARCH = "shouldInitiateSearch"

        /**
         * The flag goes into the arguments Bundle so it survives recreation, and onCreate reads it
         * back.
         */
        fun newInstance(shouldInitiateSearch: Boolean): BrandSelectFragment {
            val fragment = BrandSelectFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_SHOULD_INITIATE_SEARCH, shouldInitiateSearch)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Every Action is Parcelable because postResult stores it in a Bundle under the "result"
         * key.
         */
        sealed class Action: Parcelable

        @Parcelize
        data object PSCCSelected : Action()
        @Parcelize
        data class USISelected(val usiNavigation: USINavigation) : Action()
        @Parcelize
        data object Authenticated : Action()
    }

    /**
     * Set in onAttach; the lazy viewModels delegate reads it on first access, so nothing may touch
     * viewModel before injection.
     */
    @Inject
    lateinit var viewModelFactory : ViewModelProvider.Factory

    private val viewModel by viewModels<BrandSelectViewModel> { viewModelFactory }
    /**
     * Scoped to the activity, so this fragment shares its brand state with other fragments of the
     * same activity.
     */
    private lateinit var welcomeViewModel: WelcomeViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the next line, which needs the injected factory.
        BaseApplication.appComponent.inject(this)
        welcomeViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[WelcomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is created disabled and enabled straight away, and is removed with this
        // fragment's lifecycle. While a search is active, back leaves the search; otherwise every
        // activity in the task affinity is finished.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            if (viewModel.state.value.searchInitiated) {
                viewModel.onBackPress()

            } else {
                activity?.finishAffinity()
            }
        }.also { it.isEnabled = true }

        // A missing key reads as false and null arguments give null, so in both cases the search
        // is not started.
        if (arguments?.getBoolean(ARG_SHOULD_INITIATE_SEARCH) == true) {
            viewModel.onSearchFocused()
        }
    }

    @Composable
    override fun Content() {
        val wvmState by welcomeViewModel.state.collectAsState()
        val uiState by viewModel.state.collectAsState()

        val brandSelectionState = uiState.brandSelectionState

        // Re-runs whenever the selection state changes. Each handled branch acts once and then
        // calls resetBrandSelection on the view model; any other state falls to else and does
        // nothing here.
        LaunchedEffect(brandSelectionState) {
            when (brandSelectionState) {
                is RC -> {
                    // Launch embedded WebView
                    with(brandSelectionState) {
                        showWebIdpFragment(rcClientData)
                    }
                    viewModel.resetBrandSelection()
                }

                PSCC -> {
                    postResult(PSCCSelected)
                    viewModel.resetBrandSelection()
                }

                is USI -> {
                    postResult(USISelected(brandSelectionState.usiNavigation))
                    viewModel.resetBrandSelection()
                }
                is Unsupported.PayLater -> {
                    showPayLaterOverlay()
                    viewModel.resetBrandSelection()
                }
                else -> Unit
            }
        }

        // The clear button sends an empty string as the new search text. handleUnsupported only
        // opens a URL for Unsupported.Other, while PayLater is handled by the effect above.
        BrandSelectScreen(
            brands = wvmState.brandsState,
            uiState = uiState,
            onCloseBrandRequest = { viewModel.onBackPress() },
            onSearchTextChanged = { viewModel.onSearchTextChanged(it) },
            onSearchFocusChanged = { focused -> viewModel.onSearchFocusChanged(focused) },
            onSearchPressed = { viewModel.onSearchFocused() },
            onSearchClearPressed = { viewModel.onSearchTextChanged("") },
            onBrandSelected = {
                viewModel.onBrandSelected(it.toBrand())
                analyticsHelper.recordBreadcrumb("Click Event", mapOf("Context" to (it.name + " selected")))
            },
            onErrorRetryClicked = { viewModel.clearBrandSelection() },
            handleUnsupported = { unsupported ->
                if (unsupported is Unsupported.Other) {
                    openUrl(unsupported.callbackUrl)
                }
            },
            openSynchronyWebsite = { openSynchronyWebsite() },
            onSkipPressedNotListedPressed = {
                with(MultiLoginAnalytics) { analyticsHelper.trackDontSeeAccount() }
                viewModel.selectDefaultBrand()
            }
        )
    }

    /**
     * Opens a fixed external site through ACTION_VIEW, with query parameters that tag the app
     * channel.
     */
    private fun openSynchronyWebsite() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.synchrony.com/?client=paysol&app=mysynchrony&CHANNEL_KEY=MYSYNCHRONY_ANDROID")
            )
        )
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app can handle the Intent.
     */
    private fun openUrl(url: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }

    /**
     * The listener is registered before the transaction so the child's result has somewhere to go.
     * Adding to the back stack lets back pop the WebIdpFragment out of shared_view_container
     * again.
     */
    private fun showWebIdpFragment(
        rcClientData: RCClientData,
    ) {
        registerWebIdpListener()

        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, 0, 0, R.anim.slide_out_down)
            .replace(
                R.id.shared_view_container,
                WebIdpFragment.newInstance(
                    rcClientData = rcClientData,
                    isFromBrandSelect = true
                )
            )
            .addToBackStack(null)
            .commitOnStart(lifecycle)
    }

    /**
     * Adds an overlay that has an empty title and a fixed URL.
     */
    private fun showPayLaterOverlay() {
        addToParentContainer(
            OverlayFragment.newInstance(
                RootDestination.MfeItem(
                    title = "",
                    url = "https://www.synchrony.com/quickaccess/signin/paylater"
                ),
            )
        )
    }

    /**
     * FragmentManager keeps one listener per key, so each call replaces the one set on an earlier
     * brand selection. The listener is tied to this fragment's lifecycle.
     */
    private fun registerWebIdpListener() {
        parentFragmentManager.setFragmentResultListener(
            "webIdpAction",
            this
        ) { _, bundle ->
            val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "result",
                    WebIdpFragment.Companion.Action::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("result") as? WebIdpFragment.Companion.Action
            }

            // Close and a missing result are ignored. An error stays on this screen through the
            // view model, while USI navigation and authentication are passed up as this fragment's
            // own Actions.
            when (action) {
                WebIdpFragment.Companion.Action.Close -> Unit
                is WebIdpFragment.Companion.Action.Error -> {
                    viewModel.setLoginError(action.webIdpError)
                }

                is WebIdpFragment.Companion.Action.NavigateToUSI -> {
                    postResult(
                        USISelected(action.usiNavigation)
                    )
                }

                WebIdpFragment.Companion.Action.Authenticated -> {
                    postResult(Authenticated)
                }

                null -> Unit
            }
        }
    }

    /**
     * Published on the fragment manager that hosts this fragment. A result stays stored until a
     * listener for "brandSelectorAction" consumes it, and a newer one replaces it.
     */
    private fun postResult(result: Action) {
        val bundle = Bundle()
        bundle.putParcelable("result", result)
        setFragmentResult("brandSelectorAction", bundle)
    }
}

internal fun onBrandsListShown(analyticsHelper: AnalyticsHelper) {
    with(MultiLoginAnalytics) { analyticsHelper.trackAccountSearch() }
}

/**
 * The caller must pass an Error state; any other ServiceState throws ClassCastException. A null
 * throwable message is recorded as the text "null".
 */
internal fun onBrandsLoadFailed(analyticsHelper: AnalyticsHelper, state: ServiceState<List<Brand>>) {
    with(MultiLoginAnalytics) { analyticsHelper.trackApiLoadError((state as ServiceState.Error).throwable.message.toString()) }
}
