/*
 * Shows the payment review screen for a MakePaymentInfo passed in the fragment arguments, and
 * reacts to the view model's submission state. Dagger injection runs in onAttach, and the view
 * model is then created in onCreateView before the Compose content reads it. On success the
 * fragment refreshes the activity-scoped view model and adds the confirmation screen. On error it
 * shows either a duplicate-payment sheet or a generic failure sheet, and their buttons navigate
 * back. The review content is rendered in every state.
 */
package com.welronor.mysynchrony.makepayment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.makepayment.composables.paymentAlreadyScheduledBottomSheet
import com.welronor.mysynchrony.makepayment.composables.paymentUnsuccessfulBottomSheet
import com.welronor.mysynchrony.makepayment.composables.reviewPaymentContent
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject

class ReviewPaymentFragment : ComposeFragment() {
    /**
     * Assigned in onCreateView, so Content must not run before that or the lateinit access throws.
     */
    private lateinit var viewModel: ReviewPaymentViewModel
    /**
     * Scoped to the activity, so it outlives this fragment. It is built with the injected factory,
     * which exists only after onAttach has run injection.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var assistedViewModelFactory: ReviewPaymentAssistedViewModelFactory

    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        when (val paymentState = state.paymentState) {
            is ServiceState.Error -> {
                hideLoading()

                // A duplicate-payment error only offers going back to edit the details. Any other
                // error offers either a single pop or a return to the make-payment flow.
                if (paymentState.isDuplicatePaymentError) {
                    paymentAlreadyScheduledBottomSheet(
                        onEditPaymentDetailsClicked = { parentFragmentManager.popBackStack() },
                        sheetState = sheetState
                    )
                } else {
                    paymentUnsuccessfulBottomSheet(
                        onNegativeClick = { parentFragmentManager.popBackStack() },
                        onPositiveClick = { navigateBackToMakePayment() },
                        sheetState = sheetState,
                    )
                }
            }
            ServiceState.Loading -> {
                showLoading()
            }
            ServiceState.NotStarted -> {
                // Nothing to show
            }
            is ServiceState.Success -> {
                hideLoading()

                // Keyed on the success value, so the refresh and the navigation run once per
                // result rather than on every recomposition.
                LaunchedEffect(paymentState) {
                    mainViewModel.refreshState(needsRefresh = true)

                    addToParentContainer(
                        PaymentConfirmationFragment.newInstance(
                            paymentDetails = state.toMakePaymentInfo(),
                            confirmationNumber = paymentState.data.confirmationNumber,
                        ),
                    )
                }
            }
        }

        // Rendered after the when block in every state, including while a sheet or the loading
        // indicator is showing.
        reviewPaymentContent(
            state = state,
            onEditClick = { parentFragmentManager.popBackStack() },
            onAuthorizePaymentClick = { viewModel.onSubmitPaymentClick() },
        )
    }

    override fun getTitle(): String {
        return getString(R.string.payment_review)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView uses assistedViewModelFactory and before mainViewModel
        // reads viewModelFactory.
        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Throws IllegalStateException if the fragment was created without newInstance and so
        // lacks the payment info argument.
        val paymentInfo : MakePaymentInfo = checkNotNull(arguments?.getParcelable(ARG_PAYMENT_INFO))
        viewModel = assistedViewModelFactory.create(paymentInfo)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun navigateBackToMakePayment() {
        val fragmentManager = parentFragmentManager
        // When AccountSummaryFragment is in this manager, this pops up to and including the
        // back-stack entry named with MakePaymentFragment's simple class name. Otherwise it pops
        // one entry from the activity's manager.
        fragmentManager.findFragmentByTag(AccountSummaryFragment::class.simpleName)?.let {
            fragmentManager.popBackStack(MakePaymentFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            return
        }

        requireActivity().supportFragmentManager.popBackStack()
    }

    companion object {
        /**
         * The same key is written by newInstance and read in onCreateView, so the two must stay in
         * sync.
         */
        private const val ARG_PAYMENT_INFO = "payment_info"

        /**
         * @param paymentInfo Payment details to be reviewed on this screen
         * @return A new instance of fragment [ReviewPaymentFragment].
         */
        fun newInstance(paymentInfo: MakePaymentInfo) = ReviewPaymentFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PAYMENT_INFO, paymentInfo)
            }
        }
    }
}
