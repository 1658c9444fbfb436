/*
 * Shows the make-payment screen as a Compose fragment: it collects MakePaymentViewModel's state,
 * draws the account card, notification banners, autopay button and the date, amount and method
 * rows, and turns each user gesture into an Action. Most actions go straight to
 * viewModel.dispatch. The fragment intercepts only the ones that need navigation (next,
 * scheduled-payment banner, add payment method), and it reacts to autopayNavigationState by
 * pushing a fragment and then clearing that state. Bottom sheets are driven only by
 * uiState.sheetUiState; picking an option starts hiding the sheet in a coroutine while the action
 * is sent at once. Results from the add-payment-method screen come back through a fragment result
 * listener that is registered in onViewCreated.
 */
package com.welronor.mysynchrony.makepayment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.activity.scheduledpayments.ScheduledPaymentsFragment
import com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment
import com.welronor.mysynchrony.makepayment.addpaymentmethod.AddPaymentMethodFragment
import com.welronor.mysynchrony.makepayment.autopay.AutopayFragment
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayFragment
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.BottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.DisplayLoading
import javax.inject.Inject
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.accountsummary.composables.CardDetails
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBanner
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.AddPaymentMethodClicked
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.AmountOptionSelected
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.AutopayButtonClick
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.DateOptionSelected
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.PaymentMethodRemoved
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.PaymentMethodSelected
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.PaymentMethodsFetchErrorDismissed
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.RetryPaymentMethodsLoadClick
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.Action.SheetDismissed
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.UiState
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.UiState.SheetUiState.PaymentAmountSheetState
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.UiState.SheetUiState.PaymentMethodSheetState
import com.welronor.mysynchrony.makepayment.MakePaymentViewModel.UiState.SheetUiState.SelectDateSheetState
import com.welronor.mysynchrony.makepayment.composables.AutopayButton
import com.welronor.mysynchrony.makepayment.composables.PaymentAmountSheetView
import com.welronor.mysynchrony.makepayment.composables.PaymentMethodSheetView
import com.welronor.mysynchrony.makepayment.composables.paymentDateSheetView
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.ui.BottomShadow
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.body2Regular
import com.welronor.mysynchrony.ui.captionRegular
import com.welronor.mysynchrony.ui.headline5
import com.welronor.mysynchrony.ui.headline6
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.RichNotificationBanner
import com.welronor.mysynchrony.ui.textButton
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the Compose UI, owns navigation to other fragments, and keeps the view model as the single
 * place where screen state changes.
 */
class MakePaymentFragment : ComposeFragment() {

    /**
     * Set by the Dagger inject call in onAttach. It must be assigned before viewModel is first
     * read, which happens during composition, after attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily through the injected factory and scoped to this fragment, so the same
     * instance and its state survive configuration changes.
     */
    private val viewModel by viewModels<MakePaymentViewModel> { viewModelFactory }

    override fun getTitle() =
        getString(R.string.make_a_payment)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // collectAsState subscribes Content to the view model's state, so every new state value
        // recomposes the whole screen from here down.
        val state = viewModel.state.collectAsState().value

        // The loading indicator is drawn in addition to the screen content below it, not in place
        // of it.
        if (state.isLoading()) {
            DisplayLoading()
        }

