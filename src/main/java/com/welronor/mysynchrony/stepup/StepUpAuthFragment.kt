/*
 * Runs a step-up authentication screen as a Compose fragment. onViewCreated reads a StepUpAction
 * from the arguments and starts it on the activity-scoped shared view model, whose state then
 * drives the screen. StepUpView reports success, failure or cancel, and each report is forwarded
 * to the shared model only while its state is InProgress. When the state becomes a terminal value,
 * a LaunchedEffect pops the fragment. Injection in onAttach must come before either view model
 * delegate is first read, and the shared state is reset only when the fragment is permanently
 * removed.
 */
package com.welronor.mysynchrony.stepup

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.domain.Auth
import javax.inject.Inject

/**
 * Hosts the step-up authentication view.
 *
 * Uses [StepUpSharedViewModel] (scoped to the host activity) for the step-up state,
 * and a local [StepUpViewModel] that provides the parameters for [StepUpView].
 */
class StepUpAuthFragment : ComposeFragment() {

    /**
     * Filled in by the Dagger component in onAttach; both view model delegates read it lazily on
     * first access, so neither may be touched before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** Provides the step-up view parameters. */
    private val viewModel: StepUpViewModel by viewModels { viewModelFactory }

    /** Shared with host activity — owns the step-up state. */
    private val sharedViewModel: StepUpSharedViewModel by activityViewModels { viewModelFactory }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // collectAsState recomposes on every new state, and the callbacks passed to StepUpView
        // below capture the value read in the current composition.
        val stepUpState = sharedViewModel.state.collectAsState().value
        // Leave the screen once the flow has ended
        LaunchedEffect(stepUpState) {
            // The effect is keyed on the state, so it runs again on each change; any state other
            // than these three leaves the screen open.
            if (stepUpState is StepUpState.AuthError ||
                stepUpState is StepUpState.AuthSuccess ||
                stepUpState is StepUpState.Canceled
            ) {
                navigateBack()
            }
        }
        Scaffold(
            topBar = {
                Surface(shadowElevation = 4.dp) {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = { navigateBack() }) {
                                Icon(
                                    imageVector = Icons.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = Color.Transparent,
                        )
                    )
                }
            }
        ) { paddingValues ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // Results are only handled while the flow is still in progress
                StepUpView(
                    viewModel.params,
                    { auth: Auth ->
                        if (stepUpState is StepUpState.InProgress) {
                            // The stepped-up auth is passed to the local view model before the
                            // shared state is told of success, which is what triggers navigation
                            // back.
                            viewModel.saveSteppedUpAuth(auth)
                            sharedViewModel.onAuthSuccess()
                        }
                    },
                    { e: StepUpWebViewError ->
                        if (stepUpState is StepUpState.InProgress) {
                            sharedViewModel.onAuthFailure(e)
                        }
                    },
                    {
                        if (stepUpState is StepUpState.InProgress) {
                            sharedViewModel.onFlowCanceled()
                        }
                    }
                )
            }
        }
    }

    /**
     * Clears shared session state when the fragment is permanently removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false during a configuration change, so the activity-scoped state survives
        // rotation and is cleared only on real removal.
        if (isRemoving) sharedViewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireOverlayFragment().hideToolbar()
        // Throws IllegalStateException when the fragment was created without the argument that
        // newInstance sets.
        val stepUpAction = checkNotNull(arguments?.getParcelable<StepUpAction>(ARG_STEP_UP_ACTION))
        // Runs on every view creation, so startAction is reached again whenever the view is
        // recreated.
        sharedViewModel.startAction(stepUpAction)
    }

    /** Pops the fragment from whichever FragmentManager hosts it. */
    fun navigateBack() {
        // Uses the parent manager's back stack when it has entries, otherwise pops the activity's
        // manager instead.
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any view model is read, because both delegates depend on the injected
        // viewModelFactory.
        BaseApplication.daggerComponent.inject(this)
    }

    companion object {
        private const val ARG_STEP_UP_ACTION = "stepUpAction"

        /**
         * Creates a [StepUpAuthFragment] with [stepUpAction] set as its argument.
         */
        fun newInstance(stepUpAction: StepUpAction): Fragment {
            val fragment = StepUpAuthFragment()
            // Kept in the arguments bundle so the action is restored together with the fragment
            // when it is recreated.
            fragment.arguments = Bundle().apply { putParcelable(ARG_STEP_UP_ACTION, stepUpAction) }
            return fragment
        }
    }
}
