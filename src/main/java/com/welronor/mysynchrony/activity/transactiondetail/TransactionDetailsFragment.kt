/*
 * Shows one transaction in full. The fragment reads a parcelled transaction and a flag from its
 * arguments, builds a TransactionDetailViewModelV2 for them and renders the view model's UiState
 * through the composables below. User actions flow back up as lambdas, and the fragment routes
 * each one to the view model, to analytics or to navigation such as closing the screen or opening
 * dispute web pages. The UiState picks what is drawn: either a server-error dialog or the detail
 * body, cancel-payment and dispute banners, a details section for the transaction's kind, and an
 * optional pinned cancel button. Injection in onAttach must run before onCreateView, because
 * onCreateView creates the view model that Content then reads.
 */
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
import com.welronor.mysynchrony.ui.DisplayLoading
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.welronor.mysynchrony.activity.TransactionStatusPill
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailViewModelV2.Details
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailViewModelV2.UiState
import com.welronor.mysynchrony.domain.MerchantInfo
import com.welronor.mysynchrony.ui.BorderedButton
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.ErrorDialog
import com.welronor.mysynchrony.ui.NotificationBanner
import com.welronor.mysynchrony.ui.RichNotificationBanner
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.button
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.theme.fontFamily
import com.welronor.mysynchrony.ui.subtitle1Medium
import com.welronor.mysynchrony.utils.isNotNullOrBlank
import kotlinx.coroutines.launch

/**
 * Owns navigation and side effects for the detail screen. The composables it calls take no view
 * model and receive everything through UiState and lambdas. Both view creation and detach call
 * requireOverlayFragment, so the fragment must sit in a host where that call resolves.
 */
class TransactionDetailsFragment: ComposeFragment() {

    /**
     * Only handed to TransactionDetailViewModelFactory in onCreateView; the fragment makes no
     * calls on it itself.
     */
    @Inject
    lateinit var paymentRepository: OneRingPaymentRepository

    /**
     * Also only forwarded to the view model factory. The fragment reads dispute URLs back through
     * createDisputeUrl and manageDisputeUrl.
     */
    @Inject
    lateinit var mfeUrlBuilder: MfeUrlBuilder

    /**
     * Used only for the activity-scoped MainViewModel; the detail view model comes from its own
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Forwarded to the view model factory together with the other injected fields.
     */
    @Inject
    lateinit var transactionsRepository: TransactionRepository

    /**
     * Forwarded to the view model factory, like the other injected fields.
     */
    @Inject
    lateinit var resourceProvider: ResourceProvider

    /**
     * Lazy and scoped to the activity, so the instance is shared with the activity's other
     * fragments. The lambda reads viewModelFactory, so this must not be touched before onAttach
     * has injected.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { viewModelFactory }

    /**
     * Assigned in onCreateView. Content reads it, so any composition before that would throw an
     * uninitialized-property error.
     */
    lateinit var viewModel: TransactionDetailViewModelV2

    @Composable
    override fun Content() {
        // Collecting the flow as state recomposes the screen whenever the view model emits a new
        // UiState.
        val state by viewModel.state.collectAsState()
        val analyticsHelper = LocalAnalyticsHelper.current
        // The loading indicator is drawn in addition to the content below it, not in place of it.
        if (state.isLoading) DisplayLoading()
        // Keyed on cancelPaymentState, so the block reruns only when that value changes, not on
        // every recomposition. It also runs again whenever it re-enters composition while the
        // state is still Success, for example after the view is recreated.
        LaunchedEffect(state.cancelPaymentState) {
            if (state.cancelPaymentState is ServiceState.Success) {
                // Refreshes the shared activity-level state after a successful cancel, so screens
                // outside this one can update.
                mainViewModel.refreshState(true)
                Bundle().apply {
                    // A null paymentId is sent as an empty string, so a listener on
                    // CANCEL_PAYMENT_KEY always finds PAYMENT_CANCELLED present.
                    putString("PAYMENT_CANCELLED", state.transaction.paymentId.orEmpty())
                }.let { setFragmentResult("CANCEL_PAYMENT_KEY", it) }
            }
        }
        // The lambdas split into view model calls, some of them preceded by an analytics event,
        // and fragment navigation that opens or closes screens. formatSkuBannerData is passed as a
        // plain function reference.
        TransactionDetailContent(
            state = state,
            onCancelPaymentClick = {
                with(TransactionDetailAnalytics) { analyticsHelper.trackCancelPaymentClick() }
                viewModel.showCancelPaymentDialog()
            },
            onErrorDialogDismiss = { viewModel.resetCancelPayment() },
            onCancelPaymentConfirm = { viewModel.cancelPayment() },
            onCancelPaymentDialogDismiss = { viewModel.hideCancelPaymentDialog() },
            onCloseClick = { closeDetails() },
            onDisputeButtonClick = {
                openTransactionMfe(state.transaction)
                with(TransactionDetailAnalytics) { analyticsHelper.trackDisputeThisTransactionClick() }
            },
            onManageDisputeButtonClick = {
                openMfePage()
                with(TransactionDetailAnalytics) { analyticsHelper.trackManageDisputesClick() }
            },
            formatSkuBannerData = viewModel::buildDisputeBanner,
        )
        // Runs on every composition of Content, after the screen content has been emitted.
        HandleTransactionsAnalytics(state)
    }

