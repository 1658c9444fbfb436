/*
 * Renders the manage-autopay screen and its bottom sheets from a single UiState held by
 * ManageAutopayViewModel. The fragment collects that state, shows a loading indicator, acts on
 * navigation flags, and passes every user action to the view model except
 * CancelSuccessPromptDismissed, which it handles itself by popping the back stack. MainContent
 * always draws the detail body and, depending on modalState, lays a modal sheet over it for the
 * cancel flow (confirm, error, success) or for an edit error. The private helpers hide a sheet in
 * a coroutine and then report an action, so the view model learns of a dismissal only after the
 * hide job ends. The view model factory must be injected in onAttach before the viewModel delegate
 * is first read.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.CardDetails
import com.welronor.mysynchrony.makepayment.paymentDetailHeader
import com.welronor.mysynchrony.makepayment.composables.ReviewPaymentDetailItem
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.PrimaryButton
import com.welronor.mysynchrony.ui.SyfDivider
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayViewModel.Action
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayViewModel.ModalState
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayViewModel.UiState
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.ui.TrackPageViewEvent
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.BottomSheetDialogInformationContent
import com.welronor.mysynchrony.ui.DisplayLoading
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stateless body: it reads only from state and reports clicks through onAction, so MainContent can
 * draw it underneath any sheet without holding state of its own.
 */
@Composable
internal fun ManageAutoPayContent(
    state: ManageAutopayViewModel.UiState,
    onAction: (ManageAutopayViewModel.Action) -> Unit,
) {
    // Read once here and captured by both button click lambdas below.
    val analyticsHelper = LocalAnalyticsHelper.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
    ) {
        CardDetails(account = state.account)
        SyfDivider()
        Spacer(
            modifier = Modifier
                .size(12.dp),
        )
        paymentDetailHeader(text = stringResource(R.string.autopay_details))
        Spacer(
            modifier = Modifier
                .size(12.dp),
        )
        SyfDivider()
        ReviewPaymentDetailItem(
            label = stringResource(R.string.frequency),
            value = state.paymentFrequencyLabel,
        )
        SyfDivider()
        // The start-date row and its divider appear together only for a non-null, non-empty
        // string, so a null or "" start date leaves no empty row and no extra divider.
        if (state.formattedStartDate.isNotNullOrEmpty()) {
            ReviewPaymentDetailItem(
                label = stringResource(R.string.autopay_start),
                value = state.formattedStartDate,
            )
            SyfDivider()
        }
        ReviewPaymentDetailItem(
            label = stringResource(R.string.next_payment),
            value = state.formattedNextDate,
        )
        SyfDivider()
        // The payment-method row is skipped while the state reports loading, but the divider after
        // it is still drawn.
        if (!state.isLoading()) {
            ReviewPaymentDetailItem(
                label = stringResource(id = R.string.payment_method),
                value = state.paymentMethod.displayName,
            )
        }
        SyfDivider()
        // Pushes the action buttons to the bottom
        Spacer(
            modifier = Modifier
                .weight(1f),
        )
        SyfDivider()
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The secondary-style cancel button logs its analytics click before dispatching the
            // action, so the click is recorded whatever the view model does with it.
            PrimaryButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(id = R.string.x_autopay_cancel),
                primary = false,
                onClick = {
                with(AutoPayAnalytics) { analyticsHelper.trackCancelAutoPayClick() }
                onAction(ManageAutopayViewModel.Action.CancelAutopayClick)
            })
            Spacer(
                modifier = Modifier
                    .width(8.dp),
            )
            // The primary edit button also logs first and then sends OnEditClick; the view model
            // answers through shouldNavigateToEditFlow or an EditAutoPayError sheet.
            PrimaryButton(
                modifier = Modifier
                    .weight(1f),
                primary = true,
                text = stringResource(id = R.string.edit),
                onClick = {
                    with(AutoPayAnalytics) { analyticsHelper.trackEditAutoPayClick() }
                    onAction(ManageAutopayViewModel.Action.OnEditClick)
                },
            )
        }
    }
}

/**
 * Fragment for managing AutoPay settings.
 */
class ManageAutopayFragment : ComposeFragment() {

    /**
     * Set by Dagger in onAttach; it stays uninitialized until then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    
    /**
     * The factory lambda runs on first access, so reading viewModel before onAttach has injected
     * viewModelFactory would fail on the uninitialized lateinit.
     */
    private val viewModel: ManageAutopayViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach and comes before Content can touch viewModel.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun getTitle(): String = getString(R.string.autopay_title)

