/*
 * Hosts a web sign-in screen in Compose and reports its outcome to the launching screen as a
 * fragment result. newInstance packs client data and a brand-select flag into the arguments,
 * onAttach injects the factory, onCreateView builds the view model from those arguments, and
 * Content then renders whatever authorize state the view model exposes. Error, success and close
 * send an Action under the "webIdpAction" request key and pop this fragment. The not-started state
 * shows the web login and routes its callbacks back into the view model. The showLoading and
 * hideLoading overrides toggle the exit prompt, so the real spinner is reached only through super.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.login.welcome.universal.RecoveryFlowType
import com.welronor.mysynchrony.login.welcome.universal.USINavigation
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class WebIdpFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: WebIdpAssistedViewModelFactory

    @Inject
    lateinit var oneTrustHandler: OneTrustSDkEventHandler

    private lateinit var viewModel: WebIdpViewModel

    @Composable
    override fun Content() {
        // Clear browser cookies
        val cookieManager = CookieManager.getInstance()
        // These lines run on every composition of Content, not once, so cookies are cleared again
        // on each recomposition.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        val uiState = viewModel.uiState.collectAsState().value
        val analyticsHelper = LocalAnalyticsHelper.current

        when (val authorizeState = uiState.authorizeState) {
            is WebIdpViewModel.WebIdpState.Error -> {
                // The super call hides the real spinner; this class's own hideLoading would only
                // dismiss the exit prompt.
                super.hideLoading()
                sendResult(Action.Error(WebIdpError.Generic))
                popBackStackIfStarted()
            }

            WebIdpViewModel.WebIdpState.Loading -> super.showLoading()
            is WebIdpViewModel.WebIdpState.NavigateToUSI -> {
                super.hideLoading()
                sendResult(Action.NavigateToUSI(authorizeState.usiNavigation))

                // For a USI hand-off, the fragment is removed only when opened from brand select;
                // otherwise it stays on the back stack after sending the result.
                if (uiState.isFromBrandSelect) {
                    popBackStackIfStarted()
                }
            }

            is WebIdpViewModel.WebIdpState.Success -> {
                super.hideLoading()
                sendResult(Action.Authenticated)
                popBackStackIfStarted()
            }

            WebIdpViewModel.WebIdpState.NotStarted -> showWebIdp(
                uiState.webData,
                uiState.isUSIEnabled,
                { cancelAuth() },
                { code -> submitCode(code) },
                uiState.showExitPrompt,
                { error -> handleError(analyticsHelper, uiState, error) },
                { closeFragment() },
                { retry() },
                { type -> onRecovery(type) },
                { onRefresh() },
                oneTrustHandler
            )
        }
    }

    // User actions

    override fun showLoading() {
        // Cancel and back press both come here, so they show a confirmation prompt instead of
        // leaving the screen directly.
        viewModel.showExitPrompt()
    }

    override fun hideLoading() {
        viewModel.hideExitPrompt()
    }

    private fun cancelAuth() {
        this.showLoading()
    }

    private fun closeFragment() {
        this.sendResult(Action.Close)
        this.popBackStackIfStarted()
    }

    private fun retry() {
        this.hideLoading()
    }

    private fun onRecovery(recoveryFlowType: RecoveryFlowType) {
        this.viewModel.navigateToRecoveryFlow(recoveryFlowType)
    }

    private fun onRefresh() {
        viewModel.navigateToUsiLogin()
    }

    private fun popBackStackIfStarted() {
        // A nested fragment pops from its parent's manager, and a top-level one from the
        // activity's manager.
        val manager = if (parentFragment != null) {
            parentFragmentManager
        } else {
            requireActivity().supportFragmentManager
        }

        // The pop is skipped when the lifecycle is below STARTED, so the fragment stays on the
        // stack even though its result was already sent.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            manager.popBackStack()
        }
    }

    private fun submitCode(code: String) {
        viewModel.onWebLoginSuccess(code)
    }

    private fun handleError(
        analyticsHelper: AnalyticsHelper,
        startData: WebIdpViewModel.UiState,
        error: WebIdpError
    ) {
        this.sendResult(Action.Error(error))
        this.popBackStackIfStarted()
        // This logs the message stored in the UI state, not the WebIdpError passed in.
        with(MultiLoginAnalytics) { analyticsHelper.trackWebLoadError(startData.errorMessage) }
    }

    private fun onBackPressed(backPressedCallback: OnBackPressedCallback) {
        this.showLoading()
    }

    private fun sendResult(action: Action) {
        val bundle = Bundle()
        // Action is Parcelable so it fits in the Bundle; the listener reads it back under the
        // "result" key.
        bundle.putParcelable(WEB_IDP_RESULT, action)
        setFragmentResult(WEB_IDP_ACTION, bundle)
    }

    // Lifecycle methods

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish here, before onCreateView, which uses viewModelFactory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered disabled and then enabled at once. While this fragment is at
        // least STARTED, back presses open the exit prompt instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            onBackPressed(this)
        }.apply { isEnabled = true }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Missing client data is a hard failure, so callers must go through newInstance.
        val rcData = arguments?.getParcelable<RCClientData>(ARG_RC_CLIENT_DATA)
            ?: throw IllegalStateException("Required value was null.")

        val isFromBrandSelect = arguments?.getBoolean(ARG_IS_FROM_BRAND_SELECT) ?: false
        // viewModel is assigned only here, so Content must not run before onCreateView.
        viewModel = viewModelFactory.create(rcData, isFromBrandSelect)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        private const val WEB_IDP_ACTION = "webIdpAction"
        private const val WEB_IDP_RESULT = "result"
        private const val ARG_RC_CLIENT_DATA = "rcClientData"
        private const val ARG_IS_FROM_BRAND_SELECT = "isFromBrandSelect"

        /**
         * Both arguments are stored in the fragment's arguments Bundle, where onCreateView reads
         * them back by the same keys.
         */
        fun newInstance(rcClientData: RCClientData, isFromBrandSelect: Boolean = false): WebIdpFragment {
            return WebIdpFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_RC_CLIENT_DATA, rcClientData)
                    putBoolean(ARG_IS_FROM_BRAND_SELECT, isFromBrandSelect)
                }
            }
        }

        /**
         * These are the four outcomes a result listener can receive; Error and NavigateToUSI carry
         * a payload that must itself be Parcelable.
         */
        sealed class Action : Parcelable {
            @Parcelize
            data object Authenticated : Action()

            @Parcelize
            data object Close : Action()

            @Parcelize
            data class Error(val webIdpError: WebIdpError) : Action()

            @Parcelize
            data class NavigateToUSI(val usiNavigation: USINavigation) : Action()
        }
    }
}
