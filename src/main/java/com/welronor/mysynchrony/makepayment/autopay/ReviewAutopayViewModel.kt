/*
 * Submits an autopay enrollment or a change to it for the session's selected account, and
 * publishes progress and display dates as a StateFlow of UiState. The assisted AutopayInfo
 * supplies the payment method and amount choice. Each submit action sets Loading, converts the
 * amount choice into an option and an amount string, and calls the payment repository. On success
 * it sets Success and refreshes the selected account; on failure it records an analytics error and
 * sets Error. setEditing switches which account dates UiState reads.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.PaymentRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatWithOrdinal
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.mysynchrony.utils.refreshSelectedAccount
import com.welronor.synchronysdk.architecture.helpers.isNotNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewAutopayViewModel @AssistedInject constructor(
    private val session: Session,
    private val accountRepository: AccountRepository,
    private val paymentRepository: PaymentRepository,
    @Assisted private val autopayInfo: AutopayInfo,
    private val resourceProvider: ResourceProvider,
    private val analyticsHelper: AnalyticsHelper
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the session has no selected
     * account. This snapshot is kept for the ViewModel's lifetime, so the refresh after a
     * successful submit does not change it.
     */
    private val account: Account = checkNotNull(session.getSelectedAccount())

    /**
     * The state starts with the review state at Initial and isEditing false, so the date getters
     * first read successEligibility.effectiveDueDate.
     */
    private val mutableState =
        MutableStateFlow(
            UiState(
                resourceProvider = resourceProvider,
                account = account,
                autopayInfo = autopayInfo
            )
        )

    val state = mutableState.asStateFlow()

    data class UiState(
        private val resourceProvider: ResourceProvider,
        private val account: Account,
        val autopayInfo: AutopayInfo,
        val autopayReviewState: AutopayReviewServiceState = AutopayReviewServiceState.Initial,
        val isEditing: Boolean = false
    ) {
        /**
         * The date when the user would effectively be making the autopay payments. If there's no
         * date available, a placeholder string is returned.
         */
        val dueDateText: String
            get() { return (
                if (isEditing) {
                    // When editing, this text reads paymentInfo.nextDueDate, while formattedDate and
                    // hasDate read enrolled.nextDueDate.
                    account.paymentInfo.nextDueDate
                } else {
                    // A null date returns the dash placeholder directly and skips formatWithOrdinal.
                    account.autoPay?.successEligibility?.effectiveDueDate
                } ?: return resourceProvider.getString(R.string.dash_accessibility)
            ).formatWithOrdinal() }
        // Reads the same source as hasDate, so a caller can check hasDate before showing this
        // text. A null date is still passed to formatMonthDayYear as a nullable receiver.
        val formattedDate: String
            get() {
                return if (isEditing) {
                    account.autoPay?.enrolled?.nextDueDate
                } else {
                    account.autoPay?.successEligibility?.effectiveDueDate
                }.formatMonthDayYear()
            }
        // Returns true only when the date that formattedDate would format is non-null.
        val hasDate: Boolean
            get() {
                return if (isEditing) {
                    account.autoPay?.enrolled?.nextDueDate
                } else {
                    account.autoPay?.successEligibility?.effectiveDueDate
                }.isNotNull()
            }
    }

    fun onAuthorizeClick() {
        viewModelScope.launch {
            // Loading is published before the request starts. The coroutine runs in
            // viewModelScope, so it is cancelled if the ViewModel is cleared mid-request.
            mutableState.update { it.copy(autopayReviewState = AutopayReviewServiceState.Loading) }
            val paymentMethod = autopayInfo.paymentMethod
            // with supplies AutopayAmount.StatementBalance as the receiver that toPaymentOption
            // needs, so the extension can be called on the chosen amount.
            val paymentOption = with(AutopayAmount.StatementBalance) { autopayInfo.autopayAmount.toPaymentOption() }
            // Only an Other amount sends a value, which is its numericString. Any other choice,
            // such as StatementBalance, sends an empty string.
            val paymentAmount = autopayInfo.autopayAmount.let {
                when (it) {
                    is AutopayAmount.Other -> it.amount.numericString
                    else -> ""
                }
            }
            paymentRepository.enrollAutopay(
                account.accountId,
                account.idType,
                paymentMethod,
                paymentOption,
                paymentAmount
            ).onSuccess {
                // Success is published before refreshSelectedAccount is called, so the UI can
                // react before the account data is refreshed.
                mutableState.update { it.copy(autopayReviewState = AutopayReviewServiceState.Success) }
                session.refreshSelectedAccount(accountRepository)
            }.onFailure {
                // The user-facing service error string is sent to analytics, not the failure
                // itself.
                with(AutoPayAnalytics) { analyticsHelper.trackEnrollmentUnsuccessfulError(resourceProvider.getString(R.string.payment_service_error)) }
                mutableState.update { it.copy(autopayReviewState = AutopayReviewServiceState.Error) }
            }
        }
    }

    /**
     * Builds the same option and amount as onAuthorizeClick, but calls updateAutopay and tracks a
     * changes-unsuccessful event on failure.
     */
    fun onModifyAutoPayClick() {
        viewModelScope.launch {
            mutableState.update { it.copy(autopayReviewState = AutopayReviewServiceState.Loading) }
            val paymentMethod = autopayInfo.paymentMethod
            val paymentOption = with(AutopayAmount.StatementBalance) { autopayInfo.autopayAmount.toPaymentOption() }
            val paymentAmount = autopayInfo.autopayAmount.let {
                when (it) {
                    is AutopayAmount.Other -> it.amount.numericString
                    else -> ""
                }
            }
            paymentRepository.updateAutopay(
                account.accountId,
                account.idType,
                paymentMethod,
                paymentOption,
                paymentAmount
            ).onSuccess {
                mutableState.update { it.copy(autopayReviewState = AutopayReviewServiceState.Success) }
                session.refreshSelectedAccount(accountRepository)
            }.onFailure {
                with(AutoPayAnalytics) { analyticsHelper.trackChangesUnsuccessfulError(resourceProvider.getString(R.string.modify_autopay_service_error)) }
                mutableState.update { it.copy(autopayReviewState = AutopayReviewServiceState.Error) }
            }
        }
    }

    /**
     * Only changes which dates the getters read; the review state is left as it is.
     */
    fun setEditing(isEditing: Boolean) {
        mutableState.update { it.copy(isEditing = isEditing) }
    }
}
