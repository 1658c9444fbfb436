package com.welronor.mysynchrony.login.welcome

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject

class GreetingFragment : ComposeFragment() {

  @Composable
  override fun Content() {
    GreetingScreen(
      onRetry = { onRetry() },
      onContinue = { onContinue() }
    )
  }

  /**
   * Retry and continue both just advance the shared destination.
   */
  private fun onRetry() {
    viewModel.updateDestination()
  }

  private fun onContinue() {
    viewModel.updateDestination()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must run before the factory is read on the next line.
    BaseApplication.getDaggerComponent().inject(this)
    // Activity scope shares one WelcomeViewModel with other fragments in the same activity.
    viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WelcomeViewModel::class.java)
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: WelcomeViewModel
}