    @Composable
    private fun HandleTransactionsAnalytics(state: TransactionDetailViewModelV2.UiState) {
        // Chooses which page-view event to send. The enhanced variant gets one flag, which is true
        // only for a payment that is still pending or processing.
        if (state.usesMerchantFeatures) {
            TransactionDetailAnalytics.TransactionEnhancedDetailsPageView(
                state.transaction.isPayment && state.transaction.isPendingOrProcessing
            )
        } else {
            // The plain variant needs a Context and the whole transaction.
            TransactionDetailAnalytics.TransactionDetailsPageView(context = LocalContext.current, transaction = state.transaction)
        }
    }

    /**
     * The close icon and the system back callback both call this, so they leave the screen the
     * same way.
     */
    private fun closeDetails() {
        // Set by newInstance. A missing key reads as false, which takes the single pop in the else
        // branch.
        if (requireArguments().getBoolean("should_close_to_ac", false)){
            // With a null name and the inclusive flag, every entry on the parent back stack is
            // popped, not only this screen.
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Looks up a summary fragment whose tag equals the class's simple name. If one is
            // still present, it is left to show as it is.
            val fragment = parentFragmentManager.findFragmentByTag(AccountSummaryFragment::class.simpleName)
            // Otherwise a new summary is added without a back stack entry, so it becomes the base
            // of the now-empty stack rather than an entry that back can pop.
            if (fragment == null) addToParentContainer(
                AccountSummaryFragment(),
                addToBackStack = false
            )
        } else parentFragmentManager.popBackStack()
    }

    /**
     * Opens the dispute flow in a web view and sets up an eligibility recheck for when that flow
     * reports back.
     */
    private fun openTransactionMfe(transaction: Transaction) {
        // The id is passed as text, and the view model builds the full URL from it.
        val url = viewModel.createDisputeUrl(transaction.transactionId.toString())
        val title = getString(R.string.olive_dispute_transaction)
        addToParentContainer(MfeWebViewFragment.newInstance(title, url))
        // Registered on the parent manager with this fragment as lifecycle owner, so results are
        // delivered only while this fragment is at least started. Registering again under the same
        // key replaces the earlier listener instead of adding a second one.
        parentFragmentManager.setFragmentResultListener("mfeAction", this) { _, bundle ->
            val eventType = bundle.getString("mfeEventType")
            // Any non-null event type triggers the recheck; a bundle without mfeEventType is
            // ignored.
            if (eventType == null) return@setFragmentResultListener
            // Asks the view model to check eligibility again for the same transaction, which feeds
            // checkDisputesEligibilityState for the banner below.
            viewModel.checkDisputesEligibility(transaction)
        }
    }

    /**
     * Unlike openTransactionMfe, this registers no result listener, so returning from this page
     * triggers no eligibility recheck.
     */
    private fun openMfePage() {
        val url = viewModel.manageDisputeUrl()
        val title = getString(R.string.olive_manage_disputes)
        addToParentContainer(MfeWebViewFragment.newInstance(title, url))
    }

    companion object {
        /**
         * Builds the only argument bundle the fragment reads. onCreateView requires the
         * TRANSACTION entry. closeDetails reads should_close_to_ac, which defaults to false.
         */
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
        // Injection must come before onCreateView passes the injected fields to the factory, and
        // before mainViewModel is first read.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // checkNotNull throws IllegalStateException when no account is selected, so the screen
        // cannot open without one.
        val account = checkNotNull(session.getSelectedAccount())
        // Same for a missing TRANSACTION argument; newInstance always supplies it.
        val transaction: Transaction = checkNotNull(arguments?.getParcelable("TRANSACTION"))
        // Scoped to this fragment, so the view model survives configuration changes. The factory,
        // with its transaction and account, is used only when no instance exists yet, so a
        // recreated view keeps the existing state.
        viewModel = ViewModelProvider(
            this,
            TransactionDetailViewModelFactory(
                account = account,
                paymentRepository = paymentRepository,
                transactionsRepository = transactionsRepository,
                transaction = transaction,
                featureStore = featureStore,
                session = session,
                resourceProvider = resourceProvider,
                mfeUrlBuilder = mfeUrlBuilder,
            )
        )[TransactionDetailViewModelV2::class.java]
        // Paired with the onDetailClosed call in onDetach.
        requireOverlayFragment().onDetailOpened()
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed. While
        // it is registered, system back goes through closeDetails instead of the default back
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) { closeDetails() }
        // viewModel is already assigned before this call, so nothing that runs Content can reach
        // it unset.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDetach() {
        super.onDetach()
        // Notifies the overlay once the fragment leaves its host, mirroring onDetailOpened.
        requireOverlayFragment().onDetailClosed()
    }

}

