package com.welronor.mysynchrony.accountsummary.loan

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.accountsummary.loan.LoanDetailsViewModel.Action
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.DisplayLoading
import javax.inject.Inject

class LoanDetailsFragment : ComposeFragment() {

    /**
     * Set in onAttach, so the lazily created viewModel below is only valid from onAttach onward.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<LoanDetailsViewModel>(
        factoryProducer = { viewModelFactory }
    )

    /**
     * The manage-autopay click is logged before dispatch, for every action, including None.
     */
    private fun handleAction(analytics: AnalyticsHelper, fragment: LoanDetailsFragment, action: Action) {
        with(PayLaterAnalytics) {
            // Analytics - Track Manage Autopay Clicks
            analytics.trackManageAutopayClick()
        }
        when (action) {
            Action.OnManageAutopayClick -> fragment.openMakeAPaymentMfe()
            Action.None -> Unit
        }
    }

    private fun openMakeAPaymentMfe() {
        val autoPayUrl = viewModel.getAutoPayUrl()

        val fragment = MfeWebViewFragment.newInstance(
            title = getString(R.string.loans_make_payment_subtitle),
            url = autoPayUrl,
            resultKey = "makeAPaymentMfe",
        )
        addToParentContainer(fragment)
    }

    private fun registerMfeResultListener() {
        // Scoped to viewLifecycleOwner, so it can only be registered once the view exists, and it
        // is removed with the view.
        parentFragmentManager.setFragmentResultListener("makeAPaymentMfe", viewLifecycleOwner) { requestKey, bundle ->
            onMfeResult(this, requestKey, bundle)
        }
    }

    private fun onMfeResult(fragment: LoanDetailsFragment, requestKey: String, bundle: Bundle) {
        // A missing or other event type is ignored. Only Close refreshes the session.
        val event = bundle.getParcelable<MfeWebViewFragment.Result>("mfeEventType")
        when (event) {
            is MfeWebViewFragment.Close -> fragment.viewModel.refreshSession()
            else -> Unit
        }
    }

    @Composable
    override fun Content() {
        val viewState: LoanDetailsViewModel.LoanDetails by viewModel.state.collectAsState()
        val analytics = LocalAnalyticsHelper.current

        // The loader is drawn in addition to the details below, not instead of them.
        if (viewState.accountIsRefreshing) {
            DisplayLoading()
        }

        // The Unit key logs the page view once when Content enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            with(PayLaterAnalytics) {
                // Analytics - Track Page View
                analytics.trackPageView()
            }
        }

        showLoanDetails(viewState) {
            handleAction(analytics, fragment = this@LoanDetailsFragment, action = it)
        }
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the viewModel is first read, since its factory comes from this
        // injection.
        BaseApplication.getDaggerComponent().inject(this)
    }

    @Override
    override fun onResume() {
        requireOverlayFragment().notifyResumed()
        super.onResume()
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerMfeResultListener()
    }

    override fun getTitle() = getString(R.string.loan_details_page_title)
}
