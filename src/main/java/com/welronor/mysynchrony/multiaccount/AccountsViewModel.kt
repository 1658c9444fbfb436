/*
 * Drives a multi-account dashboard: it loads every account summary, enriches each account with
 * card activation, feature, rewards and certificate data, and publishes the result as one
 * observable UiState. Construction starts three coroutines in parallel: reward keys, accounts and,
 * for an active session, the marketplace tile. Per-account rewards text reads the reward-keys
 * state at the moment it runs, so accounts processed before the keys arrive show fallback detail
 * text. Banner rotation indexes are kept outside UiState so they survive reloads. The screen
 * reports navigation through setPendingAccount and requestRefreshOnResume, then calls
 * consumePendingNavigation on return to decide whether banners rotate.
 */
package com.welronor.mysynchrony.multiaccount

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNetworkError
import com.welronor.mysynchrony.analytics.trackNetworkSuccess
import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.OWCSRepository
import com.welronor.mysynchrony.data.RewardsRepository
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountFeatures
import com.welronor.mysynchrony.domain.AccountSummary
import com.welronor.mysynchrony.domain.CardActivationModel
import com.welronor.mysynchrony.domain.CertificateBalanceDetails
import com.welronor.mysynchrony.domain.ClientRewards
import com.welronor.mysynchrony.domain.CurrencyFormat
import com.welronor.mysynchrony.domain.LoanStatus
import com.welronor.mysynchrony.domain.Money
import com.welronor.mysynchrony.domain.RewardsBalanceDetail
import com.welronor.mysynchrony.domain.SimpleCard
import com.welronor.mysynchrony.mfe.MfePage
import com.welronor.mysynchrony.mfe.MfeUrlBuilder
import com.welronor.mysynchrony.multiaccount.AccountsViewModel.UiState.AccountListItem
import com.welronor.mysynchrony.notifications.PushNotificationManager
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.VisibilityState
import com.welronor.mysynchrony.utils.formatShortMonthDay
import com.welronor.mysynchrony.utils.formatWithGrouping
import com.welronor.mysynchrony.utils.isoToShortMonthDay
import com.welronor.mysynchrony.utils.isoToShortMonthDayYear
import com.welronor.mysynchrony.utils.lettersOnly
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt-injected screen model; every public result reaches the UI through state, and the other
 * public methods are event hooks or helpers that tests call directly.
 */