    @Composable
    override fun Content() {
        val analyticsHelper = LocalAnalyticsHelper.current
        // Each new UiState from the view model triggers recomposition of everything below.
        val uiState by viewModel.state.collectAsState()

        // The loading indicator is drawn in addition to the content, not instead of it;
        // MainContent still composes underneath.
        if (uiState.isLoading()) {
            DisplayLoading()
        }

        // Reports the modify-autopay page view through the analytics helper from the composition
        // local.
        TrackPageViewEvent(with(AutoPayAnalytics) { analyticsHelper.modifyAutoPayStartEvent() })

        // These navigation flags are not reset here. Each acts once when it turns true, not on
        // every recomposition while it stays true.
        LaunchedEffect(uiState.shouldNavigateBack) {
            // The effect restarts whenever the flag changes, including the first composition where
            // it is false, so the check keeps a false value from popping the screen.
            if (uiState.shouldNavigateBack) {
                parentFragmentManager.popBackStack()
            }
        }
        LaunchedEffect(uiState.shouldCloseAutopayFlow) {
            // Same pattern as above: a change to true leaves the whole autopay flow through
            // popBackToAccountSummary.
            if (uiState.shouldCloseAutopayFlow) {
                popBackToAccountSummary()
            }
        }
        // Checked directly during composition rather than in an effect, so ResetEditFlowCheck must
        // follow at once; otherwise each recomposition while the flag stays true would add another
        // AutopayFragment.
        if (uiState.shouldNavigateToEditFlow) {
            addToParentContainer(AutopayFragment.newInstance(true))
            viewModel.onAction(Action.ResetEditFlowCheck)
        }

        // CancelSuccessPromptDismissed becomes a direct back-stack pop here; every other action
        // goes to the view model unchanged.
        MainContent(uiState) { uiAction ->
            if (uiAction == Action.CancelSuccessPromptDismissed)
                parentFragmentManager.popBackStack()
            else
                viewModel.onAction(uiAction)
        }
    }

    /**
     * Draws the detail body and chooses which modal sheet, if any, to lay over it from
     * uiState.modalState.
     */
    @Composable
    internal fun MainContent(
        uiState: UiState,
        onAction: (ManageAutopayViewModel.Action) -> Unit
    ) {
        val analyticsHelper = LocalAnalyticsHelper.current
        // Tied to this composition and used to run the sheet hide animations; leaving composition
        // cancels those jobs, which still fires their completion handlers.
        val coroutineScope = rememberCoroutineScope()

        // Always drawn; the sheets below sit on top of it.
        ManageAutoPayContent(uiState, onAction)

        when (val modalState = uiState.modalState) {
            is ModalState.CancelAutopay -> {
                // skipPartiallyExpanded makes the sheet open straight to full height.
                val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // Keyed on onAction so the dismiss lambda stays the same instance across
                // recompositions unless the callback changes.
                val cancelAction = remember(onAction) {
                    { dismissSheet(onAction) }
                }

                // A swipe-down or outside tap reports SheetDismissed right away, without the
                // coroutine hide used by the buttons.
                SyfModalBottomSheet(
                    onDismissRequest = cancelAction,
                    sheetState = modalSheetState
                ) {
                    cancelAutopayModalContent(
                        modalState,
                        coroutineScope,
                        modalSheetState,
                        onAction,
                        analyticsHelper
                    )
                }
            }
            ModalState.Hidden -> {
                // no-op
            }
            is ModalState.EditAutoPayError -> {
                // Same sheet setup as the cancel flow, but its content is picked by the error
                // type.
                val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val cancelAction = remember(onAction) {
                    { dismissEditErrorSheet(onAction) }
                }
                SyfModalBottomSheet(
                    onDismissRequest = cancelAction,
                    sheetState = modalSheetState
                ) {
                    // For ManageAutopayError.None this draws nothing, so the sheet would open
                    // empty.
                    editAutopayErrorContent(modalState, onAction)
                }
            }
        }
    }

