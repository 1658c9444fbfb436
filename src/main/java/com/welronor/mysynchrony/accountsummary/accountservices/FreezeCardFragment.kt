/*
 * Hosts a Compose screen that freezes or unfreezes a card, or in SEMU mode lets the user choose
 * among several cards. The arguments written by newInstance are read in onCreate to build the view
 * model through an assisted factory, so injection in onAttach must come first. Content collects
 * the view model's UI state and the activity-scoped step-up state on each recomposition, then
 * picks the loading indicator, the main screen and which bottom sheets to show. Unfreezing goes
 * through step-up auth: the confirm sheet adds StepUpAuthFragment, and a later AuthSuccess for
 * Unfreeze makes handleStepUpState call unfreezeCard. Most sheet actions forward to the view model
 * and then pop the back stack.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.MainViewModel
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardViewModel.Action
import com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardViewModel.SheetState
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.navigation.addToParentContainer
import com.welronor.mysynchrony.requireOverlayFragment
import com.welronor.mysynchrony.stepup.StepUpAction
import com.welronor.mysynchrony.stepup.StepUpAuthFragment
import com.welronor.mysynchrony.stepup.StepUpSharedViewModel
import com.welronor.mysynchrony.stepup.StepUpState
import com.welronor.mysynchrony.ui.BottomSheetDialogConfirmationContent
import com.welronor.mysynchrony.ui.SyfModalBottomSheet
import com.welronor.mysynchrony.utils.ServiceState
import javax.inject.Inject

class FreezeCardFragment : ComposeFragment() {

    /**
     * Assigned only in onCreate, so reading it earlier, for example through getTitle, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FreezeCardViewModel

    /**
     * The title comes from the current view model state, so it follows whatever freezeCardContents
     * the state holds when it is read.
     */
    override fun getTitle() =
        getString(viewModel.state.value.freezeCardContents.title)
    // Factory used for the activity-scoped main and step-up view models
    @Inject
    lateinit var mainViewModelFactory: ViewModelProvider.Factory
    /**
     * Both delegates resolve lazily on first access from the activity's ViewModelStore. Any
     * fragment in the same activity that asks for StepUpSharedViewModel gets this same instance,
     * and that is how step-up results reach this screen.
     */
    private val mainViewModel by activityViewModels<MainViewModel> { mainViewModelFactory }
    private val stepUpSharedViewModel: StepUpSharedViewModel by activityViewModels<StepUpSharedViewModel> { mainViewModelFactory }

    // Function overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fields are injected here so that both factories are set before onCreate builds the view
        // model and before either activity-scoped delegate is first read.
        val graph = BaseApplication.getDaggerComponent()
        graph.inject(this)
    }

    /**
     * Assisted factory injected at runtime.
     * It creates the ViewModel from the fragment arguments.
     */
    @Inject
    lateinit var assistedViewModelFactory: FreezeCardAssistedViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Getting the values we passed in using newInstance()
        val isUnfreeze = checkNotNull(arguments?.getBoolean(KEY_IS_UNFREEZE, false))
        // getBoolean returns a non-null value, falling back to false when the key is missing, so
        // checkNotNull can only throw when arguments itself is null, that is, when the fragment
        // was created without newInstance.
        val isSEMU      = checkNotNull(arguments?.getBoolean(KEY_IS_SEMU, false))

        // First param: isUnfreeze, Second param: isSEMU
        viewModel = assistedViewModelFactory.create(isUnfreeze, isSEMU)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs each time the view is created, before the base class builds the Compose view.
        requireOverlayFragment().prepareForContent()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Observes step-up state and shows the screen and its sheets from the UI state
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {

        val uiState by viewModel.state.collectAsState()
        val stepUpState by stepUpSharedViewModel.state.collectAsState()
        // This runs straight in composition, not in an effect, so it can run again on every
        // recomposition. It relies on reset() moving the shared state off AuthSuccess, or
        // unfreezeCard would be called again on the next recomposition.
        handleStepUpState(stepUpState)

        // Called on every recomposition, so the loading indicator follows isLoading each time the
        // state changes.
        if (uiState.isLoading) {
            showLoading()
        } else {
            hideLoading()
        }

        // Error sheet when the payment instruments could not be loaded
        if (uiState.paymentInstrumentState is ServiceState.Error) {
            FreezeCardAnalytics.FreezeCardSEMUErrorPageView()
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            // The swipe or outside dismissal and the OK button share this lambda, so both notify
            // the view model and leave the screen.
            val dismissErrorSheet = {
                viewModel.onAction(Action.PaymentInstrumentErrorSheetDismissed)
                parentFragmentManager.popBackStack()
            }
            SyfModalBottomSheet(
                onDismissRequest = { dismissErrorSheet() },
                sheetState = sheetState,
                dragHandle = null,
            ) {
                BottomSheetDialogConfirmationContent(
                    title = stringResource(R.string.acc_snapshot_default_still_processing_header),
                    description = stringResource(R.string.acc_snapshot_default_error_body),
                    painter = painterResource(R.drawable.ic_alert_error),
                    positiveButtonText = stringResource(R.string.ok),
                    onPositiveClick = { dismissErrorSheet() },
                )
            }
        }

        // In SEMU mode the card picker gets the raw payment instrument state. The error sheet
        // above is a separate check, so it can appear on top of this content.
        if (uiState.isSEMU) {
            FreezeCardSEMUContent(
                state = uiState,
                onAccountSelected = { viewModel.selectCard(it) },
                cards = uiState.paymentInstrumentState,
            )
        } else {
            FreezeCardAnalytics.FreezeUnfreezeCardPageView(uiState.isUnfreeze)

            // Main Screen
            FreezeCardContent(
                state = uiState,
                onAction = { viewModel.onAction(it) },
            )
        }

        // Sheets -- checks each sheet state to determine which sheet to display
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Every sheet below shares the single sheetState, and each check is an independent if, so
        // which sheets appear depends only on the flags the view model sets.
        if (uiState.freezeCardSuccessSheetState == SheetState.Shown) {
            // Each action is forwarded, then the main state is refreshed with true. Every action
            // except ManageOtherCards also pops back, and ManageOtherCards keeps the user on this
            // fragment to pick another card.
            FreezeUnfreezeCardSuccessBottomSheet(
                onAction = { action ->
                    viewModel.onAction(action)
                    mainViewModel.refreshState(true)
                    if (action != Action.ManageOtherCards) parentFragmentManager.popBackStack()
                },
                sheetState = sheetState,
                serverMessage = uiState.selectedCard.cardLast4,
                customerMessage = uiState.freezeCardContents.successSheetTitle,
                deatilMessage = uiState.freezeCardContents.successSheetBody,
                showManageButton = uiState.hasMultipleCards,
                isUnfreeze = uiState.isUnfreeze
            )
        }
        // Same handler and arguments as the freeze success sheet; only the flag that triggers it
        // differs.
        if (uiState.unfreezeCardSuccessSheetState == SheetState.Shown) {
            FreezeUnfreezeCardSuccessBottomSheet(
                onAction = { action ->
                viewModel.onAction(action)
                mainViewModel.refreshState(true)
                if (action != Action.ManageOtherCards) parentFragmentManager.popBackStack()
            },
                sheetState = sheetState,
                serverMessage = uiState.selectedCard.cardLast4,
                customerMessage = uiState.freezeCardContents.successSheetTitle,
                deatilMessage = uiState.freezeCardContents.successSheetBody,
                showManageButton = uiState.hasMultipleCards,
                isUnfreeze = uiState.isUnfreeze
            )
        }
        if (uiState.freezeCardConfirmSheetState == SheetState.Shown) {
            val cardLast4 = uiState.selectedCard.cardLast4
            val confirmSheetBody = uiState.freezeCardContents.confirmSheetBody
            val positiveButtonText = uiState.freezeCardContents.confirmPositiveButtonText
            val negativeButtonText = uiState.freezeCardContents.confirmNegativeButtonText

            // doUnfreeze does not unfreeze directly. It pushes step-up auth for the Unfreeze
            // action, and the result comes back through stepUpSharedViewModel to
            // handleStepUpState, which then calls unfreezeCard.
            FreezeCardConfirmPromptBottomSheet(onAction = { viewModel.onAction(it) }, 
                doUnfreeze = { addToParentContainer(StepUpAuthFragment.newInstance(StepUpAction.Unfreeze)) },
                state = uiState,
                sheetState = sheetState,
                serverMessage = cardLast4,
                descriptionMessage = confirmSheetBody,
                positiveButtonRes = positiveButtonText,
                secondaryButtonRes = negativeButtonText)
        }
        // The sheet needs both the Shown flag and Loaded tooltip data, so while the tooltip is
        // still loading or has failed, nothing is shown even if the flag is Shown.
        if (uiState.freezeCardToolTipSheetState == SheetState.Shown &&
            uiState.toolTipState is FreezeCardViewModel.UiState.FreezeTooltipState.Loaded
        ) {
            // The cast repeats a check already made in the condition above, so it cannot fail
            // here.
            val tooltipState = uiState.toolTipState as FreezeCardViewModel.UiState.FreezeTooltipState.Loaded
            val tooltipContent = tooltipState.disclosure.freezeCardToolTipBody
            val formattedTooltipContent = formatTooltipContent(tooltipContent)

            FreezeCardToolTipBottomSheet(onAction = { viewModel.onAction(it) },
                sheetState = sheetState,
                toolTipDetails = formattedTooltipContent,
                title = uiState.freezeCardContents.toolTipSheetTitle)
        }
        // Both error sheets use fixed string resources, and any action on them notifies the view
        // model and then pops back.
        if (uiState.freezeCardErrorSheetState == SheetState.Shown) {
            FreezeCardErrorBottomSheet(title = R.string.error_title, 
                details = R.string.error_desc,
                onAction = { viewModel.onAction(it); parentFragmentManager.popBackStack() },
                sheetState = sheetState,
                isUnfreeze = uiState.isUnfreeze)
        }
        if (uiState.unfreezeCardErrorSheetState == SheetState.Shown) {
            FreezeCardErrorBottomSheet(title = R.string.card_unfreeze_error_modal_title,
                details = R.string.card_unfreeze_error_modal_body,
                onAction = { viewModel.onAction(it); parentFragmentManager.popBackStack() },
                sheetState = sheetState,
                isUnfreeze = uiState.isUnfreeze
            )
        }
    }

    // Handles step-up results: unfreezes after a successful unfreeze step-up, then resets the step-up state
    private fun handleStepUpState(state: StepUpState) {
        // AuthError only clears the shared state, leaving the card untouched. States other than
        // AuthError and AuthSuccess are ignored.
        when (state) {
            is StepUpState.AuthError -> {
                stepUpSharedViewModel.reset()
                return
            }

            is StepUpState.AuthSuccess -> {
                // Only a success for the Unfreeze action starts the unfreeze. A success for any
                // other action is still reset, with no effect here.
                if (state.action == StepUpAction.Unfreeze) {
                    viewModel.unfreezeCard()
                }
                stepUpSharedViewModel.reset()
            }

            else -> {}
        }
    }

    companion object {
        private const val KEY_IS_UNFREEZE = "isUnfreeze"
        private const val KEY_IS_SEMU = "isSEMU"

        /**
         * Both flags default to false, which gives the freeze flow outside SEMU mode. They are
         * stored in the arguments bundle, which onCreate reads back.
         */
        fun newInstance(isUnfreeze: Boolean = false, isSEMU: Boolean = false): FreezeCardFragment {
            return FreezeCardFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_UNFREEZE, isUnfreeze)
                    putBoolean(KEY_IS_SEMU, isSEMU)
                }
            }
        }
    }
}
