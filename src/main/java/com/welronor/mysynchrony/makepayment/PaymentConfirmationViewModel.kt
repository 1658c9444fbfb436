/*
 * Holds the state for the payment confirmation screen. It starts from the payment details and
 * confirmation number supplied at creation. On init it fetches the selected account's transactions
 * and looks for the one whose payment id equals the confirmation number. The outcome is written
 * into one private state flow that the screen reads through a read-only view. That flow moves from
 * NotStarted to either Success or Error. A selected account must be in the session when this is
 * constructed.
 */
package com.welronor.mysynchrony.makepayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The two assisted values come from the factory at creation, while the repository and session are
 * injected.
 */
class PaymentConfirmationViewModel @AssistedInject constructor(
    private val transactionRepository: TransactionRepository,
    session: Session,
    @Assisted paymentConfirmationDetails: MakePaymentInfo,
    @Assisted paymentConfirmationNumber: String
) : ViewModel() {

    // This ViewModel is only reachable once an account is selected.
    // Fail loudly here if something goes wrong with the nav graph
    val account: Account = checkNotNull(session.getSelectedAccount())

    private val mutableState = MutableStateFlow(
        UiState(
            paymentConfirmationDetails,
            paymentConfirmationNumber
        )
    )

    val state: StateFlow<UiState> =
        mutableState.asStateFlow()

    init {
        // Launched in viewModelScope, so the fetch is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            val result = transactionRepository.fetch(
                account.accountId,
                account.idType
            )

            // Look for the transaction whose payment id matches the confirmation number
            if (result.exceptionOrNull() == null) {
                // getOrThrow cannot throw here because the failure case was ruled out above. If
                // several transactions share the payment id, the first in list order is used.
                val transaction = result.getOrThrow().transactions.firstOrNull {
                    it.paymentId == paymentConfirmationNumber
                }

                if (transaction != null) {
                    // update copies the current value, so the details and confirmation number are
                    // kept and only transactionsState changes.
                    mutableState.update { it.copy(transactionsState = ServiceState.Success(transaction)) }
                } else {
                    // If no transaction matches the confirmation number
                    mutableState.update { it.copy(transactionsState = ServiceState.Error()) }
                }
            } else {
                // If we failed to fetch the transactions
                mutableState.update { it.copy(transactionsState = ServiceState.Error()) }
            }
        }
    }

    data class UiState(
        val paymentConfirmationDetails: MakePaymentInfo,
        val paymentConfirmationNumber: String,
        val transactionsState: ServiceState<Transaction> = ServiceState.NotStarted
    ) {
        /**
         * True only after a matching transaction was found. It stays false while NotStarted and on
         * Error.
         */
        val isSuccess: Boolean
            get() = transactionsState is ServiceState.Success
    }
}