        val analyticsHelper = LocalAnalyticsHelper.current
        // Keyed on Unit, so the view event is tracked once each time Content enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            with(PaymentAnalytics) { analyticsHelper.trackMakePaymentView() }
        }

        MakePaymentContent(state) { action ->
            when (action) {
                is MakePaymentViewModel.Action.NextButtonClick -> {
                    // Once the activity's fragment manager has saved its state, a normal fragment
                    // transaction is no longer allowed, so the click is dropped. When navigation
                    // does happen, the review screen receives a MakePaymentInfo built from the
                    // state captured in this composition.
                    if (!requireActivity().supportFragmentManager.isStateSaved) {
                        addToParentContainer(
                            ReviewPaymentFragment.newInstance(state.toMakePaymentInfo()),
                        )
                    }
                }

                is MakePaymentViewModel.Action.ScheduledPaymentBannerClick -> {
                    // The analytics event is recorded before navigating, so it is counted even if
                    // opening the screen fails.
                    with(PaymentAnalytics) { analyticsHelper.trackPaymentScheduledClick() }
                    openScheduledPayment(action.scheduledPaymentBannerData)
                }

                is MakePaymentViewModel.Action.AddPaymentMethodClicked -> {
                    // The view model still receives the action first; only then is the
                    // add-payment-method screen added to the activity's parentContainer.
                    viewModel.dispatch(action)
                    val fragmentManager = requireActivity().supportFragmentManager
                    // The screen is added without a back stack entry. It reports its outcome
                    // through the "addBankAction" fragment result that registerBankResultListener
                    // listens for.
                    addOrReplaceFragment(
                        fragmentManager,
                        R.id.parentContainer,
                        AddPaymentMethodFragment(),
                        addToBackStack = false,
                    )
                }

                else -> viewModel.dispatch(action)
            }
        }

        // Keyed on autopayNavigationState, so it runs again only when that value changes. Each
        // push is followed by clearAutopayNavigation, so each request is consumed once and is not
        // replayed when the effect restarts.
        LaunchedEffect(state.autopayNavigationState) {
            when (state.autopayNavigationState) {
                // No navigation is pending.
                MakePaymentViewModel.UiState.AutopayNavigationState.None -> Unit
                MakePaymentViewModel.UiState.AutopayNavigationState.EnrollAutopay -> {
                    addToParentContainer(
                        AutopayFragment.newInstance(isEditing = false),
                    )
                    viewModel.clearAutopayNavigation()
                }

                MakePaymentViewModel.UiState.AutopayNavigationState.ManageAutopay -> {
                    addToParentContainer(
                        ManageAutopayFragment(),
                    )
                    viewModel.clearAutopayNavigation()
                }
            }
        }

        // The error sheet exists only while manageAutopayError is UnableToLoad. Swiping it away
        // and pressing its button both dispatch the same AutopayErrorDismiss action.
        if (state.manageAutopayError == ManageAutopayError.UnableToLoad) {
            // skipPartiallyExpanded makes the sheet open fully expanded, with no half-open resting
            // state.
            val autopayErrorSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            SyfModalBottomSheet(
                onDismissRequest = { viewModel.dispatch(MakePaymentViewModel.Action.AutopayErrorDismiss) },
                sheetState = autopayErrorSheetState
            ) {
                BottomSheetDialogInformationContent(
                    title = stringResource(id = R.string.make_a_payment_sign_in_to_view_autopay_title),
                    description = stringResource(id = R.string.make_a_payment_sign_in_to_view_autopay_subtitle),
                    iconId = R.drawable.ic_account_lock,
                    buttonText = stringResource(id = R.string.dismiss),
                    onButtonClick = { viewModel.dispatch(MakePaymentViewModel.Action.AutopayErrorDismiss) }
                )
            }
        }
    }

    /**
     * Picks a destination from how many scheduled payments the banner holds.
     */
    private fun openScheduledPayment(scheduledPaymentsData: ScheduledPaymentBannerData) {
        val scheduledPayments = scheduledPaymentsData.allScheduledPayments

        // With 3 scheduled payments, the list screen opens with all of them. With exactly 1, or
        // with none, the detail screen opens for earliestPayment alone.
        if (scheduledPayments.size > 1) {
            addToParentContainer(
                ScheduledPaymentsFragment.newInstance(scheduledPayments),
            )
        } else {
            addToParentContainer(
                TransactionDetailsFragment.newInstance(scheduledPaymentsData.earliestPayment),
            )
        }
    }

    /**
     * Injection runs right after super.onAttach, before the view is created or composed, so
     * viewModelFactory is ready before viewModel is first used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        BaseApplication.getDaggerComponent()
            .inject(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered with this fragment as its lifecycle owner. Results are
        // delivered only while the fragment is started, and the listener is removed when the
        // fragment is destroyed.
        registerBankResultListener()
    }

    /**
     * Listens on the activity's fragment manager, the same one the add-payment-method screen is
     * added to in Content, under the "addBankAction" key.
     */
    private fun registerBankResultListener() {
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "addBankAction",
            this@MakePaymentFragment,
        ) { _, bundle ->
            val result =
                when {
                    // From API 33 onward, the typed getParcelable(key, Class) is used. Older
                    // versions use the deprecated untyped call with a safe cast, which yields null
                    // for a missing key or a value of another type.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        bundle.getParcelable(
                            "result",
                            AddPaymentMethodFragment.Companion.Action::class.java,
                        )
                    }

                    else -> {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>("result") as? AddPaymentMethodFragment.Companion.Action
                    }

                }

            // A close result and a success result each map to a view model action. A null result,
            // meaning the key was absent or held the wrong type, is ignored.
            when (result) {
                AddPaymentMethodFragment.Companion.AddBankClose -> {
                    viewModel.dispatch(MakePaymentViewModel.Action.AddPaymentMethodClosed)
                }

                is AddPaymentMethodFragment.Companion.AddBankSuccess -> {
                    // Forwards the accountId carried by the success result inside
                    // PaymentMethodAdded.
                    viewModel.dispatch(
                        MakePaymentViewModel.Action.PaymentMethodAdded(
                            result.accountId
                        )
                    )
                }
                null -> Unit // Do nothing.
            }
        }
    }
}

