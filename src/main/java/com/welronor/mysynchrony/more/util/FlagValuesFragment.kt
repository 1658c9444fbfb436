package com.welronor.mysynchrony.more.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject

class FlagValuesFragment : ComposeFragment() {
    override val title2: String
        get() = "Flags"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy: viewModelFactory is first read on first viewModel access, which must follow injection
     * in onAttach.
     */
    val viewModel: FlagValuesViewModel by viewModels { viewModelFactory }


    @Composable
    override fun Content() {
        // Content recomposes whenever the state flow emits.
        val state = viewModel.state.collectAsState()
        showFlagValues(state.value.flags)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills the lateinit viewModelFactory.
        BaseApplication.daggerComponent.inject(this)
    }
}
