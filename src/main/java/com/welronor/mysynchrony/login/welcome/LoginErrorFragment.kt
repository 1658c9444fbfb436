package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject

class LoginErrorFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var welcomeViewModel: WelcomeViewModel

    private var webIdpError: WebIdpError? = null
    private var shouldNavigateBack: Boolean = false

    @Composable
    override fun Content() {
        // Only CustomerSupport gets the dedicated screen; a missing or any other error falls back
        // to the generic dialog.
        when (webIdpError) {
            WebIdpError.CustomerSupport -> WebIdPErrorScreen { dismissError() }
            null -> showErrorDialog { dismissError() }
            else -> showErrorDialog { dismissError() }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must run first, because the next line reads viewModelFactory.
        BaseApplication.daggerComponent.inject(this)
        // Activity scope means dismissal acts on the same WelcomeViewModel instance the host
        // activity holds.
        welcomeViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            WelcomeViewModel::class.java
        )

        val bundle = requireArguments()
        // The typed getParcelable exists from API 33; older releases need the deprecated call, and
        // as? yields null on a type mismatch.
        webIdpError = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ERROR_PAYLOAD_KEY, WebIdpError::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(ERROR_PAYLOAD_KEY) as? WebIdpError
        }
        shouldNavigateBack = requireArguments().getBoolean(SHOULD_NAVIGATE_BACK, false)
    }

    private fun dismissError() {
        if (shouldNavigateBack) {
            parentFragmentManager.popBackStack()
        } else {
            welcomeViewModel.showBrandSearch()
        }
    }

    companion object {

        private const val ERROR_PAYLOAD_KEY = "WEB_IDP_ERROR"
        private const val SHOULD_NAVIGATE_BACK = "SHOULD_NAVIGATE_BACK"

        /**
         * Arguments travel in a Bundle so they survive fragment recreation through the no-argument
         * constructor.
         */
        fun newInstance(
            webIdpError: WebIdpError,
            shouldNavigateBack: Boolean = false
        ): LoginErrorFragment {
            val fragment = LoginErrorFragment()
            val bundle = Bundle()
            bundle.putParcelable(ERROR_PAYLOAD_KEY, webIdpError)
            bundle.putBoolean(SHOULD_NAVIGATE_BACK, shouldNavigateBack)
            fragment.arguments = bundle
            return fragment
        }
    }
}
