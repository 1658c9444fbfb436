/*
 * Shows the Activity screen in Compose, with a transactions tab and a statements tab, and routes
 * its callbacks either to ActivityViewModel or to fragment navigation. Dependencies are injected
 * in onAttach. onCreateView then reads the arguments that newInstance stored and builds a
 * fragment-scoped ActivityViewModel through ActivityViewModelFactory, and only after that hands
 * off to the base view creation that hosts Content. A second, activity-scoped MainViewModel holds
 * a transactions-refresh flag that other screens can set. Content consumes that flag by fetching
 * and clearing it.
 */
package com.welronor.mysynchrony.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailAnalytics
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.statements.PdfLoaderFragment
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment
import com.welronor.mysynchrony.utils.ResourceProvider
import javax.inject.Inject

class ActivityFragment : ComposeFragment() {

    override fun getTitle(): String = getString(R.string.activity)

    @Inject
    lateinit var transactionsRepository: TransactionRepository

    @Inject
    lateinit var mfeUrlBuilder: MfeUrlBuilder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily from the activity scope on first read, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModelLazy: MainViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var statementsRepository: StatementsRepository

    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ActivityViewModel

    @Composable
    override fun Content() {
        val statementsState by viewModel.statementsState.collectAsState()
        // While this is NotStarted, the check below fetches the first page. After the state leaves
        // NotStarted, a fetch happens only when the refresh flag is set and the screen opened on
        // tab 0. For example, with tab_position 1 and the flag true, nothing is fetched and the
        // flag stays set.
        val transactionsState: ActivityViewModel.TransactionsState by viewModel.transactionsState.collectAsState()
        // The transactions-refresh flag lives in the activity-scoped model, so another screen can set it
        // before this one is shown.
        val transactionsRefreshRequired: Boolean by viewModelLazy.transactionsRefreshRequiredFlow.collectAsState()
        val uiState by viewModel.uiState.collectAsState()

        // fetch transactions when not started yet, or when a transactions refresh is required on the first tab
        if (transactionsState is ActivityViewModel.TransactionsState.NotStarted ||
            (transactionsRefreshRequired && viewModel.initialTabPosition == 0)
        ) {
            // This runs during composition. Clearing the flag stops the refresh branch from
            // firing again on the next recomposition.
            viewModel.fetchTransactionsPage()
            // reset the transactions refresh value
            viewModelLazy.setTransactionsRefreshRequired(false)
        }

        // Navigation callbacks push new fragments through addToParentContainer, and sheet, filter
        // and reset actions go to the view model. onTransactionsChanged hands the currently loaded
        // list to fetchNextPage for paging. Analytics are tracked after navigation for PDF,
        // disputes and spending trends.
        ActivityScreen(
            initialTabPosition = viewModel.initialTabPosition,
            statementsState = statementsState,
            transactionsState = transactionsState,
            onTransactionClick = { transaction ->
                addToParentContainer(TransactionDetailsFragment.newInstance(transaction)
                )
            },
            onStatementsActionClick = {
                addToParentContainer(ManageStatementsFragment())
            },
            onStatementYearClick = {
                viewModel.toggleStatementYear(it)
            },
            onStatementClick = {
                viewModel.showStatementSheet(it)
            },
            onStatementSheetDismissed = {
                viewModel.hideStatementsSheet()
            },
            onStatementPdfClick = {
                addToParentContainer(PdfLoaderFragment.newInstance(getTitle(), it)
                )
                with(ActivityAnalytics) { analyticsHelper.trackPdfDownload(it) }
            },
            onTransactionsChanged = { transactions ->
                viewModel.fetchNextPage(
                    transactions
                )
            },
            uiState = uiState,
            onAction = { viewModel.dispatch(it) },
            onFilterButtonClick = { viewModel.dispatch(ActivityViewModel.Action.FilterButtonClicked) },
            onResetButtonClick = { viewModel.dispatch(ActivityViewModel.Action.ResetButtonClicked) },
            onDisputeClick = {
                openMfeWebView()
                with(TransactionDetailAnalytics) { analyticsHelper.trackManageDisputesClick() }
            },
            onSpendingTrendsClick = {
                addToParentContainer(SpendingTrendsFragment())
                with(ActivityAnalytics) { analyticsHelper.trackSpendingTrendsClick() }
            }
        )
    }

    /**
     * The dispute URL comes from the view model and opens in a web view fragment titled with the
     * file_dispute string.
     */
    private fun openMfeWebView() {
        val url = viewModel.getManageDisputeUrl()

        val fragment = MfeWebViewFragment.newInstance(
            getString(R.string.file_dispute),
            url
        )
        addToParentContainer(fragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        BaseApplication.getDaggerComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments fall back to tab 0 and null statement lists, and the view model
        // receives them as they are.
        val tabPosition = arguments?.getInt("tab_position") ?: 0
        val statements = arguments?.getParcelableArrayList<Statement>("statements")
        val filterTransactionsStatements =
            arguments?.getParcelableArrayList<Statement>("statements_without_filter")

        // checkNotNull throws IllegalStateException if there is no selected account or its
        // enrollment type is null, so the screen needs a selected account.
        val factory = ActivityViewModelFactory(
            tabPosition,
            session,
            transactionsRepository,
            statementsRepository,
            statements,
            filterTransactionsStatements,
            checkNotNull(session.getSelectedAccount()?.statementEnrollmentType),
            analyticsHelper,
            featureStore,
            resourceProvider,
            mfeUrlBuilder,
        )

        // ViewModelProvider returns an existing ActivityViewModel for this fragment if one is
        // stored, for example when the view is recreated. In that case this factory is not used
        // and the arguments above do not reach the model.
        viewModel = ViewModelProvider(this, factory)[ActivityViewModel::class.java]

        this.requireOverlayFragment().refresh()

        // Runs after viewModel is assigned, because the composed Content reads it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * Bundle only accepts ArrayList, so the lists are copied. filterTransactionStatements is
         * written only when statements is non-null. For example, newInstance(1, null, list) stores
         * just tab_position = 1, and the filter list is dropped.
         */
        fun newInstance(
            tabPosition: Int,
            statements: List<Statement>?,
            filterTransactionStatements: List<Statement>? = null
        ): ActivityFragment {
            val fragment = ActivityFragment()
            val args = Bundle()
            args.putInt("tab_position", tabPosition)
            if (statements != null) {
                args.putParcelableArrayList(
                    "statements",
                    ArrayList(statements)
                )
                args.putParcelableArrayList(
                    "statements_without_filter",
                    filterTransactionStatements?.let { ArrayList(it) }
                )
            }
            fragment.arguments = args
            return fragment
        }
    }
}