/**
 * Stateless screen shell. It draws a top bar titled from the transaction type, then either an
 * error dialog or the detail body, and puts the cancel confirmation on top when the state asks for
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransactionDetailContent(
    state: UiState,
    onCancelPaymentClick: () -> Unit,
    onErrorDialogDismiss: () -> Unit,
    onCancelPaymentConfirm: () -> Unit,
    onCancelPaymentDialogDismiss: () -> Unit,
    onCloseClick: () -> Unit,
    onDisputeButtonClick: () -> Unit,
    onManageDisputeButtonClick: () -> Unit,
    formatSkuBannerData: (String, Boolean) -> DisputeBannerData,
) {
    val transaction = state.transaction
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    val typeLabel = when (transaction.type) {
                        // Mirrors transactionType further down, except that PURCHASE always uses
                        // the fixed label here rather than the description. A null or unlisted
                        // type gives an empty label, so the title format receives an empty string.
                        Transaction.Type.ADJUSTMENT -> stringResource(R.string.transaction_type_adjustment)
                        Transaction.Type.AUTHORIZATION -> stringResource(R.string.transaction_type_authorization)
                        Transaction.Type.CASH_ADVANCE -> stringResource(R.string.transaction_type_cash_advance)
                        Transaction.Type.FEE -> stringResource(R.string.transaction_type_fee)
                        Transaction.Type.INTEREST -> stringResource(R.string.transaction_type_interest)
                        Transaction.Type.PAYMENT -> stringResource(R.string.transaction_type_payment)
                        Transaction.Type.PURCHASE -> stringResource(R.string.transaction_type_purchase)
                        Transaction.Type.REFUND -> stringResource(R.string.transaction_type_refund)
                        else -> ""
                    }
                    Text(
                        text = stringResource(R.string.transaction_type_details_title, typeLabel),
                        color = Color.Black,
                        style = TextStyle(
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = fontFamily,
                            letterSpacing = 0.03.sp,
                            lineHeight = 24.sp
                        )
                    )
                },
                modifier = Modifier.shadow(elevation = 2.dp),
                navigationIcon = {
                    IconButton(
                        onClick = onCloseClick,
                        modifier = Modifier.focusable()
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // A server error replaces the whole detail body with a dialog. Dismissing it calls
            // onErrorDialogDismiss, which the fragment maps to resetCancelPayment.
            if (state.hasServerError) {
                // Logged from composition, so it fires each time this branch composes.
                TransactionDetailAnalytics.TrackCancelPaymentError(
                    error = stringResource(R.string.cancel_payment_error_analytics)
                )
                ErrorDialog(
                    message = stringResource(R.string.generic_error_message),
                    onDismiss = onErrorDialogDismiss
                )
            } else {
                TransactionDetail(
                    uiState = state,
                    formatSkuBannerData = formatSkuBannerData,
                    transaction = transaction,
                    onCancelPaymentClick = onCancelPaymentClick,
                    onDisputeButtonClick = onDisputeButtonClick,
                    onNotificationBannerClick = onManageDisputeButtonClick,
                )
            }
            // Checked outside the error branch, so the confirmation can overlay either the error
            // dialog or the body.
            if (state.showCancelPaymentDialog) {
                CancelPaymentDialog(
                    onDismiss = onCancelPaymentDialogDismiss,
                    onConfirm = onCancelPaymentConfirm
                )
            }
        }
    }
}

/**
 * Body layout: a scrolling column of banners, the summary row and the details. The cancel button
 * sits outside the scroll so it stays pinned at the bottom.
 */
