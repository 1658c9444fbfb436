/*
 * Shows the welcome logo screen and, once the logo animation ends, asks the WelcomeViewModel to
 * run pre-login checks. onAttach injects the factory and fetches the view model before Content is
 * composed, so the completion callback finds it set. While this fragment is created, back presses
 * finish the whole task.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.os.Bundle
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject

class WelcomeLogoFragment : ComposeFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var welcomeViewModel: WelcomeViewModel

    @Composable
    override fun Content() {
        showLogoContent (onAnimationComplete = {
            welcomeViewModel.showPreLoginChecks()
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)
        // The provider is scoped to the activity, so fragments of that activity share the same
        // WelcomeViewModel instance.
        welcomeViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WelcomeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back on this screen closes the app instead of navigating back
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            activity?.finishAffinity()
        }.isEnabled = true
    }
}
