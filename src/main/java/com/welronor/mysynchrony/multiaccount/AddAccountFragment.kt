/*
 * Shows the add-missing-accounts screen in Compose, rendering the add-account view model's state
 * and routing the user's actions. A back action pops the activity's fragment back stack, and every
 * other action goes to the view model. When the add-account result turns to Success, the
 * activity-scoped main view model is set to loading. Dagger injection in onAttach must run before
 * either view model is first read, because both lazy delegates build through the injected factory.
 */
package com.welronor.mysynchrony.multiaccount

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject

class AddAccountFragment : ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Fragment-scoped and created lazily on first access, so it needs viewModelFactory to be
     * injected by then.
     */
    private val accountViewModel: AddAccountViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the host activity, so setLoading reaches the instance the activity holds, not one
     * private to this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    @Composable
    override fun Content() {
        // Reading the collected value makes Content recompose on every emission, while the effect
        // below reruns only when addAccountState itself changes.
        val state = accountViewModel.state.collectAsState().value
        // Once an account was added successfully, let the main screen show its loading state.
        LaunchedEffect(state.addAccountState) {
            if (state.addAccountState is AddAccountViewModel.AddAccountServiceState.Success) {
                mainViewModel.setLoading(true)
            }
        }
        Scaffold {
            ScaffoldContent(state, this@AddAccountFragment, it)
        }
    }

    @Composable
    private fun ScaffoldContent(
        state: AddAccountViewModel.UiState,
        fragment: AddAccountFragment,
        paddingValues: PaddingValues
    ) {
        Box(modifier = Modifier.padding(paddingValues), contentAlignment = Alignment.Center) {
            AddMissingAccountContent(state, fragment::handleAction)
        }
    }

    /**
     * Back is handled here and never reaches the view model.
     */
    private fun handleAction(action: AddAccountViewModel.Action) {
        if (action == AddAccountViewModel.Action.BackClicked) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            accountViewModel.onAction(action)
        }
    }

    override fun getTitle(): String = getString(R.string.add_missing_accounts)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit factory; reading either view model before this line would throw.
        BaseApplication.daggerComponent.inject(this)
        with(AddAccountAnalytics) { analyticsHelper.trackStart() }
    }
}
