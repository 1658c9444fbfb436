/*
 * Shows the account registration screen once the view model supplies its URL, and leaves it on
 * back press, on close, or on error. Dagger injects the factory and the consent handler in
 * onAttach, before either view model is first read. Content collects uiState and branches on
 * registerUrlState. On success it hands the URL data to RegisterAccountScreen; on error it posts
 * an "error" result under "registerAccountAction" and pops the parent back stack. While Content is
 * composed the overlay toolbar is hidden, and it returns with a back button when the effect is
 * disposed.
 */
package com.welronor.mysynchrony.registeraccount

import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject

class RegisterAccountFragment : ComposeFragment() {
    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var oneTrustHandler: OneTrustSDkEventHandler

    /**
     * viewModelFactory must already be injected when this lazy delegate first resolves, and
     * onAttach guarantees that.
     */
    private val viewModel: RegisterAccountViewModel by viewModels { viewModelFactory }

    @Composable
    override fun Content() {
        // Clear all WebView cookies, on the first composition of Content only
        remember {
            CookieManager.getInstance().removeAllCookies(null)
            // removeAllCookies runs asynchronously; flush writes the cookie store's current state
            // to persistent storage.
            CookieManager.getInstance().flush()
        }

        // Reading .value subscribes Content, so each new uiState emission recomposes it and
        // re-runs the branch below.
        val state = viewModel.uiState.collectAsState().value

        when (state.registerUrlState) {
            is ServiceState.Success -> {
                val data = state.registerUrlState.data
                RegisterAccountScreen(data, {
                    dismissFragment()
                }, oneTrustHandler)
            }
            ServiceState.Loading -> DisplayLoading()
            ServiceState.NotStarted -> {
            }
            is ServiceState.Error -> {
                // Keyed on Unit, the result is sent and the stack popped once per entry into the
                // error branch, not on every recomposition.
                LaunchedEffect(Unit) {
                    sendResult("error")
                    parentFragmentManager.popBackStack()
                }
            }
        }
        // Slide-out is disabled while this screen is shown
        DisposableEffect(Unit) {
            requireOverlayFragment().hideToolbar()
            onDispose {
                requireOverlayFragment().showToolbarWithBack()
            }
        }
    }

    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * Shared by the close action and the back callback. It sets the activity-wide loading flag
     * before popping the activity's fragment manager.
     */
    private fun dismissFragment() {
        mainViewModelLazy.setLoading(true)
        requireActivity().supportFragmentManager.popBackStack()
    }

    private fun sendResult(result: String) {
        val bundle = Bundle()
        bundle.putString("result", result)
        setFragmentResult("registerAccountAction", bundle)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)
    }

    private val mainViewModelLazy: MainViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled from the start, so back presses reach dismissFragment instead of the default pop
        // while this fragment is started.
        onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    dismissFragment()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    override fun getTitle(): String = getString(R.string.register_account)
}
