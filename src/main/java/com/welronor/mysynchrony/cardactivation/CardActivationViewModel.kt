/*
 * Drives a card activation screen by keeping one immutable UiState in a MutableStateFlow, exposed
 * read-only through state, where every public method replaces it with an updated copy. The screen
 * loads the selected account's cards with setCards or reloadCards, then selectCardByNumber and
 * updateSecurityCode enable the activate button, and activateCard sends the request through
 * AccountRepository. On success the activated card is removed from the session's activation model
 * and a success label is built; on failure the exception is mapped to a CardActivationState.
 * Breadcrumbs are recorded for executed activations and for failures.
 */
package com.welronor.mysynchrony.cardactivation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.CardActivationError
import com.welronor.mysynchrony.domain.SimpleCard
import com.welronor.mysynchrony.domain.Unprocessable
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardActivationViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private val session: Session,
    private val analyticsHelper: AnalyticsHelper,
    private val accountRepository: AccountRepository
): ViewModel() {

    /**
     * Writes go through update, so each change is a copy of the previous state.
     */
    private val uiStateFlow = MutableStateFlow(UiState())
    private val stateFlow = uiStateFlow.asStateFlow()

    /**
     * Read anew from the session on every access, so repeated uses inside one method can see
     * changes the session makes; checkNotNull throws IllegalStateException when no account is
     * selected.
     */
    val selectedAccount: Account
        get() = checkNotNull(session.getSelectedAccount())

    private var pending: Boolean = false

    /**
     * Records that the card no longer needs activation. With several presentation instruments the
     * card is removed from the model and the model is written back, so cards [A, B] minus A leaves
     * [B] and stays eligible, while [A] minus A leaves an empty list, not eligible, with
     * NoCardsRequireActivation. With a null model nothing changes; without several instruments
     * only the account flag is cleared.
     */
    private fun applyCardSelection(selectedCard: SimpleCard) {
        if(selectedAccount.hasMultiplePresentationInstruments) {
            selectedAccount.cardActivationModel?.let { cardActivationModel ->
                val newCards = cardActivationModel.cards.minus(selectedCard)
                session.setCardActivation(
                    selectedAccount.accountId,
                    cardActivationModel.copy(
                        cards = newCards,
                        eligible = newCards.isNotEmpty(),
                        cardActivationError = if(newCards.isEmpty()) CardActivationError.NoCardsRequireActivation else null
                    )
                )
                session.addAccount(selectedAccount)
            }
        } else {
            selectedAccount.hasCardActivationRequired = false
        }
    }

    /**
     * Joins the success prefix, product name, an optional card word and the formatted last four
     * digits with single spaces. A product named "Store Card" matches the case-insensitive check
     * below, so the card word is left out; for "Store" it is added.
     */
    private fun buildCardLabel(selectedAccount: Account, cardLast4: String): String {
        val accountType = selectedAccount.productName
        val endsWithCard = accountType.endsWith("card", true)
        return buildString {
            append(resourceProvider.getString(R.string.success_top_card))
            append(" ")
            append(accountType)
            append(" ")
            // Only add the word "card" when the product name does not already end with it
            if(!endsWithCard){
                append(resourceProvider.getString(R.string.card))
                append(" ")
            }
            append(resourceProvider.getString(R.string.card_num_last4, cardLast4))
        }
    }

    fun activateCard() {
        // The code must be exactly three characters long; "12" or "1234" shows the entry error and
        // no request is made.
        if (uiStateFlow.value.securityCode.length != 3) {
            uiStateFlow.update {
                it.copy(
                    isError = true,
                    errorText = resourceProvider.getString(R.string.please_enter_your_security_code)
                )
            }
            return
        }
        // Clears any earlier error and switches to Loading before the coroutine starts, so
        // isLoading is true while the request runs.
        uiStateFlow.update {
            it.copy(
                isError = false,
                errorText = "",
                cardActivationServiceState = ServiceState.Loading
            )
        }

        viewModelScope.launch {
            val uiState = uiStateFlow.value
            // Blank income such as "  " is sent as null, and with no selected card both the last
            // four digits and the reference id are sent as null.
            accountRepository.activateCard(
                accountId = selectedAccount.accountId,
                accountIdType = selectedAccount.idType,
                cardLast4 = uiState.selectedCard?.cardLast4,
                cvv2 = uiState.securityCode,
                income = uiState.annualNetIncome?.ifBlank { null },
                paymentInstrumentReferenceId = uiState.selectedCard?.paymentInstrumentReferenceId
            ).onSuccess { activateCardResponse ->
                if (activateCardResponse.executed) {
                    // Taken from the card count set by setCards, before applyCardSelection changes
                    // the session.
                    val cardActivationState = with(uiStateFlow.value) {
                        if (hasMultipleCards) {
                            CardActivationState.MULTIPLE_CARDS
                        } else {
                            CardActivationState.SINGLE_CARD
                        }
                    }

                    // Without a selected card no label is built and the session is left unchanged.
                    uiStateFlow.value.selectedCard?.let { selectedCard ->
                        uiStateFlow.update {
                            it.copy(
                                cardActivationSuccessMessage = buildCardLabel(
                                    selectedAccount,
                                    cardLast4 = selectedCard.cardLast4
                                )
                            )
                        }
                        applyCardSelection(selectedCard)
                    }
                    analyticsHelper.recordBreadcrumb("Card Activation - ${cardActivationState.message}")
                    // A success carries the product display name from the response.
                    uiStateFlow.update {
                        it.copy(
                            cardActivationServiceState = ServiceState.Success(
                                activateCardResponse.productDisplayName
                            ),
                            cardActivationState = cardActivationState
                        )
                    }
                } else {
                    // A response that was not executed is shown as a generic error and records no
                    // breadcrumb.
                    uiStateFlow.update {
                        it.copy(
                            cardActivationServiceState = ServiceState.Error(Exception("ProductDisplayName is empty")),
                            cardActivationState = CardActivationState.GENERIC_ERROR
                        )
                    }
                }
            }.onFailure { exception ->
                var (isError, errorText) = Pair(false, "")

                // Only Unprocessable failures are told apart by their code; any other exception,
                // and any code not listed, becomes GENERIC_ERROR. Two of the codes lead to the
                // same CARD_ALREADY_ACTIVATED state.
                val cardActivationState = when (exception) {
                    is Unprocessable -> {
                        when (exception.code) {
                            "600001" -> CardActivationState.MAXIMUM_ATTEMPTS
                            "600002" -> CardActivationState.INVALID_CVV
                            "600003" -> CardActivationState.CARD_ALREADY_ACTIVATED
                            "600004" -> CardActivationState.CARD_ALREADY_ACTIVATED
                            else -> CardActivationState.GENERIC_ERROR
                        }
                    }

                    else -> CardActivationState.GENERIC_ERROR
                }

                // Prefers the exception's message and falls back to the state's message when it is
                // null or empty.
                if (exception.message.isNotNullOrEmpty()) {
                    analyticsHelper.recordBreadcrumb("Card Activation - ${exception.message}")
                } else {
                    analyticsHelper.recordBreadcrumb("Card Activation - ${cardActivationState.message}")
                }

                // Only an invalid CVV marks the input as in error; every other failure leaves
                // isError false and errorText empty.
                if (cardActivationState == CardActivationState.INVALID_CVV) {
                    isError = true
                    errorText = resourceProvider.getString(R.string.error_security_code_is_invalid)
                }

                uiStateFlow.update {
                    it.copy(
                        isError = isError,
                        errorText = errorText,
                        cardActivationServiceState = ServiceState.Error(exception),
                        cardActivationState = cardActivationState
                    )
                }
            }
        }
    }

    fun setCardChooserVisible(
        visible: Boolean
    ) {
        uiStateFlow.update {
            it.copy(
                isCardChooserBottomSheetVisible = visible
            )
        }
    }

    /**
     * Resets the whole screen for a new list: all cards are unselected in place, the code, income
     * and errors are cleared and the request returns to NotStarted. A single card is preselected;
     * with two or more none is. The list must not be empty, since first throws
     * NoSuchElementException.
     */
    fun setCards(cards: List<SimpleCard>) {
        val hasMultipleCards = cards.size > 1
        cards.forEach {
            it.isSelected = false
        }
        val cardActivationMessage = if (hasMultipleCards) {
            resourceProvider.getString(R.string.activate_multiple_cards)
        } else {
            resourceProvider.getString(R.string.we_found_the_following, cards.first().cardLast4)
        }
        uiStateFlow.update {
            it.copy(
                selectedCard = if (hasMultipleCards) null else cards.first(),
                securityCode = "",
                cards = cards,
                activateCardButtonEnabledState = false,
                hasMultipleCards = hasMultipleCards,
                isCardChooserBottomSheetVisible = false,
                isError = false,
                errorText = "",
                cardActivationMessage = cardActivationMessage,
                annualNetIncome = "",
                cardActivationServiceState = ServiceState.NotStarted,
                cardActivationState = CardActivationState.NO_ERROR
            )
        }
    }

    /**
     * Does nothing when the selected account has no activation model.
     */
    fun reloadCards() {
        selectedAccount.cardActivationModel?.let { cardActivationModel ->
            setCards(cardActivationModel.cards)
        }
    }

    /**
     * Marks the card whose formatted number equals cardNumber as selected and every other card as
     * not selected, changing the card objects in place, then closes the chooser. A number with no
     * match makes first throw NoSuchElementException. The button is enabled only if a security
     * code was already entered.
     */
    fun selectCardByNumber(
        cardNumber: String
    ) {
        uiStateFlow.update {
            val selectedCard = it.cards.first {
                it.formattedCardNumber == cardNumber
            }
            val cards = it.cards
            cards.forEach { card ->
                card.isSelected = card.formattedCardNumber == cardNumber
            }
            it.copy(
                selectedCard = selectedCard,
                cards = cards,
                activateCardButtonEnabledState = uiStateFlow.value.securityCode.isNotEmpty(),
                isCardChooserBottomSheetVisible = false
            )
        }
    }

    /**
     * The button needs both a non-empty code and a selected card; the three-character length is
     * checked only in activateCard.
     */
    fun updateSecurityCode(value: String) {
        uiStateFlow.update {
            it.copy(
                securityCode = value,
                activateCardButtonEnabledState = value.isNotEmpty() && uiStateFlow.value.selectedCard != null
            )
        }
    }

    /**
     * Replaces only cardActivationState and leaves the rest of the state as it is.
     */
    fun setErrorState(cardActivationErrorState: CardActivationState) {
        uiStateFlow.update {
            it.copy(
                cardActivationState = cardActivationErrorState
            )
        }
    }

    fun setPending(isPending: Boolean) {
        pending = isPending
    }

    /**
     * reloadCards resets annualNetIncome to an empty string, so it must run before the update that
     * stores the new value; with a null activation model only the income changes.
     */
    fun setAnnualNetIncome(annualNetIncome: String?) {
        reloadCards()
        uiStateFlow.update {
            it.copy(
                annualNetIncome = annualNetIncome
            )
        }
    }

    /**
     * Removes the selected card and restarts with the rest, so three cards leave two with none
     * selected. With a single card, or no selection, nothing happens.
     */
    fun excludeSelectedCard() {
        if(uiStateFlow.value.cards.size > 1) {
            uiStateFlow.value.selectedCard?.let {selectedCard ->
                val cards = uiStateFlow.value.cards.minus(selectedCard)
                setCards(cards)
            }
        }
    }

    val state: StateFlow<UiState> get() = stateFlow
    /**
     * Snapshot the screen renders; annualNetIncome can become null through setAnnualNetIncome,
     * which activateCard passes on as null.
     */
    data class UiState(
        val selectedCard: SimpleCard? = null,
        val securityCode: String = "",
        val cards: List<SimpleCard> = emptyList(),
        val activateCardButtonEnabledState: Boolean = false,
        val hasMultipleCards: Boolean = false,
        val isCardChooserBottomSheetVisible: Boolean = false,
        val isError: Boolean = false,
        val errorText: String = "",
        val cardActivationMessage: String = "",
        val annualNetIncome: String? = "",
        val cardActivationServiceState: ServiceState<String> = ServiceState.NotStarted,
        val cardActivationState: CardActivationState = CardActivationState.NO_ERROR,
        val cardActivationSuccessMessage: String = ""
    ) {
        /**
         * Derived from the service state, so it always matches it.
         */
        val isLoading: Boolean
            get() = cardActivationServiceState is ServiceState.Loading
    }

    /**
     * Outcome of the last activation request; message is the text written to analytics
     * breadcrumbs.
     */
    enum class CardActivationState(
        val message: String
    ) {
        MAXIMUM_ATTEMPTS("Max Attempts Displayed"),
        CARD_ALREADY_ACTIVATED("Card Already Activated Displayed"),
        GENERIC_ERROR("Unsuccessful"),
        INVALID_CVV("Incorrect CVV"),
        NO_ERROR("No Error"),
        /**
         * Both success states share one breadcrumb text and differ only in which case they name.
         */
        SINGLE_CARD("Successful"),
        MULTIPLE_CARDS("Successful")

    }
}