@Composable
private fun TransactionDetail(
    uiState: UiState,
    formatSkuBannerData: (skuReference: String, isLastSku: Boolean) -> DisputeBannerData,
    transaction: Transaction,
    onCancelPaymentClick: () -> Unit,
    onDisputeButtonClick: () -> Unit,
    onNotificationBannerClick: () -> Unit,
) {
    val transactionDetailsScrollState = rememberScrollState()
    // Captured during composition because announceForAccessibility needs a View, and the effect
    // bodies below run outside composition.
    val view = LocalView.current
    Column(
        modifier = Modifier
            .background(Color.White)
    ) {
        // weight(1f) gives the scroll area all the height left after the cancel bar, which keeps
        // that bar on screen however long the details are.
        Column(
            modifier = Modifier
                .verticalScroll(transactionDetailsScrollState)
                .weight(1f)
        ) {
            // The slide starts half of the banner's own height below its final place; a 120-pixel
            // banner starts 60 pixels down.
            AnimatedVisibility(
                visible = uiState.cancelPaymentState is ServiceState.Success<*>,
                enter = slideInVertically(initialOffsetY = { it / 2 })
            ) {
                // Called inside the animated content, so it is logged whenever the success banner
                // composes.
                TransactionDetailAnalytics.TrackCancelPaymentSuccess()
                NotificationBanner(
                    title = stringResource(R.string.cancel_payment_success_title),
                    text = stringResource(R.string.cancel_payment_success_message)
                )
                // Announced once for each change of cancelPaymentState, because that state is the
                // effect key. Screen reader users hear the same text the banner shows.
                val message = stringResource(R.string.cancel_payment_success_message)
                LaunchedEffect(uiState.cancelPaymentState) {
                    view.announceForAccessibility(message)
                }
            }

            // Error counterpart of the success banner, with the same animation, a red icon and the
            // same one-time announcement.
            AnimatedVisibility(
                visible = uiState.cancelPaymentState is ServiceState.Error,
                enter = slideInVertically(initialOffsetY = { it / 2 })
            ) {
                TransactionDetailAnalytics.TrackCancelPaymentError(
                    error = stringResource(R.string.cancel_payment_error_message)
                )
                NotificationBanner(
                    title = stringResource(R.string.cancel_payment_error_title),
                    text = stringResource(R.string.cancel_payment_error_message),
                    iconColor = colorResource(R.color.utility_core_red),
                    textColor = Color.Black
                )
                val message = stringResource(R.string.cancel_payment_error_message)
                LaunchedEffect(uiState.cancelPaymentState) {
                    view.announceForAccessibility(message)
                }
            }

            // Only Success and Error of the eligibility check produce a banner; every other state
            // shows none.
            when (val serviceEligibilityResponse = uiState.checkDisputesEligibilityState) {
                is ServiceState.Success -> {
                    // Only the first entry of the response counts. An empty list leaves the
                    // eligibility flag false and the reference null.
                    val disputeEligibility =
                        serviceEligibilityResponse.data.firstOrNull()
                    // A missing entry or a null eligible flag counts as not eligible.
                    val isEligible = disputeEligibility?.eligible ?: false
                    // caseStatus is the reference handed to the banner builder. Without it no
                    // banner is shown, even though the check succeeded.
                    val skuReference = disputeEligibility?.caseStatus

                    if (skuReference == null) {
                        // No SKU reference to display banner for
                    } else {
                        // The eligibility flag goes in as the builder's second argument. The
                        // builder returns the icon, texts, colours and whether the button shows.
                        val bannerData = formatSkuBannerData(skuReference, isEligible)
                        // A null icon falls back to the info icon and a null title to an empty
                        // string. The description and both colours must be present.
                        RichNotificationBanner(
                            icon = bannerData.icon?.let {
                                painterResource(id = it)
                            } ?: painterResource(R.drawable.ic_banner_info),
                            title = bannerData.title?.let { stringResource(it) } ?: "",
                            message = stringResource(bannerData.description),
                            iconColor = colorResource(bannerData.secondaryColor),
                            backgroundColor = colorResource(bannerData.primaryColor),
                            btnStrokeColor = bannerData.buttonColor,
                            isShowingBtnStroke = bannerData.showButton,
                            onClick = onNotificationBannerClick
                        )
                    }
                }
                is ServiceState.Error -> {
                    // A failed eligibility check shows a fixed status error banner rather than
                    // leaving the area empty.
                    NotificationBanner(
                        icon = painterResource(R.drawable.ic_banner_error),
                        text = stringResource(R.string.dispute_status_error),
                        iconColor = colorResource(R.color.syf_info_blue)
                    )
                }
                else -> {
                    // No banner to display
                }
            }

            // The amount is turned into text with toString, so it shows however the amount's type
            // renders itself.
            TransactionDetailsTemplate(
                amount = transaction.amount.toString(),
                status = transaction.status,
                type = transaction.type,
                customDescription = transaction.description,
                paymentType = transaction.paymentType,
                showPill = uiState.showStatusChip,
            )

            HorizontalDivider(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                thickness = 1.dp,
                color = colorResource(R.color.divider_gray)
            )

            Spacer(modifier = Modifier.height(24.dp))

            AllTransactionDetails(details = uiState.details, state = uiState)

            // The dispute button appears only when the view model reports an eligible dispute, and
            // it comes last in the scrolling content.
            if (uiState.hasEligibleDispute) {
                BorderedButton(
                    modifier = Modifier
                        .height(24.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.dispute_transaction_button),
                    textStyle = button(),
                    border = BorderStroke(0.5.dp, colorResource(R.color.transaction_button_border)),
                    contentPadding = PaddingValues(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 4.dp
                    ),
                    backgroundColor = colorResource(R.color.dispute_button_container),
                    onClick = onDisputeButtonClick
                )
            }
        }

        // Read from the transaction in state. The bar lies outside the scroll column, so it stays
        // fixed below the content.
        if (transaction.isCancelable) {
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.transaction_row_light))
                    .fillMaxWidth()
                    .height(80.dp)
                    .padding(16.dp)
            ) {
                Button(
                    onClick = onCancelPaymentClick,
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(text = stringResource(R.string.cancel_payment))
                }
            }
        }
    }
}

