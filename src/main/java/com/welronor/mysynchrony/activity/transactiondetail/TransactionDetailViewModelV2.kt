/*
 * Holds the state for one transaction's detail screen and runs the calls behind it: payment
 * cancellation, merchant lookup and dispute eligibility. A single MutableStateFlow of UiState is
 * the only shared state. Every action writes a new copy of it through update, and the screen reads
 * the read-only state flow. Its derived getters are recomputed from the snapshot on each read. On
 * creation, init may start the eligibility check and the merchant lookup in viewModelScope. A
 * payment cancel moves cancelPaymentState from Loading to Success or Error, then a delayed job
 * returns it to NotStarted, except after a ServerError.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.data.PaymentRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.MerchantInfo
import com.welronor.mysynchrony.domain.PaymentReceipt
import com.welronor.mysynchrony.domain.ServerError
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.removeWhitespace
import com.welronor.onering.transactiondisputes.CheckDisputesEligibility
import com.welronor.onering.transactiondisputes.TransactionEligibilityResponse
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The transaction and feature store arguments are used only to seed the first UiState and to
 * decide the startup calls; neither is kept as a field of the view model.
 */
class TransactionDetailViewModelV2(
    private val account: Account,
    private val paymentRepository: PaymentRepository,
    private val transactionsRepository: TransactionRepository,
    private val session: Session,
    private val resourceProvider: ResourceProvider,
    private val mfeUrlBuilder: MfeUrlBuilder,
    transaction: Transaction,
    featureStore: FeatureStore,
) : ViewModel() {

    /**
     * Immutable snapshot the screen renders. showCancelPaymentButton takes its default from
     * transaction.isPayment only when the snapshot is first built, so later copies keep that value
     * unless a copy sets it, as a successful cancel does.
     */
    data class UiState(
        val transaction: Transaction,
        val account: Account,
        val cancelPaymentState: ServiceState<Unit> = ServiceState.NotStarted,
        val showCancelPaymentButton: Boolean = transaction.isPayment,
        val showStatusChip: Boolean = true,
        val showCancelPaymentDialog: Boolean = false,
        val merchantState: ServiceState<MerchantInfo>? = ServiceState.NotStarted,
        val selectedTransaction: Transaction? = null,
        val featureStore: FeatureStore,
        val checkDisputesEligibilityState: ServiceState<List<TransactionEligibilityResponse>> = ServiceState.NotStarted,
    ) {
        /**
         * Picks the layout by transaction type: PURCHASE gets purchase fields, with enrichment
         * following usesMerchantFeatures; PAYMENT gets payment fields; any other type gets the
         * default date and order number.
         */
        val details: Details
            get() = when (transaction.type) {
                Transaction.Type.PURCHASE -> {
                    transaction.toPurchaseDetails(
                        isEnrichedTransaction = usesMerchantFeatures,
                        isAmazonAccount = account.isAmazon,
                    )
                }
                Transaction.Type.PAYMENT -> transaction.toPaymentDetails()
                else -> transaction.toDefaultDetails()
            }

        /**
         * True only when eligibility has loaded and the first entry in the list is eligible; an
         * empty list, Loading, Error, or an eligible flag on a later entry all give false.
         */
        val hasEligibleDispute: Boolean
            get() = (checkDisputesEligibilityState as? ServiceState.Success)?.data?.firstOrNull()?.eligible == true

        /**
         * Accounts with the line-of-business flag need both the enriched-transactions and merchant
         * PSCC flags; other accounts need the enriched flag alone. Example: with enriched on and
         * PSCC off, this is true for a plain account and false for a flagged one.
         */
        val usesMerchantFeatures: Boolean
            get() = when (account.isCareCreditLineOfBusiness) {
                true  -> hasEnrichedAndPscc
                false -> hasEnrichedTransactions
            }

        val hasEnrichedAndPscc: Boolean
            get() = hasEnrichedTransactions && hasMerchantPsccFeature

        /**
         * Independent of showCancelPaymentButton: this one needs merchant features plus a
         * recurring transaction, while the button flag comes from isPayment and is cleared after a
         * successful cancel.
         */
        val canCancelPayment: Boolean
            get() = usesMerchantFeatures && transaction.recurringTransaction

        /**
         * A Loading merchantState counts only when merchant features apply, so it shows no spinner
         * for other accounts; a loading cancel or eligibility check counts in every case.
         */
        val isLoading: Boolean
            get() = cancelPaymentState == ServiceState.Loading || (usesMerchantFeatures && merchantState is ServiceState.Loading) || checkDisputesEligibilityState == ServiceState.Loading

        /**
         * Queried from the feature store on each access rather than stored in the snapshot, so
         * every getter built on it reads the store again.
         */
        val hasEnrichedTransactions: Boolean
            get() = featureStore.isFeatureEnabled(Feature.ENRICHED_TRANSACTIONS)

        val hasMerchantPsccFeature: Boolean
            get() = featureStore.isFeatureEnabled(Feature.TRANSACTION_MERCHANT_PSCC)

        /**
         * Only a cancel failure whose throwable is a ServerError counts; merchant or eligibility
         * errors don't. It is also the one case where cancelPayment schedules no reset, so the
         * error stays until resetCancelPayment or another cancel replaces it.
         */
        val hasServerError: Boolean
            get() = (cancelPaymentState as? ServiceState.Error)?.throwable is ServerError

        // Pay-later (loan) accounts show the pay-by-date row on a purchase.
        val showPayByDate: Boolean
            get() = account.hasLoan
    }

    /**
     * One variant per detail layout, chosen by UiState.details.
     */
    sealed class Details {
        // General - no additional fields are needed
        data class DefaultDetails(
            val date: String,
            val purchaseOrderNumber: String,
        ) : Details()

        data class PurchaseDetails(
            val chargedOnDate: String,
            val postedDate: String,
            val referenceNumber: String,
            val skuReferenceDetails: List<String>,
            val showPostedDateAndReferenceNumber: Boolean,
            val showDetails: Boolean,
            val showItemSummary: Boolean,
            val purchaseOrderNumber: String,
            val storeName: String,
        ) : Details()

        /**
         * The labels are string resource ids for the view to resolve, while the date and
         * confirmation number are already text.
         */
        data class PaymentDetails(
            @StringRes val dateLabelStringRes: Int,
            val date: String,
            @StringRes val paymentTypeStringRes: Int,
            val confirmationNumber: String,
            val confirmationNumTitleRes: Int,
        ) : Details()
    }

    /**
     * The only writable state; each write goes through update, so coroutines finishing in any
     * order apply their copy to the latest value.
     */
    private val mutableState = MutableStateFlow(
        UiState(transaction = transaction, account = account, featureStore = featureStore)
    )

    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Worked out once at construction: a transaction whose status isn't POSTED never triggers the
     * eligibility check, even with the disputes feature on.
     */
    private val disputesEnabled =
        featureStore.isFeatureEnabled(Feature.DISPUTES_MFE) && transaction?.status == Transaction.Status.POSTED

    /**
     * Runs after mutableState and disputesEnabled because Kotlin runs initializers in declaration
     * order; placing this block above them would read them before they are set. Both calls launch
     * coroutines that write different fields.
     */
    init {
        if (disputesEnabled) {
            checkDisputesEligibility(transaction)
        }

        // The merchant lookup runs only for purchases, and only when merchant features apply to
        // this account.
        if (state.value.usesMerchantFeatures && transaction.type == Transaction.Type.PURCHASE) {
            fetchMerchantDetail(transaction)
        }
    }

    /**
     * Declared after init, so it is set to null only after init has run; that is harmless only
     * because init never schedules a reset.
     */
    private var resetJob: Job? = null

    // Clears the cancel payment result after a short delay.
    private fun scheduleStateReset() {
        resetJob?.cancel()
        resetJob = viewModelScope.launch {
            // A new call cancels the pending reset, so the latest result stays visible for about
            // 3 seconds before the reset.
            delay(3000L)
            // Also brings back the status chip that a successful cancel hid.
            mutableState.update {
                it.copy(
                    cancelPaymentState = ServiceState.NotStarted,
                    showStatusChip = true
                )
            }
        }
    }

    /**
     * The isPSCC value passed here is the same line-of-business flag that selects the eligibility
     * channel.
     */
    fun createDisputeUrl(transactionId: String): String {
        return mfeUrlBuilder.buildUrl(
            page = MfePage.CREATE_DISPUTE,
            accountId = account.accountId,
            transactionId = transactionId,
            isPSCC = account.isCareCreditLineOfBusiness
        )
    }

    /**
     * Same builder as createDisputeUrl, but with no transaction id.
     */
    fun manageDisputeUrl(): String {
        return mfeUrlBuilder.buildUrl(
            page = MfePage.MANAGE_DISPUTE,
            accountId = account.accountId,
            isPSCC = account.isCareCreditLineOfBusiness
        )
    }

    fun cancelPayment() {
        // A reset still pending from an earlier cancel is stopped first, so it can't clear this
        // request's Loading or result part-way; the dialog closes in the same update.
        resetJob?.cancel()
        mutableState.update {
            it.copy(
                cancelPaymentState = ServiceState.Loading,
                showCancelPaymentDialog = false,
            )
        }

        viewModelScope.launch {
            // Reads the transaction held in state at launch time, not the constructor argument.
            val paymentReceipt = PaymentReceipt(
                confirmationNumber = state.value.transaction.paymentConfirmationNumber,
                id = state.value.transaction.paymentId,
            )

            paymentRepository.cancelPayment(
                accountId = account.accountId,
                accountIdType = account.idType,
                paymentReceipt = paymentReceipt,
            ).onSuccess {
                // The list is fetched again only to read the new modified date; if that fetch
                // fails it yields null here and the cancel still counts as a success.
                val response = transactionsRepository.fetch(account.accountId, account.idType).getOrNull()
                // singleOrNull gives null when no transaction, or more than one, shares the
                // paymentId; today's date is then used below.
                val newTransaction = response?.transactions?.singleOrNull {
                    it.paymentId == state.value.transaction.paymentId
                }

                mutableState.update {
                    // The status becomes CANCELLED locally whatever the refreshed transaction
                    // says; only its modifiedDate is used, falling back to LocalDate.now().
                    val newTxStatus = Transaction.Status.CANCELLED
                    val newTxDate = newTransaction?.modifiedDate ?: LocalDate.now()
                    it.copy(
                        transaction = it.transaction.copy(
                            isCancelable = false,
                            status = newTxStatus,
                            modifiedDate = newTxDate
                        ),
                        cancelPaymentState = ServiceState.Success(Unit),
                        showCancelPaymentButton = false,
                        showStatusChip = false,
                    )
                }

                scheduleStateReset()
            }.onFailure { networkError ->
                mutableState.update {
                    it.copy(cancelPaymentState = ServiceState.Error(networkError))
                }

                // A ServerError stays on screen through hasServerError until it is cleared
                // explicitly; any other failure resets after the delay.
                if (networkError !is ServerError) {
                    scheduleStateReset()
                }
            }
        }
    }

    /**
     * Matches the case text by case-insensitive substring, in a fixed order where the first match
     * wins; for example "Dispute Opened" and "claim_opened_pending" both give the created banner.
     * Text that matches no phrase falls through to the eligible flag.
     */
    fun buildDisputeBanner(case: String, eligible: Boolean): DisputeBannerData {
        return when {
            case.contains("dispute opened", ignoreCase = true) ||
                    case.contains("CLAIM_OPENED_PENDING", ignoreCase = true) -> {
                DisputeBannerData(
                    icon = R.drawable.ic_flag_correct,
                    title = R.string.you_created_dispute,
                    description = R.string.dispute_message_manage,
                    primaryColor = R.color.utility_lightest_blue,
                    secondaryColor = R.color.utility_darker_blue,
                    buttonColor = R.color.monogram_green
                )
            }

            case.contains("dispute under review", ignoreCase = true) -> {
                DisputeBannerData(
                    icon = R.drawable.ic_flag_correct,
                    title = R.string.dispute_is_under_review,
                    description = R.string.dispute_message_manage,
                    primaryColor = R.color.utility_lightest_blue,
                    secondaryColor = R.color.utility_darker_blue,
                    buttonColor = R.color.monogram_green
                )
            }

            case.contains("cancelation pending", ignoreCase = true) ||
                    case.contains("DISPUTE CANCEL PENDING", ignoreCase = true) -> {
                DisputeBannerData(
                    icon = R.drawable.ic_flag_correct,
                    title = R.string.dispute_cancellation_pending,
                    description = R.string.dispute_message_manage,
                    primaryColor = R.color.taupe6,
                    secondaryColor = R.color.taupeArrow,
                    buttonColor = R.color.black86,
                )
            }

            case.contains("dispute completed", ignoreCase = true) -> {
                DisputeBannerData(
                    icon = R.drawable.ic_flag_correct,
                    title = R.string.dispute_completed,
                    description = R.string.dispute_message_manage,
                    primaryColor = com.welronor.marketplace.ui.R.color.car_care_green,
                    secondaryColor = R.color.greenArrow,
                    buttonColor = R.color.dispute_button_color
                )
            }

            // Checked after the cancel-pending branch, so text containing both phrases gets the
            // pending banner.
            case.contains("DISPUTE CANCELED", ignoreCase = true) -> {
                DisputeBannerData(
                    icon = R.drawable.ic_flag_correct,
                    title = R.string.dispute_canceled,
                    description = R.string.dispute_message_manage,
                    primaryColor = R.color.default_border,
                    secondaryColor = com.welronor.marketplace.ui.R.color.utility_lightest_red,
                    buttonColor = R.color.dispute_button_color
                )
            }

            else -> {
                // Fallback when no known phrase matches. The false branch passes no icon or title,
                // and the true branch passes no button color, leaving those to DisputeBannerData's
                // defaults.
                when (eligible) {
                    false -> DisputeBannerData(
                        description = R.string.dispute_close_to_expiration_message,
                        primaryColor = R.color.taupe6,
                        secondaryColor = R.color.taupeArrow,
                        buttonColor = R.color.dispute_button_color
                    )

                    true -> DisputeBannerData(
                        icon = R.drawable.ic_flag_correct,
                        title = R.string.dispute_completed,
                        description = R.string.dispute_message_manage,
                        primaryColor = com.welronor.marketplace.ui.R.color.car_care_green,
                        secondaryColor = R.color.greenArrow
                    )
                }
            }
        }
    }

    /**
     * Sends one transaction for eligibility and stores the whole response list, though
     * hasEligibleDispute reads only the first entry. The channel string depends on the account's
     * line-of-business flag.
     */
    fun checkDisputesEligibility(transaction: Transaction) {
        val channel = when (state.value.account.isCareCreditLineOfBusiness) {
            true  -> "AM"
            false -> "mysynchrony-android"
        }

        // A missing reference number, id or date becomes the string "null" through toString, while
        // a missing amount becomes an empty string.
        val expandedReferenceNumber =
            transaction?.identifiers?.get(Transaction.IdentifierType.EXPANDED_REFERENCE_NUMBER).toString()
        val transactionId = transaction?.transactionId.toString()
        val transactionAmount = transaction?.amount?.numericString ?: ""

        viewModelScope.launch {
            mutableState.update {
                it.copy(
                    checkDisputesEligibilityState = ServiceState.Loading
                )
            }
            // The transaction id is sent as both id and operationId.
            transactionsRepository.checkDisputesEligibility(
                account.accountId,
                account.idType,
                CheckDisputesEligibility.Transaction(
                    id = transactionId,
                    operationId = transactionId,
                    date = transaction?.postDate.toString(),
                    amount = transactionAmount,
                    statementDate = transaction?.statementDate.toString(),
                    referenceNumber = expandedReferenceNumber
                ),
                channel
            ).onSuccess {
                // A successful result is stored as returned, even when empty, and
                // hasEligibleDispute then reads it as not eligible.
                mutableState.update { state ->
                    state.copy(
                        checkDisputesEligibilityState = ServiceState.Success(it)
                    )
                }
            }.onFailure {
                mutableState.update { state ->
                    state.copy(
                        checkDisputesEligibilityState = ServiceState.Error(it)
                    )
                }
            }
        }
    }

    /**
     * Without a merchantId it does nothing and leaves merchantState unchanged; otherwise
     * whitespace is stripped from the id before the lookup.
     */
    fun fetchMerchantDetail(transaction: Transaction) {
        if (transaction?.merchantId != null) {
            mutableState.update {
                it.copy(merchantState = ServiceState.Loading)
            }

            viewModelScope.launch {
                transactionsRepository.fetchMerchantInfo(
                    removeWhitespace(transaction.merchantId.toString())
                ).onSuccess {
                    // selectedTransaction is set only on success, so it names the transaction
                    // whose merchant data is loaded.
                    mutableState.update { state ->
                        state.copy(
                            merchantState = ServiceState.Success(it),
                            selectedTransaction = transaction
                        )
                    }
                }.onFailure {
                    mutableState.update { state ->
                        state.copy(merchantState = ServiceState.Error(it))
                    }
                }
            }
        }
    }

    /**
     * Dialog visibility is kept apart from the request itself; cancelPayment also hides it.
     */
    fun showCancelPaymentDialog() {
        mutableState.update {
            it.copy(showCancelPaymentDialog = true)
        }
    }

    fun hideCancelPaymentDialog() {
        mutableState.update {
            it.copy(showCancelPaymentDialog = false)
        }
    }

    /**
     * Clears only the cancel result; it neither stops resetJob nor restores showStatusChip, both
     * of which the delayed reset handles.
     */
    fun resetCancelPayment() {
        mutableState.update {
            it.copy(cancelPaymentState = ServiceState.NotStarted)
        }
    }
}
