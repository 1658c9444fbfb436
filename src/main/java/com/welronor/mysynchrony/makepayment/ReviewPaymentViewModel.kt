/*
 * Drives the review-and-submit step of a payment. A single state flow, observed by the screen,
 * holds the payment details passed in at creation and the progress of the submission. A submit
 * click first sets the state to Loading. A coroutine then schedules the payment for the session's
 * selected account, tries to match the returned confirmation number to one of the account's
 * transactions to find a payment id, and publishes Success with a receipt or Error with the thrown
 * cause. Separately, each click raises a counter kept in shared preferences.
 */
package com.welronor.mysynchrony.makepayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.data.PaymentRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.PaymentReceipt
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.mysynchrony.utils.newYorkZone
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewPaymentViewModel @AssistedInject constructor(
    private val paymentRepository: PaymentRepository,
    private val transactionRepository: TransactionRepository,
    private val session: Session,
    private val sharedPrefs: SharedPrefs,
    @Assisted paymentInfo: MakePaymentInfo,
) : ViewModel() {

    /**
     * Starts with the assisted payment info and NotStarted. Every change goes through update,
     * which applies the copy atomically, so no field is lost between writers.
     */
    private val uiStateFlow = MutableStateFlow(UiState(paymentInfo))

    val state: StateFlow<UiState> = uiStateFlow.asStateFlow()

    /**
     * A missing key reads as 0, so the first call stores 1.
     */
    private fun incrementPaymentCount() {
        val paymentCount = sharedPrefs.get("PAYMENT_COUNT", 0)
        sharedPrefs.put("PAYMENT_COUNT", paymentCount + 1)
    }

    /**
     * Read from the session on each access. If no account is selected it throws, and inside the
     * coroutine that ends up in onFailure as an Error state.
     */
    val account: Account
        get() = session.getSelectedAccount() ?: error("Required value was null.")

    fun onSubmitPaymentClick() {
        uiStateFlow.update { it.copy(paymentState = ServiceState.Loading) }
        viewModelScope.launch {
            // Any throwable in this block becomes Error, including a failed schedule result raised
            // by getOrThrow. The id lookup below cannot fail the submission, because its own catch
            // turns any failure into null.
            runCatching {
                val paymentRequest = uiStateFlow.value.paymentInfo
                val accountId = account.accountId
                val idType = account.idType
                // The schedule response is the confirmation number. It is used as-is in the
                // receipt and as the key for the transaction lookup.
                val scheduledPaymentResponse = paymentRepository.schedulePayment(
                    accountId = accountId,
                    accountIdType = idType,
                    amount = paymentRequest.amount.toString(),
                    date = ZonedDateTime.of(
                        paymentRequest.date,
                        LocalTime.now(),
                        newYorkZone(),
                    ),
                    paymentAccountId = paymentRequest.paymentMethod.id,
                ).getOrThrow()

                // The payment is already scheduled; looking up its transaction id is best effort.
                val paymentId = try {
                    // Fetches the account's transactions and takes the first whose confirmation
                    // number equals the schedule response. If nothing matches, the id stays null.
                    transactionRepository.fetch(
                        accountId = account.accountId,
                        accountIdType = account.idType,
                    )
                        .getOrThrow()
                        .transactions
                        .find { it.paymentConfirmationNumber == scheduledPaymentResponse }
                        ?.paymentId
                } catch (e: Exception) {
                    null
                }

                // The receipt always carries the confirmation number, while id may be null.
                PaymentReceipt(
                    confirmationNumber = scheduledPaymentResponse,
                    id = paymentId,
                )
            }.onFailure { error ->
                uiStateFlow.update { it.copy(paymentState = ServiceState.Error(error)) }
            }.onSuccess { scheduledPaymentResponse ->
                uiStateFlow.update { it.copy(paymentState = ServiceState.Success(scheduledPaymentResponse)) }
            }
        }
        // Runs right after the launch, before the coroutine finishes, so the count rises on every
        // click whatever the outcome.
        incrementPaymentCount()
    }

    /**
     * The view model only ever changes paymentState. paymentInfo keeps the value given at
     * construction.
     */
    data class UiState(
        val paymentInfo: MakePaymentInfo,
        val paymentState: ServiceState<PaymentReceipt> = ServiceState.NotStarted,
    )
}