/**
 * Dispatches on the concrete Details type, then adds a 24dp gap after whichever section was drawn.
 */
@Composable
fun AllTransactionDetails(details: Details, state: UiState) {
    when (details) {
        is Details.PurchaseDetails -> PurchaseTransactionsDetails(details, state)
        is Details.DefaultDetails -> DefaultTransactionDetails(details)
        is Details.PaymentDetails -> PaymentTransactionDetails(details)
    }
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * Purchase section. The transaction id is always shown, and the other rows only when showDetails
 * is set. An optional merchant map and an item list follow.
 */
@Composable
fun PurchaseTransactionsDetails(details: Details.PurchaseDetails, state: UiState) {
    DetailsColumn {
        // A null transactionId shows an empty value rather than hiding the row.
        DetailItem(
            label = stringResource(R.string.transaction_id_label),
            value = state.transaction.transactionId.orEmpty()
        )
        if (details.showDetails) {
            // A null or blank order number skips the row entirely.
            if (details.purchaseOrderNumber.isNotNullOrBlank()) {
                DetailItem(
                    label = stringResource(R.string.purchase_order_number_label),
                    value = details.purchaseOrderNumber
                )
            }

            DetailItem(
                label = stringResource(R.string.store_name_label),
                value = details.storeName
            )

            // This flag gates the SKU references row. Several references are joined with a comma
            // and a space, so ["A", "B"] shows as "A, B".
            if (details.showPostedDateAndReferenceNumber) {
                DetailItem(
                    label = stringResource(R.string.sku_references_label),
                    value = details.skuReferenceDetails.joinToString(", ")
                )
            }

            // The value is a fixed string resource, not a date taken from the transaction.
            if (state.showPayByDate) {
                DetailItem(
                    label = stringResource(R.string.pay_by_date_label),
                    value = stringResource(R.string.pay_by_date_value),
                )
            }
        }
    }

    (state.merchantState as? ServiceState.Success<MerchantInfo>)?.data?.let { merchantInfo ->
        PurchaseLocationView(merchantInfo = merchantInfo)
    }

    // The item summary lists skuReferenceDetails again as rows, with a divider separating it from
    // the rows above.
    if (details.showItemSummary) {
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            thickness = 1.dp,
            color = colorResource(R.color.divider_gray)
        )
        PurchaseTransactionSummary(skuReferenceDetails = details.skuReferenceDetails)
    }
}

/**
 * A heading plus one row per SKU string, in list order. An empty list leaves only the heading.
 */
@Composable
fun PurchaseTransactionSummary(skuReferenceDetails: List<String>) {
    Text(
        text = stringResource(R.string.purchase_transaction_summary),
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        color = Color.Black,
        textAlign = TextAlign.Start,
        style = subtitle1Medium()
    )
    Column {
        // The index drives the alternating row background in PurchaseSummary.
        skuReferenceDetails.forEachIndexed { index: Int, sku: String ->
            PurchaseSummary(
                summary = sku,
                index = index
            )
        }
    }
}

@Composable
fun PurchaseSummary(
    summary: String,
    index: Int,
) {
    // Modifier order matters here. The first padding comes before background, so the tint stops
    // 16dp from each side. The later padding insets the text inside the tinted area.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp)
            .background(
                color = when (index % 2 == 0) {
                    // Even indices get the light row colour and odd ones stay transparent: indices
                    // 0 and 2 are tinted, and index 3 is not because 3 % 2 = 1.
                    true -> colorResource(R.color.transaction_row_light)
                    false -> colorResource(R.color.transparent)
                }
            )
            .padding(start = 8.dp, top = 16.dp, bottom = 16.dp),
        text = summary,
        color = colorResource(R.color.syf_text_dark),
        textAlign = TextAlign.Start,
        style = body2Regular()
    )
}

