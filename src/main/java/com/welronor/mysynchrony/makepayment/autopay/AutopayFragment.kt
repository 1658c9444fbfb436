/*
 * Shows the autopay setup screen in Compose from AutopayViewModel state and routes each user
 * action. Next opens the review screen with the state turned into AutopayInfo. Adding a payment
 * method opens AddPaymentMethodFragment in the activity container. Every other action goes to the
 * view model. The add screen's result comes back through an activity-level listener keyed
 * "addBankAction" and becomes a view model action. Edit mode comes from the newInstance argument,
 * is passed to the view model in onCreate, and picks the toolbar title and the page-view analytics
 * event.
 */
package com.welronor.mysynchrony.makepayment.autopay

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodFragment
import com.welronor.mysynchrony.makepayment.autopay.AutopayViewModel.Action
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.DisplayLoading
import javax.inject.Inject

class AutopayFragment : ComposeFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The delegate is lazy, so viewModelFactory is read on first access, which comes after the
     * injection in onAttach.
     */
    private val viewModel: AutopayViewModel by viewModels { viewModelFactory }

    @Composable
    override fun Content() {
        val uiState = viewModel.state.collectAsState().value
        if (uiState.isPaymentMethodsLoading) {
            DisplayLoading()
        }
        // Keyed on isEditing, the title is set again only when edit mode changes, not on every
        // recomposition.
        LaunchedEffect(uiState.isEditing) {
            requireOverlayFragment().toolbar.setTitle(
                if (uiState.isEditing) {
                    getString(R.string.autopay_edit_header)
                } else {
                    getString(R.string.autopay_header)
                }
            )
        }
        if (uiState.isEditing) {
            TrackPageViewEvent(with(AutoPayAnalytics) { analyticsHelper.modifyAutoPayEditEvent() })
        } else {
            TrackPageViewEvent(with(AutoPayAnalytics) { analyticsHelper.enrollInAutoPayStartEvent() })
        }
        AutopayContent(uiState) { action ->
            when (action) {
                is Action.NextButtonClick -> addToParentContainer(
                    ReviewAutopayFragment.newInstance(
                        uiState.toAutopayInfo(),
                        uiState.isEditing
                    )
                )
                is Action.AddPaymentMethodClicked -> {
                    // The view model gets the click as well as the navigation below.
                    viewModel.dispatch(action)
                    // isReplacing = false adds the screen on top, so this fragment stays alive to
                    // receive the result through its registered listener.
                    addOrReplaceFragment(
                        requireActivity().supportFragmentManager, R.id.main_content,
                        AddPaymentMethodFragment(), isReplacing = false
                    )
                }
                else -> viewModel.dispatch(action)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before onCreate touches viewModel, or viewModelFactory would be
        // uninitialized.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments throw IllegalStateException, so the fragment must be built through
        // newInstance. A bundle lacking the key means not editing.
        val isEditing = arguments?.getBoolean(EXTRA_IS_EDITING, false) ?: error("Required value was null.")
        if (isEditing) {
            viewModel.startEditing()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerAddBankListener()
    }

    private fun registerAddBankListener() {
        // The listener is on the activity's manager because the add screen is added there. Tying
        // it to this lifecycle removes it on destroy.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "addBankAction",
            this
        ) { _, bundle ->
            val action: AddPaymentMethodFragment.Companion.Action? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33+ uses the typed getter. Older versions use the deprecated one with a
                    // safe cast, so a wrong type gives null.
                    bundle.getParcelable("result", AddPaymentMethodFragment.Companion.Action::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("result") as? AddPaymentMethodFragment.Companion.Action
                }
            // A missing or unreadable result is ignored.
            if (action != null) {
                // Close maps to AddPaymentMethodClosed. Success passes its accountId to
                // PaymentMethodAdded.
                when (action) {
                    AddPaymentMethodFragment.Companion.AddBankClose -> viewModel.dispatch(Action.AddPaymentMethodClosed)
                    is AddPaymentMethodFragment.Companion.AddBankSuccess -> viewModel.dispatch(Action.PaymentMethodAdded(action.accountId))
                }
            }
        }
    }

    /**
     * Reads the current state value directly, outside composition.
     */
    override fun getTitle(): String = getString(
            if (viewModel.state.value.isEditing) R.string.autopay_edit_header else
                R.string.autopay_header
        )

    companion object {
        private const val EXTRA_IS_EDITING = "isEditing"
        fun newInstance(isEditing: Boolean): AutopayFragment {
            val fragment = AutopayFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_IS_EDITING, isEditing)
            fragment.arguments = args
            return fragment
        }
    }
}