    @Composable
    private fun ColumnScope.cancelAutopayModalContent(
        modalState: ModalState.CancelAutopay,
        coroutineScope: CoroutineScope,
        modalSheetState: SheetState,
        onAction: (ManageAutopayViewModel.Action) -> Unit,
        analyticsHelper: AnalyticsHelper
    ) {
        // All three contents share one sheet state, so a change of currentContent swaps what is
        // shown inside the already open sheet.
        when (val modalContent = modalState.currentContent) {
            ModalState.CancelAutopay.Content.CancelAutopayConfirm -> {
                // The positive button hides the sheet and then reports SheetDismissed; the
                // negative button logs the yes-click and sends CancelAutopayConfirmClick.
                BottomSheetDialogConfirmationContent(
                    painter = painterResource(R.drawable.ic_warning),
                    title = stringResource(R.string.cancel_autopay_modal_title),
                    description = stringResource(R.string.cancel_autopay_modal_details),
                    positiveButtonText = stringResource(R.string.cancel_autopay_modal_confirm_button),
                    negativeButtonText = stringResource(R.string.cancel_autopay_modal_cancel_button),
                    onPositiveClick = remember(coroutineScope, modalSheetState, onAction) {
                        { hideSheetAndDismiss(coroutineScope, modalSheetState, onAction) }
                    },
                    onNegativeClick = remember(analyticsHelper, onAction) {
                        { confirmCancelAutopay(analyticsHelper, onAction) }
                    }
                )
                // Logged after the confirm content is drawn, while the other two branches log
                // before their content.
                TrackPageViewEvent(with(AutoPayAnalytics) { analyticsHelper.cancelAutoPayStartEvent() })
            }
            ModalState.CancelAutopay.Content.CancelAutopayError -> {
                // This is the only call here that also passes analyticsHelper to
                // TrackPageViewEvent.
                TrackPageViewEvent(with(AutoPayAnalytics) { analyticsHelper.cancelAutoPayErrorEvent() }, analyticsHelper)
                // Retry hides the sheet and then reports SheetDismissed; OK hides it and then
                // sends CancelErrorConfirmClick.
                BottomSheetDialogConfirmationContent(
                    painter = painterResource(id = R.drawable.ic_no_network_error),
                    title = stringResource(id = R.string.autopay_set_up_modal_error_title),
                    description = stringResource(id = R.string.autopay_set_up_modal_error_description),
                    positiveButtonText = stringResource(id = R.string.retry),
                    negativeButtonText = stringResource(id = R.string.ok),
                    onPositiveClick = remember(coroutineScope, modalSheetState, onAction) {
                        { hideCancelErrorSheet(coroutineScope, modalSheetState, onAction) }
                    },
                    onNegativeClick = remember(coroutineScope, modalSheetState, onAction) {
                        { hideCancelErrorSheetAndConfirm(coroutineScope, modalSheetState, onAction) }
                    }
                )
            }
            is ModalState.CancelAutopay.Content.CancelAutopaySuccess -> {
                TrackPageViewEvent(
                    with(AutoPayAnalytics) { analyticsHelper.cancelAutoPayCompleteEvent() }
                )
                // The description is supplied by the view model in the success content instead of
                // a string resource.
                BottomSheetDialogConfirmationContent(
                    painter = painterResource(id = R.drawable.ic_success),
                    title = stringResource(id = R.string.autopay_cancelled),
                    description = modalContent.description,
                    positiveButtonText = stringResource(id = R.string.ok),
                    onPositiveClick = remember(coroutineScope, onAction, modalSheetState) {
                        { hideSuccessSheetAndDismiss(coroutineScope, onAction, modalSheetState) }
                    }
                )
            }
        }
    }