/**
 * Static map preview of the merchant's location, followed by the address, the name and an optional
 * phone number. Gestures are off, so a tap hands the location to an external maps app instead of
 * moving the map.
 */
@Composable
fun PurchaseLocationView(
    merchantInfo: MerchantInfo,
) {
    val context = LocalContext.current
    val purchaseLocation = merchantInfo.location.let { LatLng(it.latitude.toDouble(), it.longitude.toDouble()) }
    // rememberMarkerState keeps its first position across recompositions.
    val marker = rememberMarkerState(position = purchaseLocation)

    // Local helper, so the initial camera is set inside rememberCameraPositionState's init block,
    // centred on the pin at zoom 11.
    fun moveCameraToLocation(
        cameraPositionState: CameraPositionState,
    ) {
        val cameraPosition = CameraPosition.fromLatLngZoom(purchaseLocation, 11f)
        cameraPositionState.position = cameraPosition
    }

    // The init block runs only when the state is first created, so the camera is placed once and
    // not on every recomposition.
    val cameraPositionState = rememberCameraPositionState {
        moveCameraToLocation(cameraPositionState = this)
    }
    val analyticsHelper = LocalAnalyticsHelper.current

    DetailsColumn {
        // With scroll, zoom, tilt and rotation disabled and the controls hidden, the map cannot be
        // moved; map taps and marker taps are the only interactions.
        GoogleMap(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(140.dp),
            cameraPositionState = cameraPositionState,
            properties = MapProperties(mapType = MapType.NORMAL),
            uiSettings = MapUiSettings(
                compassEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            ),
            onMapClick = {
                onMapLocationClick(context, purchaseLocation)
            }
        ) {
            // Hue 0 gives the red default pin. Returning true from onClick consumes the tap, so
            // the map's default marker behaviour does not run, and the tap is logged and then
            // handled like a map tap.
            Marker(
                state = marker,
                draggable = false,
                icon = BitmapDescriptorFactory.defaultMarker(0f),
                onClick = {
                    with(TransactionDetailAnalytics) { analyticsHelper.trackMapLocatorClick() }
                    onMapLocationClick(context, purchaseLocation)
                    true
                },
            )
        }

        // Formatted as the street line, the city, then the state code and ZIP joined by a single
        // space.
        DetailItem(
            label = stringResource(R.string.merchant_address_label),
            value = with(merchantInfo.address) { "$line1, $city, $stateCode $zipCode" }
        )

        // A null merchant name shows an empty value rather than hiding the row.
        DetailItem(
            label = stringResource(R.string.merchant_name_label),
            value = merchantInfo.merchantName.orEmpty()
        )

        // The phone row appears only for a non-null number. It is drawn in the link colour, and
        // tapping it logs the click and then opens the dialer.
        merchantInfo.phoneNumber?.let { phoneNumber ->
            DetailItem(
                label = stringResource(R.string.merchant_phone_label),
                value = phoneNumber,
                contentColor = colorResource(R.color.syfblue)
            ) {
                with(TransactionDetailAnalytics) { analyticsHelper.trackCallNumberClick() }
                onPhoneClick(context, phoneNumber)
            }
        }
    }
}

/**
 * Payment section with method, date and confirmation number. The view model picks the labels
 * through resource ids in details.
 */
@Composable
fun PaymentTransactionDetails(details: Details.PaymentDetails) = DetailsColumn {
    DetailItem(
        label = stringResource(R.string.payment_method_label),
        value = stringResource(details.paymentTypeStringRes)
    )
    DetailItem(
        label = stringResource(details.dateLabelStringRes),
        value = details.date
    )
    DetailItem(
        label = stringResource(details.confirmationNumTitleRes),
        value = details.confirmationNumber
    )
}

/**
 * The default section shows at most the order number. Without one the column is empty, and only
 * the spacer from AllTransactionDetails remains.
 */
@Composable
fun DefaultTransactionDetails(details: Details.DefaultDetails) = DetailsColumn {
    if (details.purchaseOrderNumber.isNotNullOrBlank()) {
        DetailItem(
            label = stringResource(R.string.purchase_order_number_label),
            value = details.purchaseOrderNumber
        )
    }
}

/**
 * Shared wrapper giving each section 16dp side padding and 16dp between its items.
 */
@Composable
fun DetailsColumn(
    content: @Composable ColumnScope.() -> Unit,
) = Column(
    modifier = Modifier
        .padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
) {
    content()
}

/**
 * Summary row: the type icon on the left, and beside it the amount, the type text and the status
 * pill.
 */
