/*
 * Hosts a Compose sign-in bottom sheet inside a fragment and reports the outcome to the parent as
 * a fragment result. newInstance puts the login parameters into the arguments, onCreateView reads
 * them to build the view model, and the view model's state then drives Content. Each terminal
 * state, and any back press, ends in dismissWithResult, which turns off the back callback and
 * publishes an Action under "universalSignInAction". onAttach must inject the factory before
 * onCreateView uses it.
 */
package com.welronor.mysynchrony.login.welcome.universal

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.setFragmentResult
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.data.toAuthToken
import com.welronor.mysynchrony.login.welcome.universal.UniversalSignInViewModel.USIViewState
import com.welronor.onering.auth.SyfToken
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class UniversalSignInFragment : ComposeFragment() {
    @Inject
    lateinit var viewModelFactory: UniversalSignInViewModelFactory

    private lateinit var viewModel: UniversalSignInViewModel
    private lateinit var callback: OnBackPressedCallback

    @Composable
    override fun Content() {
        // Recomposes on each emission of the view model's state, and the when maps each auth state
        // to UI or to a result.
        val state = viewModel.state.collectAsState().value

        when (state.usiAuthState) {
            USIViewState.LoadingInitialParams -> {}
            is USIViewState.ParamsLoaded -> {
                // Called from the composable body, so it runs again on each recomposition of this
                // branch.
                onParamsLoaded()

                UniversalSignInBottomSheet(
                    state.usiAuthState.params,
                    state.usiAuthState.isRCPALFlow,
                    { token -> loginWithToken(token) },
                    { onContinueClicked() },
                    { onDismissClicked() },
                )
            }
            // Terminal states draw nothing and only publish the matching Action.
            USIViewState.AuthSuccess -> dismissWithResult(Authenticated)
            USIViewState.AuthFailed -> dismissWithResult(Error)
            // Retry dismisses the sheet rather than reloading parameters.
            USIViewState.Error -> ErrorScreen { onErrorRetry() }
            USIViewState.Dismiss -> dismissWithResult(Dismiss)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before onCreateView, which reads viewModelFactory.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner and enabled at once, so back presses
        // publish Dismiss instead of doing the default navigation.
        callback =
            requireActivity().onBackPressedDispatcher
                .addCallback(this, false) { onBackPressed() }
                .also { it.isEnabled = true }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parameters: USILoginParameters? =
            arguments?.let {
                // The typed getParcelable exists from API 33. Older releases use the untyped call
                // with a safe cast, which gives null on a type mismatch.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(USI_LOGIN_PARAMS, USILoginParameters::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(USI_LOGIN_PARAMS) as? USILoginParameters
                }
            }
        // Missing or wrong-typed arguments throw IllegalStateException here, so the fragment must
        // be built through newInstance.
        viewModel =
            viewModelFactory.create(
                parameters ?: error("Required value was null."),
            )
        viewModel.loadParameters()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun onParamsLoaded() {
        analyticsHelper.recordBreadcrumb("USI - Sign-in page shown")
    }

    private fun loginWithToken(token: SyfToken) {
        viewModel.handleAuthToken(token.toAuthToken())
    }

    private fun onContinueClicked() {
        viewModel.showNativeError()
    }

    private fun onDismissClicked() {
        viewModel.dismiss()
    }

    private fun onErrorRetry() {
        viewModel.dismiss()
    }

    private fun onBackPressed() {
        dismissWithResult(Dismiss)
    }

    private fun dismissWithResult(result: Action) {
        // After a result is sent, later back presses fall through to the activity's default
        // handling.
        callback.isEnabled = false

        setFragmentResult(
            "universalSignInAction",
            Bundle().apply { putParcelable("result", result) },
        )
    }

    companion object {
        fun newInstance(usiLoginParameters: USILoginParameters) =
            UniversalSignInFragment().apply {
                arguments = Bundle().apply { putParcelable(USI_LOGIN_PARAMS, usiLoginParameters) }
            }

        private const val USI_LOGIN_PARAMS = "usiLoginParams"

        /**
         * Sealed, so a result listener can match the three outcomes exhaustively.
         */
        sealed class Action : Parcelable

        @Parcelize
        data object Authenticated : Action()

        @Parcelize
        data object Error : Action()

        @Parcelize
        data object Dismiss : Action()
    }
}
