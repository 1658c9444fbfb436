/*
 * Holds the state for a payment-method sheet, which lets the user pick, edit and remove saved
 * payment methods. Callers send user events through onAction and observe the single UiState flow.
 * Removal takes two steps: a confirmation screen, then a repository delete run in viewModelScope,
 * whose result moves the sheet to a success dialog or an error screen. The delete's ServiceState
 * stays in UiState so that the error screen and isLoading can be derived from it, and
 * resetRemovalState clears it.
 */
package com.welronor.mysynchrony.makepayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.PaymentMethod
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentMethodAnalytics
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.withoutElement
import com.welronor.onering.core.networking.ResponseError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaymentMethodsViewModel @Inject constructor(
    private val paymentAccountRepository: PaymentAccountRepository,
    private val session: Session,
    private val resourceProvider: ResourceProvider,
    paymentMethods: List<@JvmSuppressWildcards PaymentMethod>,
    selectedPaymentMethod: PaymentMethod?,
    val autoPayPaymentMethodAnalytics: AutoPayPaymentMethodAnalytics,
) : ViewModel() {

    /**
     * The incoming selection is matched by id against the injected list, so the state holds the
     * list's own instance, or null if no entry has that id.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            currentContent = PaymentMethodSheetContent.SelectPaymentMethod,
            paymentMethods = paymentMethods,
            selectedPaymentMethod = selectedPaymentMethod.findPaymentMethod(paymentMethods)
        )
    )

    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Throws IllegalStateException when the session has no selected account; inside
     * removePaymentMethod this happens in the launched coroutine, before any repository call.
     */
    private fun requireAccount(): Account {
        return checkNotNull(session.getSelectedAccount())
    }

    /**
     * For example, a selection with id "b" and a list with ids "a" and "b" returns the list's "b"
     * entry; a selection with id "c" returns null.
     */
    private fun PaymentMethod?.findPaymentMethod(paymentMethods: List<PaymentMethod>): PaymentMethod? {
        if (this == null) return null

        return paymentMethods.firstOrNull { it.id == id }
    }

    /**
     * True only when the delete state is an Error wrapping ResponseError.Unprocessable with one of
     * the two codes; any other state or throwable gives a null code, which compares false.
     */
    private val isPaymentConflict: Boolean
        get() =
            ((state.value.deletePaymentMethodServiceState as? ServiceState.Error)?.throwable as? ResponseError.Unprocessable)?.code.let {
                it == "PAYMENT_SCHEDULED" || it == "PAYMENT_EXISTS_AUTOPAY"
            }

    private fun showRemovalConfirmation(paymentMethod: PaymentMethod) {
        mutableState.update {
            it.copy(
                currentContent = PaymentMethodSheetContent.RemovalConfirmation(paymentMethod)
            )
        }
    }

    /**
     * Loading is set first so that isLoading is true while the delete runs; on success the removed
     * method is dropped from the list and the sheet shows the success dialog.
     */
    private fun removePaymentMethod(paymentMethod: PaymentMethod) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(deletePaymentMethodServiceState = ServiceState.Loading)
            }

            paymentAccountRepository.deletePaymentAccount(
                accountId = requireAccount().accountId,
                accountIdType = requireAccount().idType,
                paymentAccountId = paymentMethod.id
            ).onSuccess {
                mutableState.update {
                    it.copy(
                        currentContent = PaymentMethodSheetContent.RemovalSuccessDialog(paymentMethod),
                        paymentMethods = it.paymentMethods.withoutElement(paymentMethod),
                        deletePaymentMethodServiceState = ServiceState.Success(paymentMethod)
                    )
                }
            }.onFailure { throwable ->
                mutableState.update {
                    // This update must run before the next one, because getRemovalError reads the
                    // error back from state.value through isPaymentConflict.
                    it.copy(deletePaymentMethodServiceState = ServiceState.Error(throwable))
                }

                mutableState.update {
                    it.copy(
                        currentContent = getRemovalError()
                    )
                }
            }
        }
    }

    /**
     * A scheduled-payment or autopay conflict gets the conflict message and clock image; every
     * other failure gets the card message and card logo.
     */
    fun getRemovalError(): PaymentMethodSheetContent.RemovalError {
        return PaymentMethodSheetContent.RemovalError(
            message = if (isPaymentConflict) {
                resourceProvider.getString(R.string.paymentmethodsheet_removal_error_payment_conflict_title)
            } else {
                resourceProvider.getString(R.string.paymentmethodsheet_removal_error_card_title)
            },
            errorImageRes = if (isPaymentConflict) {
                R.drawable.ic_clock_pull_arrow
            } else {
                R.drawable.ic_card_logo
            }
        )
    }

    /**
     * Each action only rewrites UiState or starts the removal; none of them returns a value.
     */
    fun onAction(action: Action) {
        when (action) {
            is Action.RemoveClick -> showRemovalConfirmation(action.paymentMethodToRemove)
            is Action.ConfirmPaymentMethodRemoval -> removePaymentMethod(action.paymentMethodToRemove)
            is Action.PaymentMethodSelected -> {
                mutableState.update {
                    it.copy(selectedPaymentMethod = action.paymentMethod)
                }
            }

            Action.AddPaymentMethodClick -> {
            }

            // Entering edit mode, cancelling a removal and dismissing a dialog all lead to the
            // same edit screen.
            Action.EditClick -> mutableState.update {
                it.copy(
                    currentContent = PaymentMethodSheetContent.EditPaymentMethods
                )
            }

            Action.CancelRemoval -> mutableState.update {
                it.copy(currentContent = PaymentMethodSheetContent.EditPaymentMethods)
            }

            // Leaving edit mode returns to the selection screen and leaves the selected method and
            // the list unchanged.
            Action.CancelEditingClick -> mutableState.update {
                it.copy(currentContent = PaymentMethodSheetContent.SelectPaymentMethod)
            }

            Action.DismissDialog -> mutableState.update {
                it.copy(currentContent = PaymentMethodSheetContent.EditPaymentMethods)
            }
        }
    }

    data class UiState(
        val currentContent: PaymentMethodSheetContent = PaymentMethodSheetContent.SelectPaymentMethod,
        val paymentMethods: List<PaymentMethod>,
        val selectedPaymentMethod: PaymentMethod? = null,
        val deletePaymentMethodServiceState: ServiceState<PaymentMethod> = ServiceState.NotStarted
    ) {
        /**
         * Derived on every read, so it follows deletePaymentMethodServiceState with no separate
         * flag to keep in sync.
         */
        val isLoading: Boolean
            get() = deletePaymentMethodServiceState is ServiceState.Loading
    }

    sealed class Action {
        data object AddPaymentMethodClick : Action()
        data object CancelEditingClick : Action()
        data object DismissDialog : Action()
        data object EditClick : Action()
        data object CancelRemoval : Action()

        data class PaymentMethodSelected(
            val paymentMethod: PaymentMethod,
        ) : Action()

        data class RemoveClick(
            val paymentMethodToRemove: PaymentMethod
        ) : Action()

        data class ConfirmPaymentMethodRemoval(
            val paymentMethodToRemove: PaymentMethod
        ) : Action()
    }

    /**
     * Only the delete state is reset, and currentContent is kept; after this call
     * isPaymentConflict is false until another delete fails.
     */
    fun resetRemovalState() {
        mutableState.update {
            it.copy(
                deletePaymentMethodServiceState = ServiceState.NotStarted
            )
        }
    }
}