    @Composable
    private fun editAutopayErrorContent(
        modalState: ModalState.EditAutoPayError,
        onAction: (ManageAutopayViewModel.Action) -> Unit
    ) {
        // Only NotAccessible and UnableToLoad have content; any other error falls to the empty
        // branch.
        when (modalState.manageAutopayError) {
            ManageAutopayError.NotAccessible -> {
                BottomSheetDialogInformationContent(
                    title = stringResource(id = R.string.autopay_notaccessible_error_title),
                    description = stringResource(id = R.string.autopay_notaccessible_error_message),
                    iconId = R.drawable.ic_do_not_processed,
                    buttonText = stringResource(id = R.string.ok),
                    onButtonClick = remember(onAction) {
                        { dismissNotAccessibleSheet(onAction) }
                    }
                )
            }
            ManageAutopayError.UnableToLoad -> {
                BottomSheetDialogInformationContent(
                    title = stringResource(id = R.string.autopay_unableToLoad_error_title),
                    description = stringResource(id = R.string.autopay_unableToLoad_error_message),
                    iconId = R.drawable.ic_no_network_error,
                    buttonText = stringResource(id = R.string.ok),
                    onButtonClick = remember(onAction) {
                        { dismissUnableToLoadSheet(onAction) }
                    }
                )
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * invokeOnCompletion fires whether hide() finishes, throws or is cancelled, so SheetDismissed
     * is sent in every case once the job ends.
     */
    private fun hideSheetAndDismiss(
        coroutineScope: CoroutineScope,
        sheetState: SheetState,
        onAction: (ManageAutopayViewModel.Action) -> Unit
    ) {
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            onHideSheetError(onAction, it)
        }
    }

    /**
     * The throwable is ignored; the result is always SheetDismissed.
     */
    private fun onHideSheetError(
        onAction: (Action) -> Unit,
        error: Throwable?
    ) = onAction(Action.SheetDismissed)

    /**
     * Logs the yes-click before sending the confirm action to the view model.
     */
    private fun confirmCancelAutopay(
        analyticsHelper: AnalyticsHelper,
        onAction: (Action) -> Unit
    ) {
        with(AutoPayAnalytics) { analyticsHelper.trackCancelYesClick() }
        onAction(Action.CancelAutopayConfirmClick)
    }

    /**
     * Same hide-then-report pattern as hideSheetAndDismiss, used by the error sheet's retry
     * button.
     */
    private fun hideCancelErrorSheet(
        coroutineScope: CoroutineScope,
        sheetState: SheetState,
        onAction: (Action) -> Unit
    ) {
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            onHideCancelErrorError(onAction, it)
        }
    }

    /**
     * The throwable is ignored; the result is always SheetDismissed.
     */
    private fun onHideCancelErrorError(
        onAction: (Action) -> Unit,
        it: Throwable?
    ) = onAction(Action.SheetDismissed)

    /**
     * Hides the error sheet and only once that job ends sends CancelErrorConfirmClick.
     */
    private fun hideCancelErrorSheetAndConfirm(
        coroutineScope: CoroutineScope,
        sheetState: SheetState,
        onAction: (Action) -> Unit
    ) {
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            onCancelErrorConfirmError(onAction, it)
        }
    }

    /**
     * The throwable is ignored; the action is sent even when the hide fails or is cancelled.
     */
    private fun onCancelErrorConfirmError(
        onAction: (Action) -> Unit,
        it: Throwable?
    ) = onAction(Action.CancelErrorConfirmClick)

    /**
     * Unlike the other hide helpers, the action is sent at once rather than after the hide
     * finishes; Content turns it into a back-stack pop, so the screen can leave while the sheet is
     * still animating.
     */
    private fun hideSuccessSheetAndDismiss(
        coroutineScope: CoroutineScope,
        onAction: (Action) -> Unit,
        sheetState: SheetState
    ) {
        coroutineScope.launch {
            sheetState.hide()
        }
        onAction(Action.CancelSuccessPromptDismissed)
    }

    /**
     * Used as the cancel sheet's onDismissRequest.
     */
    private fun dismissSheet(onAction: (Action) -> Unit) {
        onAction(Action.SheetDismissed)
    }

    /**
     * Used as the edit-error sheet's onDismissRequest.
     */
    private fun dismissEditErrorSheet(onAction: (Action) -> Unit) {
        onAction(Action.SheetDismissed)
    }

    /**
     * OK button of the NotAccessible error sheet.
     */
    private fun dismissNotAccessibleSheet(onAction: (Action) -> Unit) {
        onAction(Action.SheetDismissed)
    }

    /**
     * OK button of the UnableToLoad error sheet.
     */
    private fun dismissUnableToLoadSheet(onAction: (Action) -> Unit) {
        onAction(Action.SheetDismissed)
    }

    /**
     * If the parent manager holds a fragment tagged with AccountSummaryFragment's qualified class
     * name, popBackStack(null, POP_BACK_STACK_INCLUSIVE) clears every entry of that parent stack;
     * if not, the activity's support manager pops one entry.
     */
    private fun popBackToAccountSummary() {
        if (parentFragmentManager.findFragmentByTag(AccountSummaryFragment::class.qualifiedName) != null)
            parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        else
            requireActivity().supportFragmentManager.popBackStack()
    }
}
