/*
 * Drives the account summary screen by keeping one AccountSummaryUiState in a MutableStateFlow,
 * which the screen reads through state. Coroutines on viewModelScope fill its sections from
 * repositories, and each section moves from Loading to Success or Error: transactions, statements,
 * autopay, account features, freeze card, offers and the quick actions title. The session's
 * selected account is the shared source: most calls read it through getCurrentAccount, and a
 * session collector copies it into the UI state and clears the statements cache when the account
 * id changes. The init block starts the collectors and the first loads, and some loads depend on
 * the account's priority message and restriction. Card access banner eligibility is kept per
 * account in SharedPreferences as a dismiss count, a last dismissal time and a view count, and the
 * remaining public methods toggle sheets, banners and navigation fields in the same state.
 */
package com.welronor.mysynchrony.accountsummary

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.NewRelic
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.accountsummary.composables.activitycard.AccountServiceSheetState
import com.welronor.mysynchrony.accountsummary.composables.activitycard.NicknameSheetState
import com.welronor.mysynchrony.activity.StatementSheetState
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNetworkError
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.FreezeCardRepository
import com.welronor.mysynchrony.data.MPRepository
import com.welronor.mysynchrony.data.OWCSRepository
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountFeatures
import com.welronor.mysynchrony.domain.AccountPaymentInstrument
import com.welronor.mysynchrony.domain.AutoPay
import com.welronor.mysynchrony.domain.CardActivationError
import com.welronor.mysynchrony.domain.PaymentInstrumentCategory
import com.welronor.mysynchrony.domain.Statement
import com.welronor.mysynchrony.makepayment.autopay.ManageAutopayError
import com.welronor.mysynchrony.makepayment.buildScheduledPaymentBanner
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.VisibilityState
import com.welronor.mysynchrony.utils.refreshSelectedAccount
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class AccountSummaryViewModel @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val statementsRepository: StatementsRepository,
    private val session: Session,
    private val analyticsHelper: AnalyticsHelper,
    private val featureStore: FeatureStore,
    private val accountRepository: AccountRepository,
    private val mpRepository: MPRepository,
    private val sharedPrefs: SharedPreferences,
    private val env: SyfEnvInfo,
    private val freezeRepo: FreezeCardRepository,
    private val mfeUrlBuilder: MfeUrlBuilder,
    private val owcsRepository: OWCSRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Holds at most the first four statements from the last successful loadStatements. It is null
     * until then, and the session collector resets it to an empty list when the selected account
     * changes; only getStatements reads it.
     */
    private var statementsCache: List<Statement>? = null

    /**
     * Read once at construction. If the session is not authenticated then, error throws
     * IllegalStateException and the view model cannot be created; getAuthenticated and
     * fetchQuickActionsTitle reuse this snapshot.
     */
    private val authenticated: AuthState.Authenticated =
        session.publicState.value.authState as? AuthState.Authenticated ?: error("Required value was null.")

    /**
     * The initial state is built from the selected account at construction, so getCurrentAccount
     * must already return an account. The loginType cast cannot fail here because the
     * authenticated property above is initialized first and has already thrown for any other auth
     * state.
     */
    private val uiStateFlow = MutableStateFlow(
        AccountSummaryUiState(
            account = getCurrentAccount(),
            resourceProvider = resourceProvider,
            loginType = (session.publicState.value.authState as AuthState.Authenticated).auth.loginType,
            featureStore = featureStore
        )
    )
    /**
     * Read-only view of uiStateFlow. Every change in this class goes through uiStateFlow.update,
     * which applies each copy against the latest value.
     */
    val state: StateFlow<AccountSummaryUiState> = uiStateFlow.asStateFlow()

    /**
     * Turns a features response into the service, quick action, quick link, banner and payment
     * button parts of the state. Init calls it when the features already came with the account,
     * and fetchAccountFeatures calls it otherwise.
     */
    private fun applyAccountFeatures(accountFeatures: AccountFeatures) {
        // Banner eligibility is decided before the features are stored on the account. The view
        // counter below goes up only when this is true, so each call that shows the banner uses up
        // one of its three views.
        val newShowBanner = shouldShowCardAccessBanner(accountFeatures)
        // Features are written to the session account only when it has none, so an account that
        // already carries features keeps them even if this response differs.
        if (getCurrentAccount().accountFeatures == null) {
            session.addAccount(
                getCurrentAccount().copy(accountFeatures = accountFeatures)
            )
        }
        // Read again so the states below see the account with its features attached.
        val newAccount = getCurrentAccount()
        // isCardActivationVisible is evaluated on the state being replaced, inside the same atomic
        // update.
        uiStateFlow.update {
            it.copy(
                accountFeaturesServiceState = ServiceState.Success(
                    AccountServicesController.AccountServicesState(
                        account = newAccount,
                        featureStore = featureStore,
                        showCardActivationCta = it.isCardActivationVisible()
                    )
                ),
                quickActionsState = AccountServicesController.QuickActionsState(
                    account = newAccount,
                    featureStore = featureStore,
                    hasAccessToPromos = accountFeatures.accessToPromos,
                    hasAccessToRewardsMfe = accountFeatures.accessToRewardsMfe
                ),
                quickLinksState = AccountServicesController.QuickLinksState(
                    account = newAccount,
                    featureStore = featureStore,
                    hasAccessToPromos = accountFeatures.accessToPromos,
                    hasAccessToRewardsMfe = accountFeatures.accessToRewardsMfe,
                    showCardActivationCta = it.isCardActivationVisible()
                ),
                showDigitalWalletsBanner = newShowBanner,
                paymentButtonState = it.paymentButtonState.copy(
                    accessToCreditBalanceRefund = accountFeatures.accessToCreditBalanceRefund
                )
            )
        }
        if (newShowBanner) {
            incrementCardAccessViewCounter()
        }
        // Freeze card data is loaded only for unrestricted accounts. For restricted ones,
        // freezeCardState keeps whatever value it already had.
        if (getCurrentAccount().accountRestriction == null) {
            loadPaymentInstruments(accountFeatures.accessToFreezeCard)
        }
    }

    /**
     * Checks four rules in order: card services access, fewer than three dismissals, the 30-day
     * cooldown since the last dismissal, and fewer than three views. All counters are per account
     * id and read as zero when never written.
     */
    private fun shouldShowCardAccessBanner(accountFeatures: AccountFeatures): Boolean {
        if (!AccountServicesController.hasCardServicesAccess(accountFeatures, featureStore, getCurrentAccount())) {
            return false
        }

        val dismissCount = sharedPrefs.getInt(cardAccessDismissCountKey(), 0)
        // Three or more dismissals hide the banner permanently for this account. The count is
        // written only by dismissCardAccessBanner.
        if (dismissCount >= 3) {
            Timber.Forest.d("Card Access banner permanently hidden after $dismissCount dismissals")
            return false
        }

        val lastDismissalTimestamp = sharedPrefs.getLong(cardAccessLastDismissalKey(), 0)
        // A stored timestamp of 0 means the banner was never dismissed, so the cooldown check is
        // skipped.
        if (lastDismissalTimestamp > 0) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastDismissal = currentTime - lastDismissalTimestamp
            if (timeSinceLastDismissal < CARD_ACCESS_COOLDOWN_PERIOD) {
                // Integer division rounds down. A dismissal 10.5 days ago leaves 1,684,800,000 of
                // the 2,592,000,000 ms cooldown, which divided by 86,400,000 is logged as 19 days.
                val daysRemaining = (CARD_ACCESS_COOLDOWN_PERIOD - timeSinceLastDismissal) /
                        CARD_ACCESS_MILLISECONDS_IN_DAY
                Timber.Forest.d("Card Access banner hidden, $daysRemaining days remaining in cooldown period")
                return false
            } else {
                Timber.Forest.d("30-day cooldown period has passed, banner can be shown again")
            }
        }

        // The view count only grows in incrementCardAccessViewCounter, and nothing in this class
        // resets it. After three shown views the banner stays hidden for this account even if it
        // was never dismissed.
        if (!canShowCardAccessBannerView()) {
            Timber.Forest.d("Card Access banner hidden, max view count reached")
            return false
        }

        Timber.Forest.d(
            "Card Access banner eligible to show (view count: ${
                sharedPrefs.getInt(
                    cardAccessViewCounterKey(),
                    0
                )
            }, dismiss count: $dismissCount)"
        )

        return true
    }

    /**
     * All three preference keys embed the account id, so each account has its own dismiss count,
     * dismissal time and view count.
     */
    private fun cardAccessDismissCountKey(): String {
        return "card_access_banner_dismiss_count_${getCurrentAccount().accountId}"
    }

    private fun cardAccessLastDismissalKey(): String {
        return "card_access_banner_last_dismissal_time_${getCurrentAccount().accountId}"
    }

    private fun cardAccessViewCounterKey(): String {
        return "card_access_banner_view_counter_${getCurrentAccount().accountId}"
    }

    /**
     * Reading the count and writing the new value are separate steps, not an atomic increment. The
     * androidx edit extension applies the change asynchronously by default.
     */
    private fun incrementCardAccessViewCounter() {
        val currentCount = sharedPrefs.getInt(cardAccessViewCounterKey(), 0)
        sharedPrefs.edit {
            putInt(cardAccessViewCounterKey(), currentCount + 1)
        }
        Timber.Forest.d("Card access banner view counter increased from $currentCount to ${currentCount + 1}")
    }

    private fun canShowCardAccessBannerView(): Boolean {
        return sharedPrefs.getInt(cardAccessViewCounterKey(), 0) < 3
    }

    /**
     * Does nothing when freeze card access is false. Otherwise it sets Loading, fetches
     * instruments for the current account and passes only the physical cards to
     * updateFreezeCardState; a failure stores the throwable in freezeCardState.
     */
    fun loadPaymentInstruments(accessToFreezeCard: Boolean) {
        if (accessToFreezeCard) {
            uiStateFlow.update {
                it.copy(
                    freezeCardState = ServiceState.Loading
                )
            }
            viewModelScope.launch {
                // The list handed on is already reduced to physical cards. In
                // updateFreezeCardState that makes filtered true whenever the list is non-empty,
                // while hasActivePhysicalCard additionally needs an active card.
                freezeRepo.getPaymentInstruments(
                    getCurrentAccount().accountId,
                    getCurrentAccount().idType
                ).onSuccess { accountPaymentInstruments ->
                    updateFreezeCardState(
                        accessToFreezeCard,
                        filterPhysicalInstruments(accountPaymentInstruments)
                    )
                }.onFailure { throwable ->
                    uiStateFlow.update {
                        it.copy(
                            freezeCardState = ServiceState.Error(throwable = throwable)
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps instruments whose category is PHYSICAL_CARD, in their original order. For enum
     * constants, === matches equals, and an empty input gives an empty list.
     */
    private fun filterPhysicalInstruments(list: List<AccountPaymentInstrument>): List<AccountPaymentInstrument> {
        val result =
            ArrayList<AccountPaymentInstrument>()
        var category: PaymentInstrumentCategory
        for (element in list) {
            category = element.paymentInstrumentCategory
            if (category === PaymentInstrumentCategory.PHYSICAL_CARD) {
                result.add(element)
            }
        }
        return result
    }

    /**
     * True when at least one instrument is both active and a physical card, and false for an empty
     * list.
     */
    private fun hasPhysicalCard(responseList: List<AccountPaymentInstrument>): Boolean {
        return responseList.any { item ->
            item.isActive && isPhysicalCard(item.paymentInstrumentCategory)
        }
    }

    private fun isPhysicalCard(paymentInstrumentCategory: PaymentInstrumentCategory): Boolean {
        return paymentInstrumentCategory == PaymentInstrumentCategory.PHYSICAL_CARD
    }

    /**
     * Publishes the freeze card state for the current account. isCardFrozen is true when any
     * instrument is customer frozen: for example, two physical cards with one frozen gives
     * isCardFrozen true, and isPhysicalCard is true if either card is active.
     */
    private fun updateFreezeCardState(
        accessToFreezeCard: Boolean,
        paymentInstrumentList: List<AccountPaymentInstrument>
    ) {
        val hasActivePhysicalCard: Boolean = hasPhysicalCard(paymentInstrumentList)
        val filtered = paymentInstrumentList.any { isPhysicalCard(it.paymentInstrumentCategory) }
        val hasCardFrozenFeature = featureStore.isFeatureEnabled(Feature.FREEZE_CARD)
        val accountLocal = getCurrentAccount()

        uiStateFlow.update {
            it.copy(
                freezeCardState = ServiceState.Success(
                    AccountSummaryUiState.FreezeCardState(
                        account = accountLocal,
                        paymentInstrumentList = paymentInstrumentList,
                        isFreezeCardAccessible = accessToFreezeCard,
                        isCardFrozen = paymentInstrumentList.any { instrument -> instrument.customerFrozen },
                        isPhysicalCard = hasActivePhysicalCard,
                        isFreezeCardFFEnabled = hasCardFrozenFeature
                    )
                )
            )
        }
    }

    /**
     * Stores the navigation event the screen should act on; onCardActivationClick is the main
     * caller.
     */
    fun setCardActivationNavigation(cardActivationNavigation: AccountSummaryUiState.CardActivationNavigation) {
        uiStateFlow.update { it.copy(cardActivationNavigation = cardActivationNavigation) }
    }

    /**
     * Collects the session's public state for the life of viewModelScope and copies the selected
     * account into the UI state on each emission. Emissions with no selected account are ignored.
     * fetchAccountFeatures, loadStatements and loadStatementsEnrollment read the account from this
     * copy, so they see a new selection only after this collector has run.
     */
    private fun observeSessionChanges() {
        try {
            viewModelScope.launch {
                session.publicState.collect {
                    session.getSelectedAccount()?.let { account ->
                        // The cache is cleared only when the current account changes.
                        // getStatements then returns an empty list until loadStatements
                        // stores a new one.
                        if (account.accountId != uiStateFlow.value.account.accountId) {
                            setStatementsCache(emptyList())
                        }
                        uiStateFlow.update { state ->
                            state.copy(account = account)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            Timber.Forest.d(e)
            NewRelic.recordHandledException(e)
        }
    }

    /**
     * Records an analytics breadcrumb. Rewards count as enabled only when the client id is in the
     * rewards client list and the REWARDS_MFE feature is on.
     */
    private fun logRewardsEnabled() {
        val enabled = featureStore.rewardsClients.contains(getCurrentAccount().clientId)
        val hasRewardsMfe = featureStore.isFeatureEnabled(Feature.REWARDS_MFE)
        analyticsHelper.recordBreadcrumb("Client ID: ${getCurrentAccount().clientId} - Rewards Enabled: ${enabled && hasRewardsMfe}")
    }

    fun refreshSession() {
        session.refreshSelectedAccount(accountRepository)
    }

    /**
     * Sets accountFeaturesServiceState to Loading, then either applies the response through
     * applyAccountFeatures or stores the error. Init calls it only when ACCOUNT_FEATURES_AT_LOGIN
     * is off.
     */
    private fun fetchAccountFeatures() {
        uiStateFlow.update { it.copy(accountFeaturesServiceState = ServiceState.Loading) }
        viewModelScope.launch {
            accountRepository.getAccountFeatures(
                uiStateFlow.value.account.accountId,
                uiStateFlow.value.account.idType
            ).onSuccess { accountFeatures ->
                applyAccountFeatures(accountFeatures)
            }.onFailure { throwable ->
                uiStateFlow.update {
                    it.copy(accountFeaturesServiceState = ServiceState.Error(throwable))
                }
            }
        }
    }

    /**
     * The cache and the published state hold different lists: the cache keeps the first four
     * statements as returned, while the state gets every statement with ebillAvailable. For six
     * statements of which five have an e-bill, the cache holds four and the state holds five. This
     * also runs on each settings change observed in init.
     */
    fun loadStatements() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(statementsState = ServiceState.Loading) }
            statementsRepository.fetchStatements(
                uiStateFlow.value.account.accountId,
                uiStateFlow.value.account.idType
            ).onSuccess { statements ->
                val statementsResponse = if (statements.size > 4) {
                    statements.take(4)
                } else {
                    statements
                }
                setStatementsCache(statementsResponse)
                updateStatementsState(
                    state = ServiceState.Success(
                        statements.filter(Statement::ebillAvailable)
                    )
                )
            }.onFailure { throwable ->
                updateStatementsState(ServiceState.Error(throwable))
            }
        }
    }

    /**
     * Keeps offers whose offerType enum name equals the query value of OfferType.DEALS, in input
     * order. contentEquals is case sensitive, so the name must match exactly.
     */
    fun filterDealOffers(result: List<Offer>): List<Offer> {
        val filterDeals = ArrayList<Offer>()
        for (offer in result) {
            if (offer.offerType.name.contentEquals(OfferType.DEALS.queryValue)) {
                filterDeals.add(offer)
            }
        }
        return filterDeals
    }

    /**
     * This and the other getters below build the URL for one MfePage from the current account id
     * through MfeUrlBuilder. Each one throws the same IllegalStateException as getCurrentAccount
     * when no account is selected.
     */
    fun getMakePaymentUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.MAKE_A_PAYMENT,
            getCurrentAccount().accountId
        )
    }

    fun getAutopayUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.MAKE_A_PAYMENT_AUTO_PAY,
            getCurrentAccount().accountId
        )
    }

    fun getPromosUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.PROMOS,
            getCurrentAccount().accountId
        )
    }

    fun getRewardsUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.REWARDS,
            getCurrentAccount().accountId
        )
    }

    fun getManageCardholderUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.MANAGE_CARDHOLDER,
            getCurrentAccount().accountId
        )
    }

    fun getCreditLimitIncreaseUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.CREDIT_LIMIT_INCREASE,
            getCurrentAccount().accountId
        )
    }

    /** The terms of use page the More menu opens too. */
    fun termsOfUseUrl(): String = "https://www.card-portal.example/terms-of-use.html"

    /** Account details are edited on the profile page of the current account. */
    fun accountDetailsUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.EDIT_PROFILE_WITH_ACCOUNT,
            getCurrentAccount().accountId
        )
    }

    fun getCreditBalanceRefundUrl(): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.CREDIT_BALANCE_REFUND,
            getCurrentAccount().accountId
        )
    }

    /**
     * A null nickname is ignored. Otherwise the sheet closes and the request runs; the session
     * name changes only when the repository reports true. A false result and a failure both set
     * Error and open the nickname error sheet, and resetNicknameState later returns the service
     * state to NotStarted.
     */
    fun updateNickname(nickname: String?) {
        if (nickname != null) {
            uiStateFlow.update {
                it.copy(
                    nicknameSheetState = NicknameSheetState.Hidden,
                    nicknameServiceState = ServiceState.Loading
                )
            }
            viewModelScope.launch {
                accountRepository.updateNickname(
                    getCurrentAccount().accountId,
                    getCurrentAccount().idType,
                    nickname
                ).onSuccess { result ->
                    if (result) {
                        session.renameAccount(getCurrentAccount().accountId, nickname)
                        uiStateFlow.update { it.copy(nicknameServiceState = ServiceState.Success(Unit)) }
                    } else {
                        uiStateFlow.update { it.copy(nicknameServiceState = ServiceState.Error()) }
                        showNicknameError()
                    }
                }.onFailure {
                    uiStateFlow.update { it.copy(nicknameServiceState = ServiceState.Error()) }
                    showNicknameError()
                }
            }
        }
    }

    /**
     * Always leaves the sheet Shown and reports only the first rule that fails, in this order:
     * more than four digits, any character other than ASCII letters, digits and spaces, then more
     * than 26 characters. For example, "My-card" fails on special characters and a 30-letter name
     * fails on length, while an empty string passes. Shown is built without the nickname argument,
     * so that field takes its default.
     */
    fun validateNickname(nickname: String) {
        uiStateFlow.update {
            val digitCount = nickname.count { char -> char.isDigit() }
            it.copy(
                nicknameSheetState = when {
                    // The digit rule is checked first, so "Card-12345" reports MaxNumbers rather
                    // than SpecialCharacters.
                    digitCount > 4 -> NicknameSheetState.Shown(
                        nicknameErrorState = NicknameSheetState.NicknameErrorState(
                            message = resourceProvider.getString(R.string.maxNumbersError),
                            type = NicknameSheetState.NicknameErrorType.MaxNumbers,
                            isError = true
                        )
                    )

                    !"^[a-zA-Z0-9 ]*$".toRegex().matches(nickname) -> NicknameSheetState.Shown(
                        nicknameErrorState = NicknameSheetState.NicknameErrorState(
                            message = resourceProvider.getString(R.string.nonAlphanumericCharacterError),
                            type = NicknameSheetState.NicknameErrorType.SpecialCharacters,
                            isError = true
                        )
                    )

                    nickname.length > 26 -> NicknameSheetState.Shown(
                        nicknameErrorState = NicknameSheetState.NicknameErrorState(
                            message = resourceProvider.getString(R.string.maxCharactersError),
                            type = NicknameSheetState.NicknameErrorType.MaxCharacters,
                            isError = true
                        )
                    )

                    else -> NicknameSheetState.Shown(
                        nicknameErrorState = NicknameSheetState.NicknameErrorState(
                            message = "",
                            type = NicknameSheetState.NicknameErrorType.None,
                            isError = false
                        )
                    )
                }
            )
        }
    }

    /**
     * Returns the auth snapshot taken at construction, not the session's current auth state.
     */
    fun getAuthenticated(): AuthState.Authenticated {
        return authenticated
    }

    /**
     * The order of the branches sets their priority. If activation is unavailable, a load error is
     * shown first. An account that requires activation goes to the activation flow, unless its
     * model carries an error, which is shown instead. needsCardActivation also navigates, and
     * every other account gets the error that no cards require activation.
     */
    fun onCardActivationClick() {
        when {
            getCurrentAccount().isCardActivationUnavailable -> {
                setCardActivationNavigation(
                    AccountSummaryUiState.CardActivationNavigation.ShowErrorSheet(
                        CardActivationError.ActivateCardUnableToLoad
                    )
                )
            }

            getCurrentAccount().hasCardActivationRequired -> {
                val cardActivationModel = getCurrentAccount().cardActivationModel
                val sheetState = cardActivationModel?.cardActivationError
                when (sheetState) {
                    null -> {
                        setCardActivationNavigation(
                            AccountSummaryUiState.CardActivationNavigation.NavigateToActivateCard
                        )
                    }

                    else -> {
                        setCardActivationNavigation(
                            AccountSummaryUiState.CardActivationNavigation.ShowErrorSheet(sheetState)
                        )
                    }
                }
            }

            getCurrentAccount().needsCardActivation() -> {
                setCardActivationNavigation(AccountSummaryUiState.CardActivationNavigation.NavigateToActivateCard)
            }

            else -> {
                setCardActivationNavigation(
                    AccountSummaryUiState.CardActivationNavigation.ShowErrorSheet(
                        CardActivationError.NoCardsRequireActivation
                    )
                )
            }
        }
    }

    /**
     * Acts only when the account has an activation model. It turns off the banner flag through the
     * session, then passes the account as read after that update to session.addAccount; without a
     * model, nothing changes.
     */
    fun dismissCardActivationBanner() {
        val cardActivationModel = getCurrentAccount().cardActivationModel
        if (cardActivationModel != null) {
            session.setCardActivation(
                getCurrentAccount().accountId,
                cardActivationModel.copy(isCardActivationBannerVisible = false)
            )
            session.addAccount(getCurrentAccount())
        }
    }

    fun showVisibilityPanel() {
        uiStateFlow.update { it.copy(visibilityPanel = VisibilityState.Shown(Unit)) }
    }

    /** Registration goes on after signing in again, so the sheet offers to log out. */
    fun showRegistrationBlockedMessage() {
        uiStateFlow.update { it.copy(unregisteredAccountLogoutFlowSheetState = VisibilityState.Shown(Unit)) }
    }

    fun hideRegistrationBlockedMessage() {
        uiStateFlow.update { it.copy(unregisteredAccountLogoutFlowSheetState = VisibilityState.Hidden) }
    }

    fun setRegisterAccountError(show: Boolean) {
        uiStateFlow.update { it.copy(showRegisterAccountError = show) }
    }

    fun dismissFreezeCardSheet() {
        uiStateFlow.update { it.copy(freezeErrorSheetState = VisibilityState.Hidden) }
    }

    fun hideVisibilityPanel() {
        uiStateFlow.update { it.copy(visibilityPanel = VisibilityState.Hidden) }
    }

    fun showChangeDueDateError(changeDueDateError: String) {
        uiStateFlow.update { it.copy(changeDueDateApiErrorState = VisibilityState.Shown(changeDueDateError)) }
    }

    fun hideChangeDueDateError() {
        uiStateFlow.update { it.copy(changeDueDateApiErrorState = VisibilityState.Hidden) }
    }

    fun hideVisibilityBanner() {
        uiStateFlow.update { it.copy(visibilityBanner = VisibilityState.Hidden) }
    }

    fun hideStatementSheet() {
        uiStateFlow.update { it.copy(statementSheetState = StatementSheetState.Hidden) }
    }

    fun hideNicknameSheet() {
        uiStateFlow.update { it.copy(nicknameSheetState = NicknameSheetState.Hidden) }
    }

    fun hideCardAccessSheet() {
        uiStateFlow.update { it.copy(cardAccessState = VisibilityState.Hidden) }
    }

    /**
     * Each dismissal raises the per-account count and records the time, which starts the 30-day
     * cooldown checked in shouldShowCardAccessBanner. The third dismissal hides the banner for
     * good, and the banner is hidden in the state at once without touching the view counter.
     */
    fun dismissCardAccessBanner() {
        val dismissCount = sharedPrefs.getInt(cardAccessDismissCountKey(), 0) + 1
        val timestamp = System.currentTimeMillis()
        sharedPrefs.edit {
            putInt(cardAccessDismissCountKey(), dismissCount)
            putLong(cardAccessLastDismissalKey(), timestamp)
        }
        Timber.Forest.d("Card Access banner dismissed (dismiss count: $dismissCount, timestamp: $timestamp)")
        uiStateFlow.update { it.copy(showDigitalWalletsBanner = false) }
    }

    /**
     * The sheet URL comes from buildAccountSummaryUrl with the environment and the account's
     * client id, and travels inside the Shown value; hideCardAccessSheet clears it.
     */
    fun showCardAccessSheet() {
        val cardAccessUrl = buildAccountSummaryUrl(
            env.env,
            getCurrentAccount().clientId
        )
        Timber.Forest.d("cardAccessUrl: $cardAccessUrl")
        uiStateFlow.update {
            it.copy(
                cardAccessState = VisibilityState.Shown(cardAccessUrl)
            )
        }
    }

    fun hideAccountServiceSheet() {
        uiStateFlow.update { it.copy(accountServiceSheetState = AccountServiceSheetState.Hidden) }
    }

    /**
     * The sheet carries both the chosen statement and the account that is selected at the time of
     * the call.
     */
    fun showStatementSheet(statement: Statement) {
        uiStateFlow.update {
            it.copy(
                statementSheetState = StatementSheetState.Shown(
                    StatementSheetState(statement, getCurrentAccount())
                )
            )
        }
    }

    fun showAutopaySheet(show: Boolean) {
        uiStateFlow.update { it.copy(showAutopaySheet = show) }
    }

    fun showAccountServiceSheet() {
        uiStateFlow.update { it.copy(accountServiceSheetState = AccountServiceSheetState.Shown) }
    }

    fun showAutopayError(manageAutopayError: ManageAutopayError) {
        uiStateFlow.update { it.copy(manageAutopayError = manageAutopayError) }
    }

    fun resetNicknameState() {
        uiStateFlow.update { it.copy(nicknameServiceState = ServiceState.NotStarted) }
    }

    fun showVisibilityBanner() {
        uiStateFlow.update { it.copy(visibilityBanner = VisibilityState.Shown(Unit)) }
    }

    fun showNicknameError() {
        uiStateFlow.update { it.copy(nicknameErrorSheetState = VisibilityState.Shown(Unit)) }
    }

    fun hideNicknameError() {
        uiStateFlow.update { it.copy(nicknameErrorSheetState = VisibilityState.Hidden) }
    }

    fun showNicknameSheet(nickname: String?) {
        uiStateFlow.update {
            it.copy(
                nicknameSheetState = NicknameSheetState.Shown(
                    nickname,
                    NicknameSheetState.NicknameErrorState(
                        message = "",
                        type = NicknameSheetState.NicknameErrorType.None,
                        isError = false
                    )
                )
            )
        }
    }

    /**
     * Central accessor for the session's selected account. checkNotNull throws
     * IllegalStateException when none is selected, and every method here that calls it depends on
     * that precondition, including the constructor and init.
     */
    fun getCurrentAccount(): Account {
        return checkNotNull(session.getSelectedAccount())
    }

    /**
     * On failure only transactionsState changes, so a scheduled payment banner from an earlier
     * success stays in place.
     */
    fun fetchTransactions() {
        uiStateFlow.update { it.copy(transactionsState = ServiceState.Loading) }
        viewModelScope.launch {
            transactionRepository.fetch(
                getCurrentAccount().accountId,
                getCurrentAccount().idType
            ).onSuccess {
                // Only three transactions are shown, but the scheduled payment banner looks at the
                // full list.
                val transactions = it.transactions.take(3)
                val scheduledPaymentBanner = buildScheduledPaymentBanner(
                    featureStore,
                    it.transactions
                )
                uiStateFlow.update { uiState ->
                    uiState.copy(
                        transactionsState = ServiceState.Success(transactions),
                        scheduledPaymentBannerState = scheduledPaymentBanner
                    )
                }
            }.onFailure {
                uiStateFlow.update { uiState ->
                    uiState.copy(
                        transactionsState = ServiceState.Error(throwable = it)
                    )
                }
            }
        }
    }

    /**
     * Fetches enrollment status and eligibility at the same time with async and awaits both. Each
     * failure is sent to analytics and replaced by that type's Error value, so AutoPay is still
     * stored when both calls fail. The result goes to the session rather than to uiStateFlow, and
     * the busy flag stays set between the two session calls.
     */
    fun fetchAutopayDetails() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(autopayButtonState = ServiceState.Loading) }
            session.setBusy(true)
            val enrollmentStatus = async {
                accountRepository.getAutoPayEnrollmentStatus(
                    getCurrentAccount().accountId,
                    getCurrentAccount().idType,
                    getCurrentAccount().hasLoan
                )
            }
            val autopayEligibility = async {
                accountRepository.getAutoPayEligibility(
                    getCurrentAccount().accountId,
                    getCurrentAccount().idType
                )
            }
            val status = enrollmentStatus.await().getOrElse {
                analyticsHelper.trackNetworkError("Account Autopay Status Fetch", it.toString())
                AutoPay.EnrollmentStatus.Error
            }
            val eligibility = autopayEligibility.await().getOrElse {
                analyticsHelper.trackNetworkError("Account Autopay Eligibility Fetch", it.toString())
                AutoPay.AutopayEligibilityState.Error
            }
            session.setBusy(false)
            session.setAutoPay(
                getCurrentAccount().accountId,
                AutoPay(status, eligibility)
            )
        }
    }

    /**
     * Keeps the top-level statementsState and the copy inside statementsTabState the same by
     * writing both fields in one update.
     */
    private fun updateStatementsState(state: ServiceState<List<Statement>>) {
        uiStateFlow.update {
            it.copy(
                statementsState = state,
                statementsTabState = it.statementsTabState.copy(
                    statementsState = state
                )
            )
        }
    }

    /**
     * Sets the loading flag, fetches the enrollment result for the account held in the UI state
     * and hands it to the repository. The flag is cleared after updateEligibility returns,
     * whatever the result. The enrollment status shown in the tab arrives through the
     * observeEnrollmentStatus collector started in init.
     */
    private fun loadStatementsEnrollment() {
        uiStateFlow.update { it.copy(eStatementEnrollmentLoading = true) }
        viewModelScope.launch {
            val statementsEnrollmentResult = statementsRepository.fetchEnrollmentStatus(
                uiStateFlow.value.account.accountId,
                uiStateFlow.value.account.idType
            )
            statementsRepository.updateEligibility(statementsEnrollmentResult)
            uiStateFlow.update { it.copy(eStatementEnrollmentLoading = false) }
        }
    }

    private fun setStatementsCache(statements: List<Statement>) {
        statementsCache = statements
    }

    /**
     * Returns null before the first successful loadStatements.
     */
    fun getStatements(): List<Statement>? {
        return statementsCache
    }

    /**
     * Runs three dependent steps inside runCatching: brand mapping, matching the account's product
     * name to a brand, then fetching offers. Any failure, including an empty brand name, ends in
     * the same Error with a fixed message, so the original cause is not kept in the state. On
     * success only deal offers are kept.
     */
    private fun fetchMarketplaceOffers() {
        uiStateFlow.update { it.copy(offersState = ServiceState.Loading) }
        viewModelScope.launch {
            runCatching {
                val readRRPTemplates = mpRepository.fetchMarketplaceBrandMapping().getOrThrow()
                val brandName = mpRepository.matchBrandNames(
                    readRRPTemplates,
                    listOf(getCurrentAccount().productName)
                )
                if (brandName.isEmpty()) throw IllegalArgumentException("Brand name is empty")
                mpRepository.fetchOffers(brandName).getOrThrow()
            }.onSuccess { response ->
                uiStateFlow.update {
                    it.copy(
                        offersState = ServiceState.Success(
                            OffersState(
                                offers = filterDealOffers(result = response.offers),
                                offerDisclaimer = response.offerDisclaimer
                            )
                        )
                    )
                }
            }.onFailure {
                uiStateFlow.update { uiState ->
                    uiState.copy(offersState = ServiceState.Error(throwable = Exception("Failed to fetch offers")))
                }
            }
        }
    }

    /**
     * Requests the remote title with the session id and login type from the construction-time auth
     * snapshot. Because a failure also stores Success, this method never leaves
     * quickActionsTitleState in Error.
     */
    private fun fetchQuickActionsTitle() {
        uiStateFlow.update {
            it.copy(quickActionsTitleState = ServiceState.Loading)
        }
        viewModelScope.launch {
            owcsRepository.getQuickActionsTitle(
                getAuthenticated().auth.sessionId,
                getAuthenticated().auth.loginType.value
            ).onSuccess { title ->
                uiStateFlow.update {
                    it.copy(quickActionsTitleState = ServiceState.Success(title))
                }
            }.onFailure { throwable ->
                // Fall back to the bundled title when the remote one cannot be loaded
                uiStateFlow.update {
                    it.copy(
                        quickActionsTitleState = ServiceState.Success(
                            resourceProvider.getString(R.string.quick_action_title)
                        )
                    )
                }
                analyticsHelper.recordBreadcrumb("Failed to fetch quick actions title: ${throwable.message}")
            }
        }
    }

    private companion object {
        /**
         * 30 days in milliseconds: 30 × 86,400,000 = 2,592,000,000. The L suffix makes the product
         * a Long, since the value does not fit in Int.
         */
        private const val CARD_ACCESS_COOLDOWN_PERIOD = 30L * 24 * 60 * 60 * 1000
        /**
         * 86,400,000 fits in Int, and dividing a Long by it in shouldShowCardAccessBanner gives a
         * Long.
         */
        private const val CARD_ACCESS_MILLISECONDS_IN_DAY = 24 * 60 * 60 * 1000
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay after uiStateFlow, which it reads. The two collectors run for the life of
     * viewModelScope, and each settings change triggers a full loadStatements.
     */
    init {
        viewModelScope.launch {
            statementsRepository.observeEnrollmentStatus().collect { enrollment ->
                uiStateFlow.update {
                    it.copy(statementsTabState = it.statementsTabState.copy(enrollmentStatus = enrollment))
                }
            }
        }

        viewModelScope.launch {
            statementsRepository.observeChangedSettings().collect {
                loadStatements()
            }
        }

        // Accounts with a priority-six primary message skip autopay, transactions and statements
        // entirely. Restricted accounts still load autopay and transactions, but not statements or
        // enrollment.
        if (!getCurrentAccount().hasPrioritySixPrimaryMessage()) {
            fetchAutopayDetails()
            fetchTransactions()
            if (getCurrentAccount().accountRestriction == null) {
                loadStatements()
                loadStatementsEnrollment()
            }
        }
        observeSessionChanges()

        // With ACCOUNT_FEATURES_AT_LOGIN on, features already on the account are applied without a
        // request. If the account has none, nothing is applied and accountFeaturesServiceState
        // keeps its initial value.
        if (featureStore.isFeatureEnabled(Feature.ACCOUNT_FEATURES_AT_LOGIN)) {
            getCurrentAccount().accountFeatures?.let { applyAccountFeatures(it) }
        } else {
            fetchAccountFeatures()
        }

        // These last three calls run for every account, whatever its priority message or
        // restriction.
        logRewardsEnabled()
        fetchMarketplaceOffers()
        fetchQuickActionsTitle()
    }
}
