/*
 * Drives a screen that freezes or unfreezes a payment card on the session's selected account.
 * Every visible fact lives in one immutable UiState, held in a MutableStateFlow and exposed
 * read-only as state. On creation it starts two coroutines. One loads the disclosure text for the
 * tooltip, falling back to a bundled string. The other loads the account's payment instruments and
 * keeps only physical cards. The UI sends Action values to onAction, which toggles sheet states
 * and, on a freeze or unfreeze button, calls the repository once the instrument load has
 * succeeded.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.FreezeCardRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountPaymentInstrument
import com.welronor.mysynchrony.domain.PaymentInstrumentCategory
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * isUnfreeze and isSEMU only seed the initial UiState; after that, the copies inside UiState
 * change through selectCard and ManageOtherCards, while these constructor fields keep their given
 * values.
 */
class FreezeCardViewModel @AssistedInject constructor(
    private val session: Session,
    private val freezeCardRepo: FreezeCardRepository,
    private val resourceProvider: ResourceProvider,
    @Assisted private val isUnfreeze: Boolean,
    @Assisted private val isSEMU: Boolean
) : ViewModel() {

    /**
     * Throws IllegalStateException when the session has no selected account. It runs during
     * construction, so the view model cannot be built without one, and it runs again on each
     * repository call, which reads the selection current at that moment.
     */
    private fun requireAccount() = checkNotNull(session.getSelectedAccount())

    /**
     * All values are Android resource ids that the UI resolves; this set describes a card that is
     * currently frozen.
     */
    private val unfreezeContent = CardContent(
        title = R.string.unfreeze_card,
        contentImage = R.drawable.ic_unfreeze_card,
        contentTitle = R.string.freeze_card_tooltip_title,
        contentSubTitle = R.string.unfreeze_card_subtitle,
        contentButtonText = R.string.unfreeze_card,
        successSheetTitle = R.string.unfreeze_card_success_title,
        successSheetBody = R.string.unfreeze_card_success_body,
        confirmSheetBody = R.string.unfreeze_card_confirm_body,
        confirmPositiveButtonText = R.string.unfreeze_card_confirm_positive,
        confirmNegativeButtonText = R.string.unfreeze_card_confirm_negative,
        toolTipSheetTitle = R.string.freeze_card_tooltip_title
    )
    /**
     * Counterpart for an unfrozen card; its negative confirm button uses not_now and its tooltip
     * title uses the _alt variant.
     */
    private val freezeContent = CardContent(
        title = R.string.freeze_card,
        contentImage = R.drawable.ic_freeze_card,
        contentTitle = R.string.freeze_card,
        contentSubTitle = R.string.freeze_card_subtitle,
        contentButtonText = R.string.freeze_card,
        successSheetTitle = R.string.freeze_card_success_title,
        successSheetBody = R.string.freeze_card_success_body,
        confirmSheetBody = R.string.freeze_card_confirm_body,
        confirmPositiveButtonText = R.string.freeze_card_confirm_positive,
        confirmNegativeButtonText = R.string.not_now,
        toolTipSheetTitle = R.string.freeze_card_tooltip_title_alt
    )

    /**
     * Declared after both CardContent fields because Kotlin initializes properties in order, so
     * moving it above them would read them before they are set. Content choice: isUnfreeze wins;
     * otherwise isSEMU replaces only the title. For example, isUnfreeze=false with isSEMU=true
     * gives freezeContent with title freeze_card_title_semu. The selected card starts with the
     * account's last4 and an empty reference id.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            account = requireAccount(),
            isUnfreeze = isUnfreeze,
            isSEMU = isSEMU,
            freezeCardContents = if (isUnfreeze) unfreezeContent else if (isSEMU) {
                freezeContent.copy(title = R.string.freeze_card_title_semu)
            } else freezeContent,
            selectedCard = SelectedCard(requireAccount().last4, ""),
            hasMultipleCards = false
        )
    )
    /**
     * The UI collects this flow; all writes go through mutableState.update, which applies each
     * copy atomically.
     */
    val state = mutableState.asStateFlow()

    /**
     * init runs after all property initializers above, so mutableState already exists when either
     * coroutine writes to it.
     */
    init {
        fetchTooltipData()
        loadPaymentInstruments()
    }

    private fun fetchTooltipData() {
        viewModelScope.launch {
            // Only an Authenticated session carries the session id and login type the disclosure
            // call needs; any other auth state shows the fallback text rather than leaving the
            // tooltip in Loading.
            val authed = (session.publicState.value.authState as? AuthState.Authenticated) ?: run {
                showTooltipError()
                return@launch
            }
            freezeCardRepo.getFreezeCardDisclosure(authed.auth.sessionId, authed.auth.loginType.value)
                .onSuccess { disclosure ->
                    mutableState.update { it.copy(toolTipState = UiState.FreezeTooltipState.Loaded(disclosure)) }
                }
                .onFailure { showTooltipError() }
        }
    }

    /**
     * The tooltip still ends in Loaded, holding the bundled freeze_card_disclosure string, so the
     * UI never sees a tooltip failure.
     */
    private fun showTooltipError() {
        mutableState.update {
            it.copy(
                toolTipState = UiState.FreezeTooltipState.Loaded(
                    FreezeCardDisclosure(resourceProvider.getString(R.string.freeze_card_disclosure))
                )
            )
        }
    }
    private fun loadPaymentInstruments() {
        viewModelScope.launch {
            // Setting Loading first makes UiState.isLoading true until the result arrives.
            mutableState.update { it.copy(paymentInstrumentState = ServiceState.Loading) }
            freezeCardRepo.getPaymentInstruments(requireAccount().accountId, requireAccount().idType)
                .onSuccess { aPIs ->
                    val instrumentStates = filterPhysicalCards(aPIs)
                    // hasMultipleCards counts physical cards only: three instruments of which two
                    // are PHYSICAL_CARD give a size of 2 and true.
                    mutableState.update {
                        it.copy(
                            paymentInstrumentState = ServiceState.Success(instrumentStates),
                            hasMultipleCards = instrumentStates.size > 1
                        )
                    }
                }
                .onFailure { paymentInstrumentError ->
                    mutableState.update {
                        // hasMultipleCards and the selected card are left as they were; only the
                        // error sheet and the service state change.
                        it.copy(
                            paymentInstrumentsErrorSheetState = SheetState.Shown,
                            paymentInstrumentState = ServiceState.Error(paymentInstrumentError)
                        )
                    }
                }
        }
    }
    /**
     * Keeps instruments whose category is PHYSICAL_CARD in their original order; an empty input
     * yields an empty list.
     */
    private fun filterPhysicalCards(paymentInstruments: List<AccountPaymentInstrument>): List<AccountPaymentInstrument> = paymentInstruments.filter {
        it.paymentInstrumentCategory == PaymentInstrumentCategory.PHYSICAL_CARD
    }

    /**
     * The chosen card sets the mode. customerFrozen=true switches to the unfreeze content with the
     * _alt subtitle, success and confirm texts, and false switches to the freeze equivalents.
     * isSEMU is cleared, so the SEMU title no longer applies. The card's reference id becomes the
     * one targeted when several cards exist.
     */
    fun selectCard(selectedCard: AccountPaymentInstrument) {
        val isCardFrozen = selectedCard.customerFrozen
        mutableState.update {
            it.copy(
                isUnfreeze = isCardFrozen,
                isSEMU = false,
                freezeCardContents = if (selectedCard.customerFrozen) {
                    unfreezeContent.copy(
                        contentSubTitle = R.string.unfreeze_card_subtitle_alt,
                        successSheetBody = R.string.unfreeze_card_success_body_alt,
                        confirmSheetBody = R.string.unfreeze_card_confirm_body_alt
                    )
                } else {
                    freezeContent.copy(
                        contentSubTitle = R.string.freeze_card_subtitle_alt,
                        successSheetBody = R.string.freeze_card_success_body_alt,
                        confirmSheetBody = R.string.freeze_card_confirm_body_alt
                    )
                },
                selectedCard = SelectedCard(
                    selectedCard.paymentInstrumentLast4,
                    selectedCard.paymentInstrumentReferenceId
                )
            )
        }
    }

    // With several cards the selected card decides which instrument is targeted.
    private fun describeInstruments(data: List<AccountPaymentInstrument>) = if (data.size > 1) {
        // With a single card, the selection is ignored and the list's first entry is used.
        state.value.selectedCard.paymentInstrumentReferenceId
    } else data[0].paymentInstrumentReferenceId

    /**
     * Precondition: paymentInstrumentState must be Success, otherwise the cast throws
     * ClassCastException before any coroutine starts. A null data list throws the
     * IllegalStateException. Passes true as the frozen flag.
     */
    fun freezeCard() {
        val instruments = (state.value.paymentInstrumentState as ServiceState.Success<List<AccountPaymentInstrument>>).data
            ?: throw IllegalStateException("We cannot freeze card unless instruments call succeeds")
        viewModelScope.launch {
            // Loading keeps UiState.isLoading true while the call runs.
            mutableState.update { it.copy(freezeUnfreezeServiceState = ServiceState.Loading) }
            freezeCardRepo.setPaymentInstrumentFrozen(
                requireAccount().accountId,
                requireAccount().idType,
                true,
                describeInstruments(instruments)
            )
                .onSuccess {
                    // The shown success sheet is what the UI reacts to; SuccessSheetDismissed
                    // hides it again.
                    mutableState.update {
                        it.copy(
                            freezeCardSuccessSheetState = SheetState.Shown,
                            freezeUnfreezeServiceState = ServiceState.Success(Unit)
                        )
                    }
                }
                .onFailure { freezeError ->
                    mutableState.update {
                        it.copy(
                            freezeCardErrorSheetState = SheetState.Shown,
                            freezeUnfreezeServiceState = ServiceState.Error(freezeError)
                        )
                    }
                }
        }
    }
    /**
     * Mirrors freezeCard with the same precondition. It passes false through setCardFrozen and
     * reports through the unfreeze success and error sheets.
     */
    fun unfreezeCard() {
        val instruments = (state.value.paymentInstrumentState as ServiceState.Success<List<AccountPaymentInstrument>>).data
            ?: throw IllegalStateException("We cannot unfreeze card unless instruments call succeeds")
        viewModelScope.launch {
            mutableState.update { it.copy(freezeUnfreezeServiceState = ServiceState.Loading) }
            freezeCardRepo.setCardFrozen(
                requireAccount().accountId,
                requireAccount().idType,
                false,
                describeInstruments(instruments)
            )
                .onSuccess {
                    mutableState.update {
                        it.copy(
                            unfreezeCardSuccessSheetState = SheetState.Shown,
                            freezeUnfreezeServiceState = ServiceState.Success(Unit)
                        )
                    }
                }
                .onFailure { unfreezeErrors ->
                    mutableState.update {
                        it.copy(
                            unfreezeCardErrorSheetState = SheetState.Shown,
                            freezeUnfreezeServiceState = ServiceState.Error(unfreezeErrors)
                        )
                    }
                }
        }
    }
    /**
     * Single entry point for UI events. Most branches only copy the state. FreezeButtonClick,
     * UnfreezeButtonClick and ManageOtherCards also start a repository call.
     */
    fun onAction(action: Action) {
        when (action) {
            Action.ShowTooltipSheet -> mutableState.update { it.copy(freezeCardToolTipSheetState = SheetState.Shown) }
            Action.ShowFreezeErrorSheet -> mutableState.update { it.copy(freezeCardErrorSheetState = SheetState.Shown) }
            // Uses the isUnfreeze held in the state, which selectCard may have changed since
            // construction, to pick which success sheet to show.
            Action.ShowSuccessSheet -> if (mutableState.value.isUnfreeze) {
                mutableState.update { it.copy(unfreezeCardSuccessSheetState = SheetState.Shown) }
            } else {
                mutableState.update { it.copy(freezeCardSuccessSheetState = SheetState.Shown) }
            }
            Action.ShowConfirmationSheet -> mutableState.update { it.copy(freezeCardConfirmSheetState = SheetState.Shown) }
            Action.ConfirmationSheetDismissed -> mutableState.update { it.copy(freezeCardConfirmSheetState = SheetState.Hidden) }
            // The confirm sheet is hidden before the call starts, so it is off screen while the
            // Loading state runs.
            Action.FreezeButtonClick -> {
                mutableState.update { it.copy(freezeCardConfirmSheetState = SheetState.Hidden) }
                freezeCard()
            }
            Action.TooltipSheetDismissed -> mutableState.update { it.copy(freezeCardToolTipSheetState = SheetState.Hidden) }
            // One dismiss action hides both error sheets, so either sheet can route its dismissal
            // here.
            Action.FreezeErrorSheetDismissed -> mutableState.update {
                it.copy(freezeCardErrorSheetState = SheetState.Hidden, unfreezeCardErrorSheetState = SheetState.Hidden)
            }
            Action.SuccessSheetDismissed -> if (mutableState.value.isUnfreeze) {
                mutableState.update { it.copy(unfreezeCardSuccessSheetState = SheetState.Hidden) }
            } else {
                mutableState.update { it.copy(freezeCardSuccessSheetState = SheetState.Hidden) }
            }
            Action.UnfreezeButtonClick -> {
                mutableState.update { it.copy(freezeCardConfirmSheetState = SheetState.Hidden) }
                unfreezeCard()
            }
            // Returns to the account-level card with an empty reference id and sets isSEMU. It
            // hides whichever success sheet matches the current mode, then reloads instruments.
            // freezeCardContents is not changed here.
            Action.ManageOtherCards -> {
                mutableState.update { it.copy(isSEMU = true, selectedCard = SelectedCard(requireAccount().last4, "")) }
                if (mutableState.value.isUnfreeze) {
                    mutableState.update { it.copy(unfreezeCardSuccessSheetState = SheetState.Hidden) }
                } else {
                    mutableState.update { it.copy(freezeCardSuccessSheetState = SheetState.Hidden) }
                }
                loadPaymentInstruments()
            }
            Action.PaymentInstrumentErrorSheetDismissed -> mutableState.update { it.copy(paymentInstrumentsErrorSheetState = SheetState.Hidden) }
        }
    }

    /**
     * Every UI event the screen can send; onAction has a branch for each.
     */
    sealed class Action {

        data object ShowTooltipSheet : Action()
        data object ShowFreezeErrorSheet : Action()
        data object ShowSuccessSheet : Action()
        data object ShowConfirmationSheet : Action()
        data object ConfirmationSheetDismissed : Action()
        data object FreezeButtonClick : Action()
        data object TooltipSheetDismissed : Action()
        data object FreezeErrorSheetDismissed : Action()
        data object SuccessSheetDismissed : Action()
        data object UnfreezeButtonClick : Action()
        data object ManageOtherCards : Action()
        data object PaymentInstrumentErrorSheetDismissed : Action()
    }

    /**
     * Visibility of each sheet tracked in UiState.
     */
    sealed class SheetState {
        data object Hidden : SheetState()
        data object Shown : SheetState()

        companion object
    }

    /**
     * paymentInstrumentReferenceId is empty until selectCard stores a specific instrument.
     */
    data class SelectedCard(val cardLast4: String, val paymentInstrumentReferenceId: String)
    /**
     * Each field is a string or drawable resource id rather than text, so the UI resolves it in
     * its own context.
     */
    data class CardContent(
        val title: Int,
        val contentImage: Int,
        val contentTitle: Int,
        val contentSubTitle: Int,
        val contentButtonText: Int,
        val successSheetTitle: Int,
        val successSheetBody: Int,
        val confirmSheetBody: Int,
        val confirmPositiveButtonText: Int,
        val confirmNegativeButtonText: Int,
        val toolTipSheetTitle: Int
    )

    /**
     * Defaults start every sheet as Hidden, both service calls as NotStarted and the tooltip as
     * Loading, so only account, freezeCardContents and selectedCard must be supplied.
     */
    data class UiState(
        val account: Account,
        val freezeCardSuccessSheetState: SheetState = SheetState.Hidden,
        val unfreezeCardSuccessSheetState: SheetState = SheetState.Hidden,
        val freezeCardConfirmSheetState: SheetState = SheetState.Hidden,
        val freezeCardErrorSheetState: SheetState = SheetState.Hidden,
        val unfreezeCardErrorSheetState: SheetState = SheetState.Hidden,
        val freezeCardToolTipSheetState: SheetState = SheetState.Hidden,
        val freezeUnfreezeServiceState: ServiceState<Unit> = ServiceState.NotStarted,
        val paymentInstrumentsErrorSheetState: SheetState = SheetState.Hidden,
        val paymentInstrumentState: ServiceState<List<AccountPaymentInstrument>> = ServiceState.NotStarted,
        val toolTipState: FreezeTooltipState = FreezeTooltipState.Loading,
        val isUnfreeze: Boolean = false,
        val isSEMU: Boolean = false,
        val freezeCardContents: CardContent,
        val selectedCard: SelectedCard,
        val hasMultipleCards: Boolean = false
    ) {
        // True while either the instrument load or a freeze or unfreeze call is in flight; the
        // tooltip load does not count.
        val isLoading: Boolean get() = freezeUnfreezeServiceState is ServiceState.Loading || paymentInstrumentState is ServiceState.Loading
        // There is no error case, because failures resolve to Loaded with fallback text.
        sealed class FreezeTooltipState {
            data object Loading : FreezeTooltipState()
            data class Loaded(val disclosure: FreezeCardDisclosure) : FreezeTooltipState()
        }
    }
}