/**
 * Records the next-click analytics event, then sends NextButtonClick. Content intercepts that
 * action to push the review screen.
 */
private fun onNextButtonClick(analytics: AnalyticsHelper, onAction: (Action) -> Unit) {
    with(PaymentAnalytics) { analytics.trackMakePaymentNextClick() }
    onAction(Action.NextButtonClick)
}

/**
 * Shown when the current balance is not positive. The wording depends on whether the loan is
 * PAID_OFF.
 */
@Composable
private fun NoPaymentDueContent(uiState: UiState) {
    // Fills the width with a white background and 16dp side and bottom padding, centering its
    // children horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.no_amount_due),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(24.dp))

        // A null loan compares as not PAID_OFF, so it shows the formatted total balance. For
        // example, a loan with no status gets currentBalance placed into the
        // total_account_balance_amount pattern, while a PAID_OFF loan gets the paid-in-full text
        // instead.
        val accountBalanceAmount = if (uiState.account.loan?.loanStatus != LoanStatus.PAID_OFF) {
            String.format(
                stringResource(R.string.total_account_balance_amount),
                uiState.account.currentBalance
            )
        } else {
            stringResource(R.string.balance_paid_in_full)
        }

        Text(
            text = accountBalanceAmount,
            textAlign = TextAlign.Center,
            style = headline5()
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Uses the same PAID_OFF test as above, so the headline and subtitle always switch
        // together.
        val noAmountDueText = if (uiState.account.loan?.loanStatus != LoanStatus.PAID_OFF) {
            stringResource(R.string.no_amount_due)
        } else {
            stringResource(R.string.payment_not_needed)
        }

        Text(
            text = noAmountDueText,
            color = colorResource(R.color.shades_of_gray_00583D),
            textAlign = TextAlign.Center,
            style = body2Regular()
        )
    }

    // These are emitted after the Column into the caller's layout. That caller is the scrolling
    // Column in MakePaymentContent, so in landscape the spacer and divider appear below this
    // block.
    if (isLandscape()) {
        Spacer(modifier = Modifier.height(24.dp))
        SyfDivider()
    }
}

