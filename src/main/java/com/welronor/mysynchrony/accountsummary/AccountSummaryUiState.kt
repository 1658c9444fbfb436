/*
 * Holds the screen state for an account summary as one immutable data class. The constructor takes
 * the account, a resource provider, a login type and a feature store, plus per-section
 * ServiceState and VisibilityState fields that default to not started or hidden. Several nested
 * states default from the account and feature store passed in the same call. A copy that changes
 * only the account therefore keeps the old nested states unless they are passed too. Body values
 * such as isLoading are computed at construction, while methods read the feature store on each
 * call.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.accountsummary.composables.ScheduledPaymentBannerData
import com.welronor.mysynchrony.accountsummary.composables.activitycard.AccountServiceSheetState
import com.welronor.mysynchrony.accountsummary.composables.activitycard.NicknameSheetState
import com.welronor.mysynchrony.activity.PaperlessSettingsButtonState
import com.welronor.mysynchrony.activity.StatementSheetState
import com.welronor.mysynchrony.cardactivation.CardActivationScreen
import com.welronor.mysynchrony.data.EnrollmentStatus
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountPaymentInstrument
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.CardActivationError
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.domain.Promo
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.domain.isNotPaper
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.composables.AutopayButtonState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.VisibilityState
import java.time.LocalDate

/**
 * Default values may only refer to parameters declared before them. That is why account,
 * resourceProvider and statementsState come ahead of loanBannerState and statementsTabState, and
 * featureStore comes ahead of quickActionsState, quickLinksState and paymentButtonState.
 */