class AccountsViewModel @Inject constructor(
    private val session: Session,
    private val accountRepository: AccountRepository,
    private val oWCSRepository: OWCSRepository,
    private val rewardsRepository: RewardsRepository,
    private val analyticsHelper: AnalyticsHelper,
    private val resourceProvider: ResourceProvider,
    private val featureStore: FeatureStore,
    private val pushNotificationManager: PushNotificationManager,
    private val mfeUrlBuilder: MfeUrlBuilder
) : ViewModel() {

    /**
     * These three flags form a small hand-off between leaving the screen and returning to it;
     * consumePendingNavigation reads and resets them.
     */
    private var needsRefresh = false
    private var rewardsNavigation = false
    private var pendingAccountId: String? = null

    /**
     * The feature flag and client id sets are read once when the view model is built, so later
     * changes in featureStore are not seen by this instance.
     */
    private val rewardsEnabled = featureStore.isFeatureEnabled(Feature.REWARDS_DASHBOARD)
    private val rewardsClientIds = featureStore.rewardsClients
    private val blockedClientIds = featureStore.rewardsOnlyMfeClients
    private val certificateClientIds = featureStore.rewardCertificateClients

    /**
     * Rotation position per account id, separate from UiState so it survives fetchAccounts and
     * loadAccountsFromSession replacing the account list.
     */
    private val bannerIndexes = MutableStateFlow<Map<String, Int>>(emptyMap())

    /**
     * The greeting is fixed at construction: hours 4 to 11 give morning, 12 to 16 afternoon, and
     * 17 through 3 evening, so 16:59 still reads afternoon.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            greeting = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                in 4..11 -> resourceProvider.getString(R.string.multi_account_greeting_morning)
                in 12..16 -> resourceProvider.getString(R.string.multi_account_greeting_afternoon)
                else -> resourceProvider.getString(R.string.multi_account_greeting_evening)
            }
        )
    )

    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Single immutable snapshot of the screen; each change goes through mutableState.update with
     * copy so concurrent coroutines do not overwrite one another's fields.
     */
    data class UiState(
        val accountsState: ServiceState<List<AccountListItem>> = ServiceState.NotStarted,
        val owcsState: ServiceState<ClientRewards> = ServiceState.NotStarted,
        val greeting: String,
        val marketplaceTileState: VisibilityState<MarketplaceTile> =
            VisibilityState.Hidden,
        val overlayIsShowing: Boolean = false
    ) {
        // Loading while either request is in flight, unless an overlay covers the screen
        val isLoading: Boolean
            get() = (accountsState is ServiceState.Loading || owcsState is ServiceState.Loading) &&
                !overlayIsShowing

        // An entry is either a fully loaded account or the bare summary of an account whose detail
        // call failed; id gives both a common key for banner indexes.
        sealed class AccountListItem {
            val id: String
                get() = when (this) {
                    is Error -> accountSummary.id
                    is Success -> account.accountId
                }

            /**
             * rewardsDetail is null when the account is not rewards eligible, which is distinct
             * from an empty string.
             */
            data class Success(
                val account: Account,
                val accountDisplay: AccountDisplay,
                val rewardsDetail: String?,
                val certificateDetail: String?,
                val bannerDisplayState: BannerDisplayState?
            ) : AccountListItem()

            data class Error(val accountSummary: AccountSummary) : AccountListItem()
        }
    }

    /**
     * bannerToDisplay is never empty: with no eligible banners it holds a single EarnMore entry
     * and hasEligibleBanners is false.
     */
    data class BannerDisplayState(
        val bannerToDisplay: List<RewardsBanner>,
        val currentBannerIndex: Int,
        val hasEligibleBanners: Boolean
    )

    /**
     * Display-ready strings and resource ids, computed by buildAccountDisplay so the UI does no
     * formatting of its own.
     */
    data class AccountDisplay(
        val productName: String,
        val statusIndicatorColor: Int?,
        val statusIndicatorIcon: Int?,
        val statusIndicatorContentDesc: String?,
        val nickName: String?,
        val currentBalanceLabel: String,
        val currentBalance: String,
        val highlightedText: String?,
        val nextDueDateLabel: String,
        val nextDueDate: String?,
        val cardArtUri: String?,
        val last4Digits: String
    )

    /**
     * Order matters only in that the reward-keys request is launched first; all three run
     * concurrently, and the account fetch does not wait for it.
     */
    init {
        fetchOwcsRewardKeys()
        fetchAccounts()
        if (session.isActive()) fetchMarketplaceTile()
    }

    /**
     * Skipped entirely when rewards are off or no client is configured, leaving owcsState at
     * NotStarted, so isOwcsKeyReady stays false for every account.
     */
    private fun fetchOwcsRewardKeys() {
        viewModelScope.launch {
            if (!rewardsEnabled || rewardsClientIds.isEmpty()) return@launch
            // Requires an authenticated session; checkNotNull throws IllegalStateException
            // otherwise.
            val authModel = checkNotNull(session.publicState.value.authState as? AuthState.Authenticated).auth
            mutableState.update { it.copy(owcsState = ServiceState.Loading) }
            val result = rewardsRepository.fetchRewardsDetailsKey(
                sessionId = authModel.sessionId,
                appId = authModel.loginType.value
            )
            // On success the client-id to reward-key map becomes available to formatRewardsBalance
            // for any account processed afterwards.
            if (result.isSuccess) {
                val rewards = result.getOrThrow()
                mutableState.update { it.copy(owcsState = ServiceState.Success(rewards)) }
            } else {
                val exception = result.exceptionOrNull()
                mutableState.update { it.copy(owcsState = ServiceState.Error(exception!!)) }
                exception?.let { Timber.d(it) }
            }
        }
    }

    /**
     * Turns a loosely formatted amount into a grouped US-style number inside a string resource.
     * Example: "$1,234.567" becomes "1234.567", then "1,234.56" with two decimals or "1,234" with
     * removeDecimal, and "$1,234" if the prefix is added.
     */
    private fun formatAmount(
        value: String,
        @StringRes resId: Int,
        removeDecimal: Boolean = false,
        addDollarPrefix: Boolean = false
    ): String {
        // Blank input or text that cannot be parsed after filtering, such as "1.2.3", yields an
        // empty string rather than a formatted zero.
        if (value.isBlank()) return ""
        val extractedAmount = extractNumeric(value)
        val decimal = extractedAmount.toBigDecimalOrNull() ?: return ""
        val formatter = (NumberFormat.getNumberInstance(Locale.US) as DecimalFormat).apply {
            minimumFractionDigits = if (removeDecimal) 0 else 2
            maximumFractionDigits = if (removeDecimal) 0 else 2
            // Truncates instead of rounding, so 9.999 shows as 9.99 and never grows to 10.00.
            roundingMode = RoundingMode.DOWN
        }
        val formattedValue = formatter.format(decimal)
        val displayValue = if (addDollarPrefix) "$$formattedValue" else formattedValue
        return resourceProvider.getString(resId, displayValue)
    }

    /**
     * Returns the raw balanceSum only when it parses to a positive number; "0", "-3" and
     * unparseable text all become empty, and formatting is left to formatCertificateAmount.
     */
    private fun certificateBalanceText(certificateDetails: CertificateBalanceDetails): String {
        val decimal = certificateDetails.balanceSum.toBigDecimalOrNull() ?: BigDecimal.ZERO
        return if (decimal > BigDecimal.ZERO) certificateDetails.balanceSum else ""
    }

    /**
     * A paid-off account shows the paid-off string instead of a number.
     */
    private fun balanceText(account: Account): String {
        return if (account.isLoanPaidOff) {
            resourceProvider.getString(R.string.multi_account_paid_off)
        } else {
            account.currentBalance.toString()
        }
    }

    /**
     * Three cases: open loan shows the promo balance label, paid-off loan the cu_status string,
     * and a non-loan account the plain current balance label.
     */
    private fun balanceLabel(account: Account): String {
        return account.loan ?.let {
            if (account.isLoanPaidOff) {
                resourceProvider.getString(R.string.cu_status)
            } else {
                resourceProvider.getString(R.string.promo_bal_and_expiration)
            }
        } ?: resourceProvider.getString(R.string.current_balance)
    }

    /**
     * Paired with nextDueDateLabel: whenever this returns the paid-off or unavailable text, the
     * label is empty, so only a real date carries the next-due label.
     */
    private fun nextDueDateText(account: Account): String {
        return account.loan?.let {
            when {
                account.isLoanPaidOff -> {
                    resourceProvider.getString(R.string.saved_7_dt_a_paid_off)
                }

                // Loans carry an ISO date string, while non-loan accounts use
                // paymentInfo.nextDueDate with a different formatter below.
                it.nextPaymentDate != null -> {
                    it.nextPaymentDate.isoToShortMonthDay()
                }

                else -> {
                    resourceProvider.getString(R.string.unavailable)
                }
            }
        } ?: if (account.paymentInfo.hasDueDateAndMinimum()) {
            account.paymentInfo.nextDueDate.formatShortMonthDay()
        } else {
            resourceProvider.getString(R.string.saved_7_dt_a_paid_off)
        }
    }

    /**
     * Returns the next-due label only where nextDueDateText produced an actual date.
     */
    private fun nextDueDateLabel(account: Account): String {
        return account.loan?.let {
            when {
                account.isLoanPaidOff -> {
                    ""
                }

                it.nextPaymentDate != null -> {
                    resourceProvider.getString(R.string.hup_next_due)
                }

                else -> {
                    ""
                }
            }
        } ?: if (account.paymentInfo.hasDueDateAndMinimum()) {
            resourceProvider.getString(R.string.hup_next_due)
        } else {
            ""
        }
    }

    /**
     * Builds the rewards line from the reward keys fetched at startup. Example: keys ["pts"] for
     * this client and details with ids "PTS" 1200 and "pts" 300 sum to 1500 and give "1,500" in
     * the points template.
     */
    private fun formatRewardsBalance(
        clientId: String,
        rewardDetailList: List<RewardsBalanceDetail>
    ): String {
        // Reads the current keys state directly, so any state other than Success, including a
        // still-loading request, yields an empty string.
        val clientRewards = (mutableState.value.owcsState as? ServiceState.Success)
            ?.data
            ?: return ""
        val rewardKeys = clientRewards.rewardsMap[clientId] ?: return ""
        val matchingRewards = rewardDetailList.filter { detail ->
            rewardKeys.any { it.equals(detail.id, ignoreCase = true) }
        }
        if (matchingRewards.isEmpty()) return ""
        // Currency format is taken from the first matching detail only; the sum adds raw amounts
        // without checking that the others share it.
        val currencyFormat = matchingRewards[0].currencyFormat
        val totalBalance = matchingRewards.fold(BigDecimal.ZERO) { acc, reward ->
            acc + reward.value.amount
        }
        // A zero or negative total is suppressed, letting the caller fall back to the view-detail
        // text.
        if (totalBalance <= BigDecimal.ZERO) return ""
        return when (currencyFormat) {
            CurrencyFormat.POINTS -> {
                resourceProvider.getString(
                    R.string.multi_account_rewards_balance_points_format,
                    totalBalance.formatWithGrouping(Locale.US)
                )
            }

            CurrencyFormat.DOLLAR -> {
                resourceProvider.getString(
                    R.string.multi_account_rewards_balance_dollar_format,
                    Money(totalBalance.toString())
                )
            }

            // TEXT-format rewards produce no balance line.
            CurrencyFormat.TEXT -> {
                ""
            }
        }
    }

    /**
     * Certificate eligibility uses its own client set but the same accessToRewardsMfe flag as
     * rewards; ineligible accounts get an empty string, never null.
     */
    private suspend fun loadCertificateDetail(
        account: Account,
        clientId: String,
        accountFeatures: AccountFeatures?
    ): String {
        return if (clientId.isAccountCertificateEligible(accountFeatures)) {
            fetchRewardsCertificateText(account.accountId, account.idType, clientId)
        } else {
            ""
        }
    }

    /**
     * Returns null for ineligible accounts, the view-detail text when keys are not loaded or the
     * client is in the blocked set, and otherwise the formatted balance or, if that is empty, the
     * view-detail text.
     */
    private suspend fun fetchRewardsDetail(
        account: Account,
        clientId: String,
        accountFeatures: AccountFeatures?
    ): String? {
        if (!clientId.isAccountRewardsEligible(accountFeatures)) return null
        return when {
            !clientId.isOwcsKeyReady(accountFeatures) || clientId.isBlockedDuringBringUp() -> {
                resourceProvider.getString(R.string.view_detail)
            }

            else -> {
                val rewardsText = fetchRewardsBalanceText(account.accountId, account.idType, clientId)
                rewardsText.ifEmpty { resourceProvider.getString(R.string.view_detail) }
            }
        }
    }

    /**
     * Network failures are logged and mapped to an empty string so one account's rewards error
     * never fails the account list.
     */
    private suspend fun fetchRewardsBalanceText(id: String, idType: String, clientId: String): String =
        coroutineScope {
            rewardsRepository.fetchRewardsBalance(
                id = id,
                idType = idType,
                clientId = clientId
            ).map { balanceDetails ->
                formatRewardsBalance(clientId, balanceDetails)
            }.getOrElse { error ->
                Timber.e(error, "Failed to fetch rewards balance for id=$id")
                ""
            }
        }

    /**
     * Only fetchAccounts goes through here, so analytics record a success only for a network load,
     * with the item count including Error entries.
     */
    private fun publishAccounts(list: List<AccountListItem>) {
        mutableState.update { it.copy(accountsState = ServiceState.Success(list)) }
        analyticsHelper.trackNetworkSuccess("Accounts Fetch", "${list.size} loaded")
    }

    /**
     * Records that the user left the screen for one account; this cancels any refresh requested
     * earlier.
     */
    fun setPendingAccount(accountId: String, isRewardsNavigation: Boolean = false) {
        pendingAccountId = accountId
        needsRefresh = false
        rewardsNavigation = isRewardsNavigation
    }

    /**
     * A pending account navigation takes precedence, so a refresh request while one is set is
     * ignored.
     */
    fun requestRefreshOnResume() {
        if (pendingAccountId != null) return
        needsRefresh = true
    }

    /**
     * Pending navigation wins over a refresh request, and both flags are cleared either way.
     * Returning from a rewards navigation keeps the current banners; any other return advances
     * them one step.
     */
    fun consumePendingNavigation() {
        when {
            pendingAccountId != null -> {
                val isRewardsNavigation = rewardsNavigation
                pendingAccountId = null
                needsRefresh = false
                rewardsNavigation = false
                if (!isRewardsNavigation) rotateBannerIndexes()
            }

            needsRefresh -> {
                needsRefresh = false
                rotateBannerIndexes()
            }
        }
    }

    /**
     * Also marks the session as not visible, which fetchMarketplaceTile later reads through
     * session.isActive().
     */
    fun hideOverlay() {
        session.setVisible(false)
        mutableState.update { it.copy(marketplaceTileState = VisibilityState.Hidden) }
    }

    /**
     * One breadcrumb per banner type, so each shown banner can be counted separately.
     */
    fun trackBannerDisplay(banner: RewardsBanner) {
        when (banner) {
            is RewardsBanner.Certificates -> {
                analyticsHelper.recordBreadcrumb("Rewards - Dashboard - Display Certificates")
            }

            is RewardsBanner.Balance -> {
                analyticsHelper.recordBreadcrumb("Rewards - Dashboard - Display Balance")
            }

            is RewardsBanner.EarnMore -> {
                analyticsHelper.recordBreadcrumb("Rewards - Dashboard - Display Earn More")
            }
        }
    }

    fun trackRewardsTap(account: Account) {
        analyticsHelper.recordBreadcrumb(
            "Rewards - Dashboard - Tap Rewards ${account.clientId} ${account.productName}"
        )
    }

    fun selectAccount(account: com.welronor.mysynchrony.domain.Account) {
        session.selectAccount(account)
    }

    /**
     * The isPSCC flag passed to the URL builder comes from isCareCreditLineOfBusiness.
     */
    fun getRewardsUrl(account: Account): String {
        return mfeUrlBuilder.buildUrl(
            MfePage.REWARDS,
            accountId = account.accountId,
            isPSCC = account.isCareCreditLineOfBusiness
        )
    }

    /**
     * Loading is set synchronously before the coroutine starts so the UI shows progress at once,
     * and any earlier list is dropped from state.
     */
    fun fetchAccounts() {
        mutableState.update { it.copy(accountsState = ServiceState.Loading) }
        viewModelScope.launch {
            val auth = session.publicState.value.authState as? AuthState.Authenticated
            val sessionId = checkNotNull(auth?.auth?.sessionId)
            // Both values come from the same flag: with UNREGISTERED_ACCOUNTS on, unregistered
            // accounts are included and auto-registered; with it off, they are excluded.
            val excludeUnregistered = !featureStore.isFeatureEnabled(Feature.UNREGISTERED_ACCOUNTS)
            val autoRegister = featureStore.isFeatureEnabled(Feature.UNREGISTERED_ACCOUNTS)

            val summariesResult = accountRepository.getAccountSummaries(
                excludeUnregistered = excludeUnregistered,
                autoRegister = autoRegister,
                sessionId = sessionId,
                accountIdType = "ccUsername"
            )

            // A failed summaries call ends the load with an Error state and records a network
            // error event.
            if (summariesResult.isFailure) {
                val error = summariesResult.exceptionOrNull()
                mutableState.update { it.copy(accountsState = ServiceState.Error()) }
                error?.let { Timber.d(it); analyticsHelper.trackNetworkError("Accounts Fetch", it.toString()) }
                return@launch
            }

            val summaries = summariesResult.getOrNull()
            // The unique id is sent to push notifications before the per-account work starts, and
            // only when the summaries carry one.
            summaries?.syfId?.let { syfId ->
                pushNotificationManager.sendUniqueId(syfId)
                pushNotificationManager.sendUniqueIdType("syfId")
            }

            // Each summary is processed concurrently inside a child scope, so this waits for all
            // of them; null results, which are loans filtered out by the pay-later flag, are
            // dropped.
            val items = coroutineScope {
                summaries?.accountSummaries?.map { summary ->
                    async { processAccountSummary(summary) }
                }?.awaitAll()?.filterNotNull() ?: emptyList()
            }

            // Error entries alone are not enough to show. Example: three summaries with one failed
            // account and two filtered loans give a single Error item, so the whole load reports
            // an error.
            if (items.isEmpty() || items.none { it is AccountListItem.Success }) {
                mutableState.update { it.copy(accountsState = ServiceState.Error()) }
                return@launch
            }

            // Only successfully loaded accounts reach the session and push notifications, while
            // Error items still appear in the published list.
            val accounts = items.mapNotNull { (it as? AccountListItem.Success)?.account }
            pushNotificationManager.onAccountsLoaded(accounts)
            session.setAccounts(accounts)
            publishAccounts(items)
        }
    }

    /**
     * Advances the banner index of each account with two or more banners. Example: three banners
     * and a stored index of 2 give (2 + 1) % 3 = 0, wrapping to the first banner.
     */
    private fun rotateBannerIndexes(excludeAccountId: String? = null) {
        val currentState = mutableState.value
        // Does nothing unless an account list has been published.
        val accountsList = (currentState.accountsState as? ServiceState.Success)?.data ?: return

        val updates = accountsList.mapNotNull { item ->
            if (item.id == excludeAccountId) return@mapNotNull null
            val success = item as? AccountListItem.Success ?: return@mapNotNull null
            val bannerCount = success.bannerDisplayState?.bannerToDisplay?.size ?: 0
            if (bannerCount <= 1) return@mapNotNull null
            val nextIndex = ((bannerIndexes.value[success.id] ?: 0) + 1) % bannerCount
            item.id to nextIndex
        }.toMap()

        if (updates.isNotEmpty()) {
            // The indexes map is updated first so that any list rebuilt later by buildBannerState
            // picks up the new positions.
            bannerIndexes.update { it + updates }
            mutableState.update { state ->
                val list = (state.accountsState as? ServiceState.Success)?.data ?: return@update state
                val updatedList = list.map { item ->
                    val newIndex = updates[item.id] ?: return@map item
                    if (item is AccountListItem.Success) {
                        item.copy(
                            bannerDisplayState = item.bannerDisplayState?.copy(
                                currentBannerIndex = newIndex
                            )
                        )
                    } else {
                        item
                    }
                }
                state.copy(accountsState = ServiceState.Success(updatedList))
            }
        }
    }

    /**
     * Runs only when the session was active at construction, and the success path checks activity
     * again before showing the tile.
     */
    private fun fetchMarketplaceTile() {
        viewModelScope.launch {
            val authModel = checkNotNull(session.publicState.value.authState as? AuthState.Authenticated).auth
            val result = oWCSRepository.fetchMarketplaceTile(
                sessionId = authModel.sessionId,
                appId = authModel.loginType.value
            )
            if (result.isSuccess) {
                val tile = result.getOrThrow()
                mutableState.update {
                    it.copy(
                        marketplaceTileState = (if (session.isActive()) VisibilityState.Shown(tile) else VisibilityState.Hidden)
                    )
                }
            } else {
                // On failure the fallback tile is shown without checking session.isActive().
                showFallbackTile()
            }
        }
    }

    /**
     * The fallback tile uses string resources and an empty animation, so it needs no network data.
     */
    private fun showFallbackTile() {
        mutableState.update {
            it.copy(
                marketplaceTileState =
                    VisibilityState.Shown(
                        MarketplaceTile(
                            animationJson = "",
                            title = resourceProvider.getString(
                                R.string.manage_other_accounts
                            ),
                            description = resourceProvider.getString(
                                R.string.see_pre_qualified_credit_card_offers
                            ),
                            ctaLabel = resourceProvider.getString(
                                R.string.marketplace_tile_title
                            )
                        )
                    )
            )
        }
    }

    /**
     * Keeps only digits and dots, so currency symbols, commas and words are removed before
     * parsing.
     */
    private fun extractNumeric(value: String): String =
        value.filter { it.isDigit() || it == '.' }

    /**
     * Keys count as ready only after the reward-keys request succeeded and the account is rewards
     * eligible.
     */
    private fun String.isOwcsKeyReady(accountFeatures: AccountFeatures?): Boolean =
        mutableState.value.owcsState is ServiceState.Success && isAccountRewardsEligible(accountFeatures)

    /**
     * All four conditions must hold; accountFeatures is null when the ACCOUNT_FEATURES_AT_LOGIN
     * flag is off or the features call failed, making every account ineligible.
     */
    private fun String.isAccountRewardsEligible(accountFeatures: AccountFeatures?): Boolean =
        rewardsEnabled &&
            rewardsClientIds.isNotEmpty() &&
            this in rewardsClientIds &&
            accountFeatures?.accessToRewardsMfe == true

    private fun String.isAccountCertificateEligible(accountFeatures: AccountFeatures?): Boolean =
        rewardsEnabled &&
            certificateClientIds.isNotEmpty() &&
            this in certificateClientIds &&
            accountFeatures?.accessToRewardsMfe == true

    private fun String.isBlockedDuringBringUp(): Boolean =
        this in blockedClientIds

    /**
     * Null, blank, zero-valued and "Learn"-prefixed texts are not shown as banners.
     */
    private fun String?.isDisplayableAmount(): Boolean =
        !isNullOrBlank() && !isZeroAmount() && !startsWith("Learn", ignoreCase = true)

    /**
     * Text with no digits at all counts as zero, so a placeholder such as the view-detail text is
     * filtered out by isDisplayableAmount; text that cannot be parsed, such as "1.2.3", is not
     * treated as zero.
     */
    private fun String.isZeroAmount(): Boolean {
        if (isBlank()) return true
        val numeric = extractNumeric(this)
        if (numeric.isEmpty()) return true
        val decimal = numeric.toBigDecimalOrNull()
        return decimal != null && decimal.compareTo(BigDecimal.ZERO) == 0
    }

    @VisibleForTesting
    fun formatRewardsAmount(value: String): String =
        formatAmount(value, R.string.multi_account_rewards_banner_dollar_format)

    @VisibleForTesting
    fun formatRewardsPoints(value: String): String =
        formatAmount(
            value,
            R.string.multi_account_rewards_banner_points_format,
            removeDecimal = true
        )

    @VisibleForTesting
    fun formatCertificateAmount(value: String): String =
        formatAmount(
            value,
            R.string.multi_account_certificate_dollar_format,
            removeDecimal = true,
            addDollarPrefix = true
        )

    /**
     * With no eligible banners the index is 0 and the list holds one EarnMore banner, so callers
     * can always index bannerToDisplay safely.
     */
    @VisibleForTesting
    fun buildBannerState(
        account: Account,
        rewardsDetail: String,
        certificateDetail: String,
        learnMoreRewardsText: String
    ): BannerDisplayState {
        val eligibleBanners = buildRewardsBanners(rewardsDetail, certificateDetail)

        return BannerDisplayState(
            currentBannerIndex = if (eligibleBanners.isNotEmpty()) {
                getCurrentBannerIndex(account.accountId, eligibleBanners.size)
            } else {
                0
            },
            bannerToDisplay = eligibleBanners.ifEmpty { listOf(RewardsBanner.EarnMore(learnMoreRewardsText)) },
            hasEligibleBanners = eligibleBanners.isNotEmpty()
        )
    }

    /**
     * Falls back to 0 when the stored index no longer fits. Example: index 2 stored while the
     * account now has 2 banners returns 0.
     */
    fun getCurrentBannerIndex(accountId: String, eligibleBannerCount: Int): Int {
        val index = bannerIndexes.value[accountId] ?: 0
        return if (index >= eligibleBannerCount) 0 else index
    }

    /**
     * The returned letters-only name is what processAccountSummary uses as the client id for
     * rewards and certificate eligibility and key lookup.
     */
    @VisibleForTesting
    fun getDisplayName(account: Account): String =
        if (account.isCareCreditLineOfBusiness) {
            account.productName.lettersOnly()
        } else {
            account.clientId.lettersOnly()
        }

    /**
     * Certificates come before balance, so a stored index of 0 points at the certificate banner
     * when both exist.
     */
    @VisibleForTesting
    fun buildRewardsBanners(
        rewardsDetail: String,
        certificateDetail: String
    ): List<RewardsBanner> {
        val banners = mutableListOf<RewardsBanner>()
        val hasCertificate = certificateDetail.isDisplayableAmount()
        val hasRewards = rewardsDetail.isDisplayableAmount()

        if (hasCertificate) {
            banners += RewardsBanner.Certificates(formatCertificateAmount(certificateDetail))
        }

        if (hasRewards) {
            // A dollar sign selects the two-decimal dollar template; anything else is treated as
            // points. Example: "$12.345" becomes "12.34", while "1,500 pts" becomes "1,500".
            val formattedRewards = if (rewardsDetail.contains("$")) {
                formatRewardsAmount(rewardsDetail)
            } else {
                formatRewardsPoints(rewardsDetail)
            }
            banners += RewardsBanner.Balance(formattedRewards)
        }

        return banners
    }

    /**
     * Errors are logged and become an empty string, which buildRewardsBanners then treats as no
     * certificate.
     */
    @VisibleForTesting
    suspend fun fetchRewardsCertificateText(id: String, idType: String, clientId: String): String =
        coroutineScope {
            rewardsRepository.fetchRewardsCertificate(
                id = id,
                idType = idType,
                clientId = clientId
            ).map { details ->
                certificateBalanceText(details)
            }.getOrElse { error ->
                Timber.e(error, "Failed to fetch rewards certificate for id=$id")
                ""
            }
        }

    /**
     * Rebuilds the list from the accounts already held in session without network calls, reusing
     * rewards, certificate and banner data by account id. Only Success items are reused; Error
     * items and accounts new to the session get null details and no banner.
     */
    fun loadAccountsFromSession() {
        val existingItems = when (val state = mutableState.value.accountsState) {
            is ServiceState.Success -> state.data.filterIsInstance<AccountListItem.Success>()
            else -> emptyList()
        }

        // The old details are captured before Loading replaces the list in state.
        val detailsByAccountId = existingItems.associateBy { it.account.accountId }

        mutableState.update { it.copy(accountsState = ServiceState.Loading) }

        viewModelScope.launch {
            val items = session.getAccounts().map { account ->
                val detail = detailsByAccountId[account.accountId]
                AccountListItem.Success(
                    account = account,
                    accountDisplay = buildAccountDisplay(account),
                    rewardsDetail = detail?.rewardsDetail,
                    certificateDetail = detail?.certificateDetail,
                    bannerDisplayState = detail?.bannerDisplayState
                )
            }
            mutableState.update { it.copy(accountsState = ServiceState.Success(items)) }
        }
    }

    /**
     * Returns an Error item when the account call fails, null for a loan while PAY_LATER is off,
     * and a complete Success item otherwise.
     */
    private suspend fun processAccountSummary(summary: AccountSummary): AccountListItem? = coroutineScope {
        // The account call is awaited immediately because everything after it depends on the
        // account.
        val accountResult = async { accountRepository.getAccount(summary.id, summary.idType) }.await()

        if (accountResult.isFailure) {
            return@coroutineScope AccountListItem.Error(summary)
        }

        val account = accountResult.getOrThrow()

        if (!featureStore.isFeatureEnabled(Feature.PAY_LATER) && account.loan != null) {
            return@coroutineScope null
        }

        // Card activation status is requested only for accounts with multiple presentation
        // instruments and runs concurrently with the features call; a thrown exception becomes
        // null.
        val cardActivationDeferred = if (account.hasMultiplePresentationInstruments) {
            async { runCatching { accountRepository.getCardActivationStatus(summary.id, summary.idType) }.getOrNull() }
        } else {
            null
        }

        val accountFeatures = when {
            !featureStore.isFeatureEnabled(Feature.ACCOUNT_FEATURES_AT_LOGIN) -> null
            else -> async { accountRepository.getAccountFeatures(summary.id, summary.idType) }.await().getOrNull()
        }

        val cardActivationResponse = cardActivationDeferred?.await()
        val simpleCard = SimpleCard(account.last4, null, resourceProvider)

        // The copy carries registration, features and card activation; the original account is
        // still used below for the display name and the banner account id.
        val accountWithProperties = account.copy(
            isRegistered = summary.isRegistered,
            accountFeatures = accountFeatures,
            cardActivationModel = cardActivationResponse?.let {
                // An eligible response with an empty card list is shown as one card built from the
                // account's last four digits.
                CardActivationModel(
                    cards = if (it.eligible && it.cards.isEmpty()) {
                        listOf(simpleCard)
                    } else {
                        it.cards.map { card ->
                            SimpleCard.fromCard(card, resourceProvider)
                        }
                    },
                    eligible = it.eligible,
                    incomeRequired = it.incomeRequired,
                    isCardActivationBannerVisible = it.cardActivationError == null,
                    cardActivationError = it.cardActivationError
                )
            } ?: CardActivationModel(
                listOf(simpleCard),
                eligible = false,
                incomeRequired = false,
                isCardActivationBannerVisible = true,
                cardActivationError = null
            )
        )

        val clientIdForFeatures = getDisplayName(account)
        // Rewards and certificate lookups run concurrently for the same client id.
        val rewardsDef = async { fetchRewardsDetail(account, clientIdForFeatures, accountFeatures) }
        val certificateDef = async { loadCertificateDetail(account, clientIdForFeatures, accountFeatures) }

        val rewardsDetail = rewardsDef.await()
        val certificateDetail = certificateDef.await()

        // Null details become empty strings for banner building, while the item keeps the original
        // null to mark an ineligible account.
        val bannerRewardsDetail = rewardsDetail?.ifEmpty { "" } ?: ""
        val bannerCertificateDetail = certificateDetail?.ifEmpty { "" } ?: ""

        val bannerDisplayState = buildBannerState(
            account = account,
            rewardsDetail = bannerRewardsDetail,
            certificateDetail = bannerCertificateDetail,
            learnMoreRewardsText = resourceProvider.getString(R.string.view_detail)
        )

        AccountListItem.Success(
            account = accountWithProperties,
            accountDisplay = buildAccountDisplay(accountWithProperties),
            rewardsDetail = rewardsDetail,
            certificateDetail = certificateDetail,
            bannerDisplayState = bannerDisplayState
        )
    }

    /**
     * Combines the status indicator with the balance and due date helpers, whose loan and paid-off
     * cases line up so label and value agree.
     */
    private fun buildAccountDisplay(account: Account): AccountDisplay {
        val statusIndicator = buildStatusIndicator(account)

        return AccountDisplay(
            productName = account.productName,
            statusIndicatorColor = statusIndicator?.indicatorColor,
            statusIndicatorIcon = statusIndicator?.indicatorIcon,
            statusIndicatorContentDesc = statusIndicator?.indicatorContentDesc,
            nickName = account.loan?.nickname,
            currentBalanceLabel = balanceLabel(account),
            currentBalance = balanceText(account),
            // The promo end date follows the promo balance label of an open loan.
            highlightedText = account.loan?.takeUnless { account.isLoanPaidOff }?.waivedInterest?.promoEndDate?.isoToShortMonthDayYear(),
            nextDueDateLabel = nextDueDateLabel(account),
            nextDueDate = nextDueDateText(account),
            cardArtUri = account.cardArtUri,
            last4Digits = account.last4
        )
    }

    /**
     * Resource ids plus an accessibility description for the small marker beside an account.
     */
    private data class StatusIndicator(
        val indicatorColor: Int,
        val indicatorIcon: Int,
        val indicatorContentDesc: String
    )

    /**
     * Loan accounts are checked in order paid off, active message, processing, and get no marker
     * otherwise. Other accounts show the red alert when delinquent, when a message is active, or
     * when primary messages exist; without an alert, a teal clock appears when the account is
     * unregistered or needs card activation with ACTIVATE_CARD_POST_LOGIN on, and no marker
     * otherwise.
     */
    private fun buildStatusIndicator(account: Account): StatusIndicator? {
        if (account.loan != null) {
            if (account.isLoanPaidOff) {
                return StatusIndicator(
                    indicatorColor = com.welronor.marketplace.ui.R.color.car_care_green,
                    indicatorIcon = R.drawable.check_circle,
                    indicatorContentDesc = resourceProvider.getString(R.string.multi_account_paid_off)
                )
            }

            if (account.hasActiveMessage()) {
                return StatusIndicator(
                    indicatorColor = R.color.red_ff5535,
                    indicatorIcon = com.welronor.marketplace.ui.R.drawable.circle_exclamation,
                    indicatorContentDesc = resourceProvider.getString(R.string.alert_title)
                )
            }

            if (account.loan?.loanStatus == LoanStatus.PROCESSING) {
                return StatusIndicator(
                    indicatorColor = R.color.teal_00ADA5,
                    indicatorIcon = R.drawable.clock_regular,
                    indicatorContentDesc = resourceProvider.getString(R.string.transfer_processing_content_desc)
                )
            }

            return null
        }

        val hasAlert = account.paymentInfo.type ==
            Account.PaymentInfo.Type.DELINQUENT ||
            account.hasActiveMessage() ||
            !account.hasNoPrimaryMessages

        /**
         * With no alert, a registered account that needs no activation, or whose activation
         * feature is off, shows no marker.
         */
        if (!hasAlert) {
            if (account.isRegistered &&
                (!account.needsCardActivation() ||
                    !featureStore.isFeatureEnabled(Feature.ACTIVATE_CARD_POST_LOGIN))
            ) {
                return null
            }

            return StatusIndicator(
                indicatorColor = R.color.teal_00ADA5,
                indicatorIcon = R.drawable.clock_regular,
                indicatorContentDesc = resourceProvider.getString(R.string.transfer_processing_content_desc)
            )
        }

        return StatusIndicator(
            indicatorColor = R.color.red_ff5535,
            indicatorIcon = com.welronor.marketplace.ui.R.drawable.circle_exclamation,
            indicatorContentDesc = resourceProvider.getString(R.string.alert_title)
        )
    }
}