/**
 * A wrapper of SyfModalBottomSheet without a drag handle.
 */
@Composable
fun PaymentSheet(
    sheetState: SheetState = rememberModalBottomSheetState(
        /* Forces full expansion of the sheet */
        skipPartiallyExpanded = true
    ),
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The drag handle is dropped here. Sheet content that wants one adds paymentSheetDragHandle
    // itself.
    SyfModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = null,
        content = content
    )
}

/**
 * An extension on ColumnScope so the handle can center itself with align. PaymentSheet passes
 * dragHandle = null, so sheet content that wants a handle calls this.
 */
@Composable
fun ColumnScope.paymentSheetDragHandle() {
    DragHandle(
        modifier = Modifier.align(Alignment.CenterHorizontally)
    )
}

/**
 * Shows the heading and the three tappable detail rows used when there is a positive balance to
 * pay.
 */
@Composable
private fun PositiveAccountBalanceContent(
    uiState: UiState,
    onAction: (Action) -> Unit
) {
    // Read from the composition local and handed to the click helpers, which record an event
    // before sending their action.
    val analytics = LocalAnalyticsHelper.current

    Text(
        text = stringResource(R.string.enter_payment_details),
        modifier = Modifier.padding(horizontal = 16.dp),
        style = headline6()
    )

    Spacer(modifier = Modifier.height(12.dp))

    SyfDivider()

    (uiState.scheduledPaymentBannerState as? VisibilityState.Shown)?.let { state ->
        ScheduledPaymentBanner(
            bannerData = state.data,
            onTapReview = {
                onAction(Action.ScheduledPaymentBannerClick(
                    scheduledPaymentBannerData = (uiState.scheduledPaymentBannerState as VisibilityState.Shown).data
                ))
            }
        )
    }

    // Above this row, the scheduled-payment banner appears only when scheduledPaymentBannerState
    // is Shown. Each of the three rows records its analytics event and sends a Select*Click
    // action. The sheets themselves appear only through uiState.sheetUiState, not from these
    // clicks directly.
    paymentDetailItem(
        onClick = { onSelectDateClick(analytics, onAction) },
        item = uiState.buildDateDetailItem()
    )

    SyfDivider()

    paymentDetailItem(
        onClick = { onSelectAmountClick(analytics, onAction) },
        item = uiState.buildAmountDetailItem()
    )

    SyfDivider()

    paymentDetailItem(
        onClick = { onSelectPaymentMethodClick(analytics, onAction) },
        item = uiState.buildMethodDetailItem()
    )

    SyfDivider()
}

/**
 * This helper and the two that follow share one pattern: track first, then send the matching
 * action.
 */
private fun onSelectDateClick(analytics: AnalyticsHelper, onAction: (Action) -> Unit) {
    with(PaymentAnalytics) { analytics.trackPaymentDateClick() }
    onAction(Action.SelectDateClick)
}

private fun onSelectAmountClick(analytics: AnalyticsHelper, onAction: (Action) -> Unit) {
    with(PaymentAnalytics) { analytics.trackSelectAmountClick() }
    onAction(Action.SelectAmountClick)
}

private fun onSelectPaymentMethodClick(analytics: AnalyticsHelper, onAction: (Action) -> Unit) {
    with(PaymentAnalytics) { analytics.trackPaymentMethodClick() }
    onAction(Action.SelectPaymentMethodClick)
}

/**
 * Renders one of the following bottom sheet layouts:
 *   * Select payment amount
 *   * Select payment date
 *   * Select payment method
 *   * Payment methods fetch error
 */
