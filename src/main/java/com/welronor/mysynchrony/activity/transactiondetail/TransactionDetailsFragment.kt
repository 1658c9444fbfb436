package com.welronor.mysynchrony.activity.transactiondetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.data.OneRingPaymentRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.displayLoading
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject

class TransactionDetailsFragment: ComposeFragment() {

    @Inject
    lateinit var paymentRepository: OneRingPaymentRepository

    @Inject
    lateinit var mfeUrlBuilder: MfeUrlBuilder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var transactionsRepository: TransactionRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    /**
     * Assigned in onCreateView, and Content reads it, so it must be set before composition starts.
     */
    lateinit var viewModel: TransactionDetailViewModelV2

    @Composable
    override fun Content() {
        val state by viewModel.state.collectAsState()
        val analyticsHelper = LocalAnalyticsHelper.current
        if (state.isLoading) displayLoading()
        // Keyed on cancelPaymentState, so this runs again only when that state changes. A single
        // successful cancel refreshes the main state and posts the result once, not on every
        // recomposition.
        LaunchedEffect(state.cancelPaymentState) {
            if (state.cancelPaymentState is ServiceState.Success) {
                mainViewModel.refreshState(true)
                Bundle().apply {
                    // A null paymentId is sent as an empty string, so the result bundle always
                    // holds a String under this key.
                    putString("PAYMENT_CANCELLED", state.transaction.paymentId.orEmpty())
                }.let { setFragmentResult("CANCEL_PAYMENT_KEY", it) }
            }
        }
        TransactionDetailContent(
            state = state,
            onCancelPaymentClick = {
                TransactionDetailAnalytics.trackCancelPaymentClick(analyticsHelper = analyticsHelper)
                viewModel.showCancelPaymentDialog()
            },
            onCancelPaymentDismiss = { viewModel.resetCancelPayment() },
            onConfirmCancelPayment = { viewModel.cancelPayment() },
            onCloseCancelPaymentDialog = { viewModel.hideCancelPaymentDialog() },
            onBackButtonClick = { closeDetails() },
            onDisputeThisTransactionClick = {
                openTransactionMfe(state.transaction)
                TransactionDetailAnalytics.trackDisputeThisTransactionClick(analyticsHelper = analyticsHelper)
            },
            onManageDisputesClick = {
                openMfePage()
                TransactionDetailAnalytics.trackManageDisputesClick(analyticsHelper = analyticsHelper)
            },
            buildDisputesBanner = viewModel::caseStatus,
        )
        HandleTransactionsAnalytics(state)
    }

    @Composable
    private fun HandleTransactionsAnalytics(state: TransactionDetailViewModelV2.UiState) {
        if (state.usesMerchantFeatures) {
            TransactionDetailAnalytics.transactionEnhancedDetailsPageView(
                state.transaction.isPayment && state.transaction.isPendingOrProcessing
            )
        } else {
            TransactionDetailAnalytics.transactionDetailsPageView(trx = state.transaction, context = LocalContext.current)
        }
    }

    private fun closeDetails() {
        // A missing flag counts as false, which pops only this entry.
        if (requireArguments().getBoolean("should_close_to_ac", false)){
            // Pops every entry of the parent back stack, not just this detail screen.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val fragment = parentFragmentManager.findFragmentByTag(AccountSummaryFragment::class.simpleName)
            // Adds an account summary only when none is found under its class simple name, so it
            // is not added twice.
            if (fragment == null) addToParentContainer(
                AccountSummaryFragment(),
                addToBackStack = false
            )
        } else parentFragmentManager.popBackStack()
    }

    private fun openTransactionMfe(transaction: Transaction) {
        val url = viewModel.createDisputeUrl(transaction.transactionId.toString())
        val title = getString(R.string.olive_dispute_transaction)
        addToParentContainer(MfeWebViewFragment.newInstance(title, url))
        // Registering again with the same key replaces the previous listener. The listener is
        // bound to this fragment's lifecycle.
        parentFragmentManager.setFragmentResultListener("mfeAction", this) { _, bundle ->
            val eventType = bundle.getString("mfeEventType")
            // Results without an event type are ignored, so eligibility is only rechecked after a
            // real event.
            if (eventType == null) return@setFragmentResultListener
            viewModel.checkDisputesEligibility(transaction)
        }
    }

    private fun openMfePage() {
        val url = viewModel.manageDisputeUrl()
        val title = getString(R.string.olive_manage_disputes)
        addToParentContainer(MfeWebViewFragment.newInstance(title, url))
    }

    companion object {
        fun newInstance(
            transaction: Transaction,
            shouldCloseToAccountSummary: Boolean = false,
        ): TransactionDetailsFragment {
            return TransactionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("TRANSACTION", transaction)
                    putBoolean("should_close_to_ac", shouldCloseToAccountSummary)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit fields must be injected here, before onCreateView reads them. Reading one
        // earlier throws UninitializedPropertyAccessException.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val account = checkNotNull(session.selectedAccount)
        // newInstance always stores the transaction under this key. A missing or null value throws
        // IllegalStateException instead of building a view model with no transaction.
        val transaction: Transaction = checkNotNull(arguments?.getParcelable("TRANSACTION"))
        // Scoped to this fragment, so a recreated view reuses the existing view model. The factory
        // and its captured transaction are only used when none exists yet.
        viewModel = ViewModelProvider(
            this,
            TransactionDetailViewModelFactory(
                selectedAccount = account,
                paymentRepository = paymentRepository,
                transactionRepository = transactionsRepository,
                transaction = transaction,
                featureStore = featureStore,
                session = session,
                resourceProvider = resourceProvider,
                mfeUrlBuilder = mfeUrlBuilder,
            )
        )[TransactionDetailViewModelV2::class.java]
        requireOverlayFragment().onDetailOpened()
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed. Back
        // presses take the same path as the back button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { closeDetails() }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        requireOverlayFragment().onDetailClosed()
    }

}
