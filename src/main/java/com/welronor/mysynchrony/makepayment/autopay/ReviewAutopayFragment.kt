/*
 * Runs the autopay review step: it reads the autopay details and editing flag from the arguments,
 * builds a view model for them, and renders the review screen in Compose. The primary button sends
 * either an authorize or a modify request through that view model, depending on the editing flag.
 * The view model's review service state then decides what comes next: a loading indicator, a
 * one-time move to the confirmation screen on success, or an error sheet whose actions either go
 * back one screen or leave the flow.
 */
package com.welronor.mysynchrony.makepayment.autopay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider

import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.makepayment.MakePaymentFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.webview.WebviewActivity

import javax.inject.Inject

class ReviewAutopayFragment : ComposeFragment() {
    @Inject
    lateinit var assistedViewModelFactory: ReviewAutopayAssistedViewModelFactory

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView from the assisted factory with the autopay info from the arguments,
     * and read by Content, so it must be set before the view is composed.
     */
    private lateinit var viewModel: ReviewAutopayViewModel
    /**
     * Shared with the activity and created lazily with the injected factory, so injection in
     * onAttach has to happen before the first access.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    companion object {
        /**
         * The argument keys written here must match the ones read in onCreateView, which fails if
         * they are missing.
         */
        fun newInstance(autopayInfo: AutopayInfo, isEditing: Boolean): ReviewAutopayFragment {
            val fragment = ReviewAutopayFragment()
            val args = Bundle().apply {
                putParcelable("autopayInfo", autopayInfo)
                putBoolean("isEditing", isEditing)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle() = getString(R.string.make_payment_title)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills both injected factories, and must run before mainViewModel or the assisted factory
        // is used.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // checkNotNull throws IllegalStateException when the fragment has no arguments or no
        // autopay info in them.
        val autopayInfo = checkNotNull(arguments?.getParcelable<AutopayInfo>("autopayInfo"))
        val isEditing = checkNotNull(arguments?.getBoolean("isEditing"))
        viewModel = assistedViewModelFactory.create(autopayInfo)
        viewModel.setEditing(isEditing)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun Content() {
        val analyticsHelper = LocalAnalyticsHelper.current
        val uiState = viewModel.state.collectAsState().value
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // The page-view label depends on the mode: modifyautopay when editing, and enrollinautopay
        // for a new enrollment.
        if (uiState.isEditing) {
            TrackPageViewEvent(
                analyticsEvent = with(AutoPayAnalytics) { analyticsHelper.reviewAutoPayEvent("modifyautopay") }
            )

        } else {
            TrackPageViewEvent(
                analyticsEvent = with(AutoPayAnalytics) { analyticsHelper.reviewAutoPayEvent("enrollinautopay") }
            )

        }
        when (uiState.autopayReviewState) {
            AutopayReviewServiceState.Loading -> showLoading()
            is AutopayReviewServiceState.Success -> {
                hideLoading()
                // Keyed on the success state, so the confirmation fragment is added once for each
                // success value rather than on every recomposition.
                LaunchedEffect(uiState.autopayReviewState) {
                    addToParentContainer(AutopayEnrollConfirmationFragment.newInstance(uiState.autopayInfo, uiState.isEditing)
                    )
                }
            }
            is AutopayReviewServiceState.Error -> {
                hideLoading()
                AutopayEnrollmentError(
                    uiState,
                    onDismissRequest = {
                        dismissFragment()
                    },
                    onGotItClicked = {
                        navigateOnExit()
                    },
                    bottomSheetState
                )
            }

            // Nothing extra is shown before a request is sent, and the review screen below is
            // still drawn.
            AutopayReviewServiceState.Initial -> {

            }
        }

        // Drawn in every state, underneath the loading indicator or the error sheet.
        ReviewAutopayScreen(
            state = uiState,
            onTermsClick = { openTermsConditions() },
            onEditClick = { dismissFragmentFromSheet() },
            onPrimaryClick = { onToggleAutopay(uiState) }
        )
    }

    // Returns to the make-payment screen when the flow started there, otherwise clears the stack.
    private fun navigateOnExit(){
        // Defaults to false when the key is absent from the arguments.
        val isMakePaymentClicked = arguments?.getBoolean("MAKE_A_PAYMENT_BUTTON_CLICKED", false) ?: false
        val isOnMakePaymentScreen = parentFragmentManager.findFragmentByTag(MakePaymentFragment::class.simpleName) != null
        // For example, if the flag is false but a MakePaymentFragment is found in the parent
        // manager, the whole back stack is cleared and a new make-payment screen is added. If
        // neither holds, the stack is cleared and the activity view model is told that autopay
        // data needs a refresh.
        if (isMakePaymentClicked || isOnMakePaymentScreen) {
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            addToParentContainer(MakePaymentFragment())
        } else {
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            mainViewModel.setAutopayRefreshRequired(true)
        }
    }

    private fun dismissFragment() {
        parentFragmentManager.popBackStack()
    }

    private fun dismissFragmentFromSheet() {
        parentFragmentManager.popBackStack()
    }

    private fun onToggleAutopay(uiState: ReviewAutopayViewModel.UiState) {
        // A new enrollment authorizes, while editing an existing autopay sends a modify request
        // instead.
        if(!uiState.isEditing){
            viewModel.onAuthorizeClick()
        } else {
            viewModel.onModifyAutoPayClick()
        }
    }

    private fun openTermsConditions() {
        // Passes a title and a screen key to the web view activity as intent extras.
        val intent = Intent(context, WebviewActivity::class.java)
        intent.putExtra("TITLE", getString(R.string.autopay_lirm_title))
        intent.putExtra("SCREEN", "AUTOPAY_TERMS_CONDITIONS")
        startActivity(intent)
    }
}