@Composable
private fun SheetContent(
    uiState: UiState,
    onAction: (Action) -> Unit
) {
    // The scope is tied to this composable's place in the composition. Click callbacks, which are
    // not suspend functions, use it to run the suspending sheetState.hide() animation.
    val coroutineScope = rememberCoroutineScope()
    // Swiping a sheet down or tapping outside it sends SheetDismissed.
    val dismissSheet = { onSheetDismissed(onAction) }

    val analytics = LocalAnalyticsHelper.current

    // At most one sheet is shown at a time. Hidden draws nothing, so a sheet disappears once the
    // view model moves sheetUiState to Hidden.
    when (val sheetUiState = uiState.sheetUiState) {
        is SelectDateSheetState -> {
            // Each branch remembers its own sheet state at its own position in the when, so
            // switching from one sheet type to another starts with a fresh state.
            val sheetState = initSheetState()
            PaymentSheet(
                sheetState = sheetState,
                onDismissRequest = dismissSheet,
            ) {
                selectDateSheetContent(
                    coroutineScope,
                    sheetState,
                    onAction,
                    sheetUiState
                )
            }
        }
        is PaymentAmountSheetState -> {
            val sheetState = initSheetState()
            PaymentSheet(
                sheetState = sheetState,
                onDismissRequest = dismissSheet,
            ) {
                paymentAmountSheetContent(
                    sheetUiState,
                    coroutineScope,
                    sheetState,
                    onAction
                )
            }
        }
        is PaymentMethodSheetState -> {
            val sheetState = initSheetState()
            PaymentSheet(
                sheetState = sheetState,
                onDismissRequest = dismissSheet,
            ) {
                paymentMethodSheetContent(
                    coroutineScope,
                    sheetState,
                    onAction,
                    sheetUiState
                )
            }
        }
        // The payment-methods fetch error uses the same full-height sheet, with the retry and
        // cancel dialog as its content.
        MakePaymentViewModel.UiState.SheetUiState.PaymentMethodsFetchError -> {
            val sheetState = initSheetState()
            PaymentSheet(
                sheetState = sheetState,
                onDismissRequest = dismissSheet,
            ) {
                paymentMethodsFetchErrorContent(
                    analytics,
                    onAction,
                    coroutineScope,
                    sheetState
                )
            }
        }
        // No sheet is shown.
        MakePaymentViewModel.UiState.SheetUiState.Hidden -> Unit
    }
}

/**
 * Shared by every sheet branch, so every sheet opens fully expanded.
 */
@Composable
private fun initSheetState() = rememberModalBottomSheetState(
    skipPartiallyExpanded = true
)

/**
 * Wraps the dismiss action so all four sheets send the same SheetDismissed.
 */
private fun onSheetDismissed(onAction: (Action) -> Unit) {
    onAction(SheetDismissed)
}

@Composable
private fun ColumnScope.paymentAmountSheetContent(
    sheetUiState: PaymentAmountSheetState,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onAction: (Action) -> Unit
) {
    // Hands the sheet's own viewModel to the view and routes the chosen option through the
    // hide-then-dispatch helper.
    PaymentAmountSheetView(
        onAmountOptionSelected = { option ->
            onAmountOptionSelected(coroutineScope, onAction, sheetState, option)
        },
        viewModel = sheetUiState.viewModel
    )
}

/**
 * This is the same pattern used by the date, method, add and cancel helpers below. hide() is
 * launched and not awaited, so AmountOptionSelected reaches the view model at once while the sheet
 * animates out.
 */
private fun onAmountOptionSelected(
    coroutineScope: CoroutineScope,
    onAction: (Action) -> Unit,
    sheetState: SheetState,
    option: AmountOption
) {
    coroutineScope.launch {
        sheetState.hide()
    }
    onAction(AmountOptionSelected(option))
}

@Composable
private fun ColumnScope.selectDateSheetContent(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onAction: (Action) -> Unit,
    sheetUiState: SelectDateSheetState
) {
    // Hands the sheet's own viewModel to the date view and routes the chosen PaymentDate through
    // onDateOptionSelected.
    paymentDateSheetView(
        onPaymentDateOptionSelected = { paymentDate ->
            onDateOptionSelected(coroutineScope, onAction, sheetState, paymentDate)
        },
        viewModel = sheetUiState.viewModel,
    )
}