@Composable
fun TransactionDetailsTemplate(
    amount: String?,
    status: Transaction.Status?,
    type: Transaction.Type?,
    customDescription: String?,
    paymentType: Transaction.PaymentType?,
    showPill: Boolean = true,
) = Row(
    modifier = Modifier
        .padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
    horizontalArrangement = Arrangement.Start
) {
    TransactionImage(
        transactionType = type
    )

    Spacer(modifier = Modifier.width(16.dp))

    // This is the only weighted child in the Row, so it takes all the width left after the 64dp
    // icon and the 16dp spacer; the value 3.5 has no effect on its own.
    Column(
        modifier = Modifier.weight(3.5f)
    ) {
        // For PURCHASE the description already wins here, so typeText can equal customDescription.
        val typeText = transactionType(type = type, unknownLabel = customDescription)
        val paymentTypeText = paymentType(paymentType = paymentType)

        TransactionAmountAndType(amount, type, typeText, paymentTypeText, customDescription)
        Spacer(modifier = Modifier.height(10.dp))
        // The pill needs both the flag and a non-null status.
        if (showPill && status != null) {
            TransactionStatusPill(status = status)
        }
    }
}

/**
 * A 64dp circle with a 32dp icon centred in it. focusable(enabled = false) keeps it out of focus
 * traversal.
 */
@Composable
fun TransactionImage(transactionType: Transaction.Type?) = Box(
    contentAlignment = Alignment.Center,
    modifier = Modifier
        .size(64.dp)
        .aspectRatio(1f)
        .background(colorResource(R.color.icon_background), shape = CircleShape)
        .focusable(enabled = false)
) {
    Image(
        painter = painterResource(transactionTypeDrawable(transactionType)),
        modifier = Modifier.size(32.dp),
        contentDescription = null
    )
}

/**
 * An amount line, then one type line whose text depends on the type.
 */
@Composable
fun TransactionAmountAndType(
    amountText: String?,
    type: Transaction.Type?,
    typeName: String,
    paymentTypeText: String?,
    customDescription: String?,
) {
    // A null amount text leaves out the amount line.
    if (amountText != null) {
        Text(
            text = amountText,
            style = TextStyle(
                color = Color.Black,
                fontSize = 34.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 36.sp,
                textAlign = TextAlign.Center,
                fontFamily = fontFamily
            )
        )
    }

    // A null type leaves out the second line entirely.
    if (type != null) {
        when (type) {
            Transaction.Type.PAYMENT -> {
                // From TransactionDetailsTemplate this is never null, because paymentType returns
                // a non-null String. A custom description wins over the method label, so AUTOPAY
                // with no description shows the autopay label.
                if (paymentTypeText != null) {
                    Text(
                        text = customDescription ?: paymentTypeText,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 24.sp,
                            textAlign = TextAlign.Center,
                            fontFamily = fontFamily
                        )
                    )
                }
            }

            else -> {
                // Other types also prefer the description. A FEE with a null description shows the
                // fee label, and a FEE with a description shows that description.
                Text(
                    text = customDescription ?: typeName,
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 24.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = fontFamily
                    )
                )
            }
        }
    }
}

/**
 * Label and value pair. The value text is always clickable, and with the default empty action a
 * tap does nothing.
 */
@Composable
private fun DetailItem(
    label: String,
    value: String,
    contentColor: Color = Color.Black,
    action: () -> Unit = {},
) {
    // Shared by the label and the value, the column itself takes no modifier
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .defaultMinSize(minHeight = 24.dp)
    Column {
        Text(
            modifier = modifier,
            text = label,
            style = TextStyle(
                color = colorResource(R.color.syf_text_dark),
                fontSize = 14.sp,
                fontFamily = fontFamily,
                lineHeight = 24.sp,
                textAlign = TextAlign.Start
            )
        )
        Spacer(modifier = Modifier.height(2.dp))
        // clickable is chained after the shared modifier, so the tap area covers the full width
        // and at least 24dp of height.
        Text(
            modifier = modifier.clickable { action() },
            text = value,
            style = TextStyle(
                color = contentColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamily,
                lineHeight = 20.sp,
                textAlign = TextAlign.Start
            ),
        )
    }
}

/**
 * Picks the presentation by orientation. Both variants use the same content and the same
 * callbacks.
 */
@Composable
private fun CancelPaymentDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    if (isLandscape()) {
        CancelPaymentDialogLandscape(onDismiss, onConfirm)
    } else {
        CancelPaymentDialogPortrait(onDismiss, onConfirm)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CancelPaymentDialogPortrait(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    SyfModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        dragHandle = null
    ) {
        // Each button first animates the sheet closed and only then runs its callback.
        // invokeOnCompletion also runs if the hide coroutine is cancelled, so the callback is not
        // lost. Running the callback first would flip showCancelPaymentDialog and remove the sheet
        // without its exit animation.
        CancelPaymentDialogContent(
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onConfirm = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onConfirm() }
            }
        )
    }
}