data class AccountSummaryUiState(
    val account: Account,
    val resourceProvider: ResourceProvider,
    val loginType: LoginType,
    val autopayButtonState: ServiceState<AutopayButtonState> = ServiceState.NotStarted,
    val transactionsState: ServiceState<List<Transaction>> = ServiceState.NotStarted,
    val statementsState: ServiceState<List<Statement>> = ServiceState.NotStarted,
    val promosState: ServiceState<List<Promo>> = ServiceState.NotStarted,
    val offersState: ServiceState<OffersState> = ServiceState.NotStarted,
    val freezeCardState: ServiceState<FreezeCardState> = ServiceState.NotStarted,
    val loanBannerState: LoanBannerState = LoanBannerState(account, resourceProvider),
    val eStatementEnrollmentLoading: Boolean = false,
    val statementsTabState: StatementsTabState = StatementsTabState(
        statementsState = statementsState,
        enrollmentType = account.statementEnrollmentType
    ),
    val statementSheetState: StatementSheetState = StatementSheetState.Hidden,
    val accountServiceSheetState: AccountServiceSheetState = AccountServiceSheetState.Hidden,
    val featureStore: FeatureStore,
    val accountFeaturesServiceState: ServiceState<AccountServicesController.AccountServicesState> = ServiceState.NotStarted,
    val quickActionsState: AccountServicesController.QuickActionsState =
        AccountServicesController.QuickActionsState(
            account = account,
            featureStore = featureStore,
        ),
    val quickLinksState: AccountServicesController.QuickLinksState =
        AccountServicesController.QuickLinksState(
            account = account,
            featureStore = featureStore,
        ),
    val accountIsRefreshing: Boolean = false,
    val showRegisterAccountError: Boolean = false,
    val manageAutopayError: ManageAutopayError = ManageAutopayError.None,
    val changeDueDateApiErrorState: VisibilityState<String> = VisibilityState.Hidden,
    val freezeErrorSheetState: VisibilityState<Unit> = VisibilityState.Hidden,
    val cardAccessState: VisibilityState<String> = VisibilityState.Hidden,
    val showDigitalWalletsBanner: Boolean = false,
    val paymentButtonState: PaymentButtonState = PaymentButtonState(account = account, featureStore = featureStore),
    val scheduledPaymentBannerState: VisibilityState<ScheduledPaymentBannerData> =
        VisibilityState.Hidden,
    val cardActivationNavigation: CardActivationNavigation = CardActivationNavigation.Idle,
    val quickActionsTitleState: ServiceState<String?> = ServiceState.NotStarted,
    val nicknameSheetState: NicknameSheetState = NicknameSheetState.Hidden,
    val nicknameServiceState: ServiceState<Unit> = ServiceState.NotStarted,
    val nicknameErrorSheetState: VisibilityState<Unit> = VisibilityState.Hidden,
    val unregisteredAccountLogoutFlowSheetState: VisibilityState<Unit> = VisibilityState.Hidden,
    val visibilityPanel: VisibilityState<Unit> = VisibilityState.Hidden,
    val visibilityBanner: VisibilityState<Unit> = VisibilityState.Hidden,
    val showAutopaySheet: Boolean = false,
    val updateFreeTokenActivation: Boolean = false,
) {

    // Every resource id here is chosen from enrollmentType alone. enrollmentStatus defaults to
    // NotEligible and takes no part in those choices.
    data class StatementsTabState(
        val statementsState: ServiceState<List<Statement>>,
        val enrollmentType: Account.StatementEnrollmentType,
        val enrollmentStatus: EnrollmentStatus = EnrollmentStatus.NotEligible,
    ) {
        /**
         * Body properties like this one are left out of the generated equals, hashCode and copy.
         * It stays consistent only because it is rebuilt from enrollmentType whenever the class is
         * constructed.
         */
        val paperlessSettingsButtonState = PaperlessSettingsButtonState(enrollmentType = enrollmentType)

        // What an empty statements list shows, by enrollment type as on the activity screen.
        @DrawableRes
        val emptyStatementsImage: Int = if (enrollmentType.isNotPaper()) R.drawable.ic_paperless else R.drawable.ic_paper_bill

        /**
         * The header is the same for both enrollment types; only the image and body vary.
         */
        @StringRes
        val emptyStatementsHeader: Int = R.string.no_account_statements_title

        /**
         * Non-paper enrollment gets the paperless body text, and paper enrollment gets the
         * paperless-eligible text.
         */
        @StringRes
        val emptyStatementsBody: Int = if (enrollmentType.isNotPaper()) {
            R.string.no_account_statements_paperless
        } else {
            R.string.no_account_statements_paperless_eligible
        }

        /**
         * Declared without an initializer, so the init block must assign this and the two
         * properties below in every branch.
         */
        @StringRes
        val titleRes: Int

        @StringRes
        val actionLabelRes: Int

        @DrawableRes
        val iconRes: Int

        init {

            // For example, a paper enrollment type takes the else branch: e-statements title,
            // e-statements action label and the e-statements banner icon.
            if (enrollmentType.isNotPaper()) {
                titleRes = R.string.activity_statements_title
                actionLabelRes = R.string.activity_statements_view_statements
                iconRes = R.drawable.ic_statements
            } else {
                titleRes = R.string.activity_e_statements_title
                actionLabelRes = R.string.activity_e_statements_action
                iconRes = R.drawable.ic_estatements_banner
            }
        }
    }

    // The constructor is internal, so only code in this module can build the state. The private
    // flags feed isFreezeCardEnabled and the frozen label.
    data class FreezeCardState internal constructor(
        val account: Account,
        private val paymentInstrumentList: List<AccountPaymentInstrument>,
        private val isFreezeCardAccessible: Boolean,
        val isCardFrozen: Boolean,
        private val isPhysicalCard: Boolean,
        private val isFreezeCardFFEnabled: Boolean,
    ) {

        /**
         * The label appears only when the card is frozen and freeze is enabled. For example, a
         * frozen physical card with the flag on, access granted, a non-CareCredit line and a
         * single presentation instrument yields Shown with the paper-statements string. The same
         * card with multiple instruments gets the paper-invoices string instead.
         */
        private fun labelVisibility(): VisibilityState<Int> = if (isCardFrozen && isFreezeCardEnabled()) {
            if (account.hasMultiplePresentationInstruments) {
                VisibilityState.Shown(R.string.activity_account_fee_paper_invoices_enabled)
            } else {
                VisibilityState.Shown(R.string.activity_account_fee_paper_statements_enabled)
            }
        } else {
            VisibilityState.Hidden
        }

        /**
         * Public entry point that only delegates to the private labelVisibility.
         */
        fun frozenLabelVisibility(): VisibilityState<Int> = labelVisibility()

        /**
         * Returns exactly what isFreezeCardEnabled returns.
         */
        fun isFreezeCardAvailable(): Boolean = isFreezeCardEnabled()

        /** A new card from a transfer or renewal still waits for activation; a freeze delays it. */
        val isFreezeRestricted: Boolean
            get() = account.needsCardActivation()

        /**
         * All four conditions must hold. If any one is false, the frozen label is hidden and
         * isFreezeCardAvailable reports false.
         */
        fun isFreezeCardEnabled(): Boolean = isFreezeCardFFEnabled &&
            !this.account.isCareCreditLineOfBusiness && isPhysicalCard && isFreezeCardAccessible
    }

    // Turns the account balance and the refund flags into the payment button's text and whether it
    // has an action. The feature store is queried on every call.
    data class PaymentButtonState(
        val account: Account,
        val featureStore: FeatureStore,
        val accessToCreditBalanceRefund: Boolean = false,
    ) {
        /**
         * Needs the CREDIT_BALANCE_REFUND feature, the access flag, and a negative current
         * balance; missing any one of them gives false.
         */
        fun isCreditBalanceRefundActive(): Boolean = featureStore.isFeatureEnabled(Feature.CREDIT_BALANCE_REFUND) &&
            accessToCreditBalanceRefund && account.isCurrentBalanceNegative()

        /**
         * Branch order matters: the refund check runs before the positive-balance check. With a
         * negative balance, flag on and access true, the result is the refund text. With access
         * false, the same balance falls to the zero-balance text.
         */
        @StringRes
        fun buttonTextRes(): Int =
            when {
                isCreditBalanceRefundActive() -> R.string.make_payment_request_credit_balance_refund_b
                account.isCurrentBalancePositive() -> R.string.make_payment_make_payment_b
                else -> R.string.make_payment_make_payment_zero_balance_b
            }

        /**
         * False for a zero balance, and for a negative balance when the refund is not active.
         */
        fun hasPaymentAction(): Boolean = account.isCurrentBalancePositive() || isCreditBalanceRefundActive()
    }

    // One-shot navigation outcome for card activation. ShowErrorSheet carries the error to
    // display, and Idle means nothing is pending.
    sealed interface CardActivationNavigation {
        data object Idle : CardActivationNavigation
        data object NavigateToActivateCard : CardActivationNavigation
        data class ShowErrorSheet(val cardActivationError: CardActivationError) : CardActivationNavigation
    }

    // A null autoPay yields false. Otherwise this is true only when the account is unenrolled and
    // its eligibility state is Error.
    val autopayEligibilityError: Boolean = account.autoPay?.let { autopay ->
        autopay.enrollmentStatus == AutoPay.EnrollmentStatus.UnEnrolled &&
            account.autoPay?.autopayEligibilityState == AutoPay.AutopayEligibilityState.Error
    } ?: false

    // A missing activation model, or incomeRequired set to false, selects the plain CardActivation
    // screen.
    val cardActivationScreen: CardActivationScreen =
        if (account.cardActivationModel?.incomeRequired == true) {
            CardActivationScreen.UpdateIncome
        } else {
            CardActivationScreen.CardActivation
        }

    fun isActivateCardEnabled(): Boolean =
        featureStore.isFeatureEnabled(Feature.ACTIVATE_CARD_POST_LOGIN)

    // The checks short-circuit in order: feature flag, model present, banner visible, no
    // activation block.
    fun isCardActivationVisible(): Boolean {
        if (!this.isActivateCardEnabled()) return false

        val cardActivationModel = account.cardActivationModel ?: return false
        if (!cardActivationModel.isCardActivationBannerVisible) return false
        if (account.hasCardActivationBlock()) return false

        // A single-instrument account relies on the account-level flag. An account with multiple
        // instruments relies on the activation model's eligible flag.
        return if (!account.hasMultiplePresentationInstruments) {
            account.hasCardActivationRequired
        } else {
            cardActivationModel.eligible
        }
    }

    // Computed once per instance; copy() builds a new instance, so the value is recomputed there.
    // True when any of the listed states is loading or either refresh flag is set.
    val isLoading: Boolean = transactionsState is ServiceState.Loading || statementsState is ServiceState.Loading ||
        offersState is ServiceState.Loading || eStatementEnrollmentLoading || accountIsRefreshing ||
        accountFeaturesServiceState == ServiceState.Loading ||
        autopayButtonState == ServiceState.Loading ||
        freezeCardState == ServiceState.Loading ||
        quickActionsTitleState == ServiceState.Loading ||
        nicknameServiceState == ServiceState.Loading

    // Yields an empty string when the state is not Success, or when its data is null.
    fun quickActionsTitle(): String = (quickActionsTitleState as? ServiceState.Success<String?>)?.data.orEmpty()

    // Quick links need the QUICK_LINKS feature, a registered account, no loan, and at least one
    // link to display. If any of these is missing, the result is Hidden.
    fun quickLinksDisplayState(): AccountServicesController.QuickLinksDisplayState {
        val isEligible = featureStore.isFeatureEnabled(Feature.QUICK_LINKS) &&
            account.isRegistered &&
            !account.hasLoan &&
            quickLinksState.hasDisplayedQuickLinks
        if (!isEligible) return AccountServicesController.QuickLinksDisplayState.Hidden
        // isQuickLinksOnTop picks the position only. Both branches carry the same displayed links.
        return if (featureStore.isQuickLinksOnTop) {
            AccountServicesController.QuickLinksDisplayState.AbovePaymentCard(quickLinksState.getDisplayedQuickLinks())
        } else {
            AccountServicesController.QuickLinksDisplayState.BelowPaymentCard(quickLinksState.getDisplayedQuickLinks())
        }
    }

    // Requires both the UNIVERSAL_SIGN_IN feature and an RC login type.
    fun isUniversalSignInActive(): Boolean =
        featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN) &&
            loginType == LoginType.RC

    // Builds loan promo banners from the account's loan data. Statuses and banners are getters, so
    // each read re-evaluates the loan data and calls the resource provider again.
    data class LoanBannerState internal constructor(
        private val account: Account,
        private val resourceProvider: ResourceProvider
    ) {
        enum class LoanStatus {
            ACTIVE,
            EXPIRING,
            EXPIRED,
            NONE
        }

        /**
         * Null means no banner should be shown.
         */
        val introRateBanner: LoanBanner? get() = buildIntroRateBanner()
        val waivedInterestBanner: LoanBanner? get() = buildWaivedInterestBanner()

        /**
         * Only EXPIRING and EXPIRED produce a banner. The expiring body is formatted with the
         * promo expiry date.
         */
        private fun buildIntroRateBanner(): LoanBanner? {
            return when (introRateStatus) {
                LoanStatus.ACTIVE -> null
                LoanStatus.EXPIRING -> {
                    val title = resourceProvider.getString(R.string.loan_banner_intro_rate_expiring_title)
                    val body = resourceProvider.getString(
                        R.string.loan_banner_intro_rate_expiring_message,
                        account.loan?.introRateLoan?.promoExpiryDate.toString()
                    )
                    LoanBanner(title, body)
                }
                LoanStatus.EXPIRED -> {
                    val title = resourceProvider.getString(R.string.loan_banner_intro_rate_expired_title)
                    val body = resourceProvider.getString(R.string.loan_banner_intro_rate_expired_message)
                    LoanBanner(title, body)
                }
                LoanStatus.NONE -> null
            }
        }

        /**
         * Same mapping as the intro-rate banner. The expiring body takes the payoff balance and
         * end date, and the expired body takes the end date only.
         */
        private fun buildWaivedInterestBanner(): LoanBanner? {
            return when (waivedInterestStatus) {
                LoanStatus.ACTIVE -> null
                LoanStatus.EXPIRING -> {
                    val title = resourceProvider.getString(R.string.loan_banner_waived_interest_expiring_title)
                    val body = resourceProvider.getString(
                        R.string.loan_banner_waived_interest_expiring_message,
                        account.loan?.waivedInterest?.payOffBalance.toString(),
                        account.loan?.waivedInterest?.promoEndDate.toString()
                    )
                    LoanBanner(title, body)
                }
                LoanStatus.EXPIRED -> {
                    val title = resourceProvider.getString(R.string.loan_banner_waived_interest_expired_title)
                    val body = resourceProvider.getString(
                        R.string.loan_banner_waived_interest_expired_message,
                        account.loan?.waivedInterest?.promoEndDate.toString()
                    )
                    LoanBanner(title, body)
                }
                LoanStatus.NONE -> null
            }
        }

        /**
         * A null or empty status list gives NONE. Entries are compared to the enum names, ignoring
         * case. EXPIRED outranks EXPIRING, and any other content gives ACTIVE. For example,
         * ["active", "Expiring"] gives EXPIRING, while ["expiring", "EXPIRED"] gives EXPIRED.
         */
        val introRateStatus: LoanStatus
            get() {
                val promoStatuses = account.loan?.introRateLoan?.promoStatus

                if (promoStatuses.isNullOrEmpty()) {
                    return LoanStatus.NONE
                }

                when {
                    promoStatuses.any { it.equals(LoanStatus.EXPIRED.toString(), ignoreCase = true) } -> {
                        return LoanStatus.EXPIRED
                    }

                    promoStatuses.any { it.equals(LoanStatus.EXPIRING.toString(), ignoreCase = true) } -> {
                        return LoanStatus.EXPIRING
                    }

                    else -> {
                        return LoanStatus.ACTIVE
                    }
                }
            }

        /**
         * A missing or unparsable end date makes the parse fail inside runCatching, so the result
         * is NONE. Parsing uses the ISO yyyy-MM-dd format.
         */
        val waivedInterestStatus: LoanStatus
            get() {
                val endDate = runCatching { LocalDate.parse(account.loan?.waivedInterest?.promoEndDate) }.getOrNull()
                    ?: return LoanStatus.NONE
                // Uses the device clock and default time zone, so the result can change from one
                // day to the next for the same account.
                val today = LocalDate.now()
                // An end date before today is EXPIRED. An end date from today up to exactly 30
                // days ahead is EXPIRING. An end date 31 or more days ahead is ACTIVE.
                return when {
                    endDate.isBefore(today) -> LoanStatus.EXPIRED
                    endDate.minusDays(30).isBefore(today) || endDate.minusDays(30).isEqual(today) ->
                        LoanStatus.EXPIRING

                    else -> LoanStatus.ACTIVE
                }
            }

        /**
         * Holds text that has already been resolved from resources, ready to display.
         */
        data class LoanBanner(val title: String, val body: String)
    }
}