private fun onDateOptionSelected(
    coroutineScope: CoroutineScope,
    onAction: (Action) -> Unit,
    sheetState: SheetState,
    paymentDate: PaymentDate
) {
    coroutineScope.launch {
        sheetState.hide()
    }
    onAction(DateOptionSelected(paymentDate))
}

@Composable
private fun ColumnScope.paymentMethodSheetContent(
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onAction: (Action) -> Unit,
    sheetUiState: PaymentMethodSheetState
) {
    // Selecting a method and tapping add both hide the sheet. Removing a method does not.
    PaymentMethodSheetView(
        onPaymentMethodSelected = { paymentMethod ->
            onPaymentMethodSelected(
                coroutineScope,
                onAction,
                sheetState,
                paymentMethod
            )
        },
        onPaymentRemoved = { paymentMethod ->
            onPaymentMethodRemoved(onAction, paymentMethod)
        },
        onAddPaymentMethodClicked = { onAddPaymentMethodClicked(coroutineScope, onAction, sheetState) },
        viewModel = sheetUiState.viewModel
    )
}

private fun onPaymentMethodSelected(
    coroutineScope: CoroutineScope,
    onAction: (Action) -> Unit,
    sheetState: SheetState,
    paymentMethod: PaymentMethod
) {
    coroutineScope.launch {
        sheetState.hide()
    }
    onAction(PaymentMethodSelected(paymentMethod))
}

/**
 * Removal leaves the sheet open, so the user stays on the updated list.
 */
private fun onPaymentMethodRemoved(onAction: (Action) -> Unit, paymentMethod: PaymentMethod) {
    onAction(PaymentMethodRemoved(paymentMethod))
}

/**
 * Hides the sheet, then sends AddPaymentMethodClicked. Content intercepts that action to dispatch
 * it and open AddPaymentMethodFragment.
 */
private fun onAddPaymentMethodClicked(
    coroutineScope: CoroutineScope,
    onAction: (Action) -> Unit,
    sheetState: SheetState
) {
    coroutineScope.launch {
        sheetState.hide()
    }
    onAction(AddPaymentMethodClicked)
}

@Composable
private fun ColumnScope.paymentMethodsFetchErrorContent(
    analytics: AnalyticsHelper,
    onAction: (Action) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: SheetState
) {
    // Retry keeps the sheet open and only asks for a reload. Cancel hides the sheet and sends
    // PaymentMethodsFetchErrorDismissed.
    BottomSheetDialogConfirmationContent(
        title = stringResource(R.string.err_fetch_payment_methods_title),
        description = stringResource(R.string.err_fetch_payment_methods_message),
        painter = painterResource(id = R.drawable.ic_payment_methods),
        positiveButtonText = stringResource(R.string.retry),
        negativeButtonText = stringResource(R.string.cancel),
        onPositiveClick = { onRetryPaymentMethodsLoadClick(analytics, onAction) },
        onNegativeClick = {
            onPaymentMethodsFetchErrorDismissed(coroutineScope, onAction, sheetState)
        },
    )
}

/**
 * Records the retry event before sending RetryPaymentMethodsLoadClick.
 */
private fun onRetryPaymentMethodsLoadClick(analytics: AnalyticsHelper, onAction: (Action) -> Unit) {
    with(PaymentAnalytics) { analytics.trackPaymentMethodErrorRetryClick() }
    onAction(RetryPaymentMethodsLoadClick)
}

/**
 * Starts the hide animation without waiting for it, then dispatches the dismissal.
 */
private fun onPaymentMethodsFetchErrorDismissed(
    coroutineScope: CoroutineScope,
    onAction: (Action) -> Unit,
    sheetState: SheetState
) {
    coroutineScope.launch {
        sheetState.hide()
    }
    onAction(PaymentMethodsFetchErrorDismissed)
}