@Composable
private fun CancelPaymentDialogLandscape(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // usePlatformDefaultWidth = false lets the content choose its own width instead of the
    // platform's dialog width. The callbacks pass straight through, with no hide animation.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        CancelPaymentDialogContent(onDismiss, onConfirm)
    }
}

@Composable
private fun CancelPaymentDialogContent(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val analyticsHelper = LocalAnalyticsHelper.current
    // The positive button keeps the payment and only dismisses the dialog; the negative button
    // confirms the cancellation. Both log their analytics event before calling back.
    BottomSheetDialogConfirmationContent(
        stringResource(R.string.cancel_payment_confirm_title),
        stringResource(R.string.cancel_payment_confirm_message),
        positiveButtonText = stringResource(R.string.cancel_payment_confirm_keep),
        negativeButtonText = stringResource(R.string.cancel_payment_confirm_cancel),
        onPositiveClick = {
            with(TransactionDetailAnalytics) { analyticsHelper.trackDontCancelClick() }
            onDismiss()
        },
        onNegativeClick = {
            with(TransactionDetailAnalytics) { analyticsHelper.trackCancelButtonClick() }
            onConfirm()
        }
    )
}

/**
 * Maps a type to its icon. AUTHORIZATION has no entry here, so it, null and any other value get
 * the default icon. Marked as a read-only composable because it emits no UI.
 */
@Composable
@ReadOnlyComposable
@DrawableRes
fun transactionTypeDrawable(
    transactionType: Transaction.Type?,
): Int = when (transactionType) {
    Transaction.Type.ADJUSTMENT -> R.drawable.ic_transaction_adjustment
    Transaction.Type.CASH_ADVANCE -> R.drawable.ic_transaction_cash_advance
    Transaction.Type.FEE -> R.drawable.ic_transaction_fee
    Transaction.Type.INTEREST -> R.drawable.ic_transaction_interest
    Transaction.Type.PAYMENT -> R.drawable.ic_transaction_payment
    Transaction.Type.PURCHASE -> R.drawable.ic_transaction_purchase
    Transaction.Type.REFUND -> R.drawable.ic_transaction_refund
    else -> R.drawable.ic_transaction_default
}

/**
 * For PURCHASE the given label wins over the fixed purchase string. Null or unlisted types give an
 * empty string.
 */
@Composable
fun transactionType(type: Transaction.Type?, unknownLabel: String?): String = when (type) {
    Transaction.Type.ADJUSTMENT -> stringResource(R.string.transaction_type_adjustment)
    Transaction.Type.AUTHORIZATION -> stringResource(R.string.transaction_type_authorization)
    Transaction.Type.CASH_ADVANCE -> stringResource(R.string.transaction_type_cash_advance)
    Transaction.Type.FEE -> stringResource(R.string.transaction_type_fee)
    Transaction.Type.INTEREST -> stringResource(R.string.transaction_type_interest)
    Transaction.Type.PAYMENT -> stringResource(R.string.transaction_type_payment)
    Transaction.Type.PURCHASE -> unknownLabel ?: stringResource(R.string.transaction_type_purchase)
    Transaction.Type.REFUND -> stringResource(R.string.transaction_type_refund)
    else -> ""
}

/**
 * There is no else branch, so this when expression must cover every enum constant plus null, and a
 * new PaymentType constant fails to compile here until it is handled. NONE, PAYMENT and null share
 * the generic payment label.
 */
@Composable
fun paymentType(paymentType: Transaction.PaymentType?): String = when (paymentType) {
    Transaction.PaymentType.AUTOPAY -> stringResource(R.string.payment_type_autopay)
    Transaction.PaymentType.NONE, Transaction.PaymentType.PAYMENT -> stringResource(R.string.transaction_type_payment)
    Transaction.PaymentType.ONE_TIME_PAYMENT -> stringResource(R.string.payment_type_one_time)
    null -> stringResource(R.string.transaction_type_payment)
}

private fun onPhoneClick(context: Context, phoneNumber: String) {
    // ACTION_DIAL only fills in the dialer with the number; the user still places the call, so no
    // call permission is needed.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phoneNumber")
    context.startActivity(intent)
}

private fun onMapLocationClick(context: Context, destination: LatLng) {
    val latitude = destination.latitude
    val longitude = destination.longitude
    // The q parameter repeats the coordinates, so the maps app marks that exact point rather than
    // only centring the view there.
    val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // setPackage limits the intent to the app named by that package instead of offering a chooser.
    intent.setPackage("com.google.android.apps.maps")
    context.startActivity(intent)
}
