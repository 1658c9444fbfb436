/*
 * Holds the state for an autopay enrollment confirmation screen and publishes it as a read-only
 * StateFlow. The selected account and the email-confirmation flag are fixed at construction.
 * setEditing swaps in a copy of the state, and the derived date properties read the enrolled next
 * due date when editing, or the success-eligibility effective due date otherwise.
 */
package com.welronor.mysynchrony.makepayment.autopay

import androidx.lifecycle.ViewModel
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.formatWithOrdinal
import com.welronor.mysynchrony.utils.formatMonthDayYear
import com.welronor.synchronysdk.architecture.helpers.isNotNull
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AutopayEnrollConfirmationViewModel @AssistedInject constructor(
    session: Session,
    @Assisted private val autopayInfo: AutopayInfo,
    private val resourceProvider: ResourceProvider,
    private val featureStore: FeatureStore,
) : ViewModel() {

    /**
     * Throws IllegalStateException during construction if the session has no selected account.
     */
    private val account: Account = session.getSelectedAccount() ?: error("Required value was null.")

    /**
     * The feature flag is read only here, so a later change to it is not reflected in the state.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            resourceProvider = resourceProvider,
            account = account,
            autopayInfo = autopayInfo,
            showEmailConfirmation = featureStore.isFeatureEnabled(Feature.AUTOPAY_EMAIL_CONFIRMATION)
        )
    )
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    fun setEditing(isEditing: Boolean) {
        // copy keeps the account, autopayInfo and flag, and only changes which due-date source the
        // derived properties read.
        mutableState.update { it.copy(isEditing = isEditing) }
    }

    data class UiState(
        private val resourceProvider: ResourceProvider,
        private val account: Account,
        val autopayInfo: AutopayInfo,
        val isEditing: Boolean = false,
        val showEmailConfirmation: Boolean,
    ) {
        /**
         * Evaluated whenever a UiState is built, so each copy made by setEditing takes today's
         * date again.
         */
        val currentDate = LocalDate.now().formatMonthDayYear()

        // Only the non-editing path falls back to the "no payment due" text
        val displayDate: String
            get() = if (isEditing) account.autoPay?.enrolled?.nextDueDate.formatWithOrdinal()
            else account.autoPay?.successEligibility?.effectiveDueDate?.formatWithOrdinal()
                ?: resourceProvider.getString(R.string.no_payment_due)

        val formattedDate: String
            get() = if (isEditing) account.autoPay?.enrolled?.nextDueDate.formatMonthDayYear()
            else account.autoPay?.successEligibility?.effectiveDueDate.formatMonthDayYear()

        /**
         * Checks only the current mode's source, so editing with no enrolled nextDueDate gives
         * false even when an effective due date exists.
         */
        val hasDate: Boolean
            get() = if (isEditing) account.autoPay?.enrolled?.nextDueDate.isNotNull()
            else account.autoPay?.successEligibility?.effectiveDueDate.isNotNull()
    }
}