/**
 * Builds the main Make Payment screen, with sub composables for the
 * positive balance amount or the zero one.
 */
@Composable
private fun MakePaymentContent(
    uiState: UiState,
    onAction: (Action) -> Unit
) {
    // The same analytics helper is used for the autopay and next-button clicks below.
    val analytics = LocalAnalyticsHelper.current

    // Always render the sheet-based content. It's conditionally
    // shown based on if the appropriate state is set.
    SheetContent(
        uiState,
        onAction
    )

    // The whole screen body scrolls vertically and fills the available height.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Draws one red banner per active message, in the account's sorted order, with a shadow
        // under each. A message with no body shows empty text.
        if (uiState.account.hasActiveMessage())
            uiState.account.sortedActiveMessages.forEach { message ->
                RichNotificationBanner(
                    title = message.title,
                    message = message.body ?: "",
                    messageColor = colorResource(R.color.shades_of_gray_00583D),
                    iconColor = colorResource(R.color.yellow_3FFEF45),
                    backgroundColor = colorResource(R.color.utility_lightest_red)
                )
                BottomShadow()
            }

        // The card summary and divider always appear, whatever the balance or loan status.
        CardDetails(account = uiState.account)
        SyfDivider()

        Spacer(modifier = Modifier.height(16.dp))

        // The autopay button is hidden for PAID_OFF loans. Otherwise it appears only once
        // autopayButtonState is Success with non-null data; any other service state draws nothing
        // in the padded box.
        if (uiState.account.loan?.loanStatus != LoanStatus.PAID_OFF) {
            Box(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                (uiState.autopayButtonState as? ServiceState.Success)?.data?.let { data ->
                    AutopayButton(
                        state = data,
                        onClick = { onAutopayButtonClick(onAction, analytics) }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(28.dp))

        // A positive balance shows the editable payment rows. A zero or negative balance shows the
        // no-payment block.
        if (uiState.account.isCurrentBalancePositive()) {
            PositiveAccountBalanceContent(uiState, onAction)
        } else {
            NoPaymentDueContent(uiState)
        }

        // The disclaimer is shown only alongside the notification banners, under the same
        // hasActiveMessage() condition.
        if (uiState.account.hasActiveMessage()) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.disclaimer),
                    color = colorResource(R.color.shades_of_gray_4D),
                    style = captionRegular()
                )
            }
        }

        // In portrait, the weight(1f) spacer takes up the leftover height, pushing the divider and
        // button toward the bottom when the content is shorter than the screen.
        if (!isLandscape()) {
            Spacer(modifier = Modifier.weight(weight = 1f))

            SyfDivider()
        }

        // The button box is centered, 360dp wide in landscape and full width in portrait.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.CenterHorizontally)
                .then(
                    if (isLandscape()) {
                        Modifier.width(360.dp)
                    } else {
                        Modifier.fillMaxWidth()
                    }
                )
        ) {
            // The label follows the same balance test as the content above: review_and_pay for a
            // positive balance, continue_text otherwise. The button is enabled only while
            // hasPaymentSelection() returns true.
            textButton(
                modifier = Modifier.fillMaxWidth(),
                text = with(uiState) {
                    if (account.isCurrentBalancePositive()) {
                        stringResource(
                            R.string.review_and_pay
                        )
                    } else {
                        stringResource(
                            R.string.continue_text
                        )
                    }
                },
                enabled = uiState.hasPaymentSelection(),
                onClick = { onNextButtonClick(analytics, onAction) },
            )
        }
    }
}

/**
 * Unlike the other click helpers, this one sends AutopayButtonClick first and records the enroll
 * analytics event afterwards.
 */
private fun onAutopayButtonClick(onAction: (Action) -> Unit, analytics: AnalyticsHelper) {
    onAction(AutopayButtonClick)
    with(PaymentAnalytics) { analytics.trackEnrollAutoPayClick() }
}
