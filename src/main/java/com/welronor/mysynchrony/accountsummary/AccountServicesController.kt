package com.welronor.mysynchrony.accountsummary

import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.accountsummary.composables.QuickLinkItem
import com.welronor.mysynchrony.accountsummary.composables.QuickLinkType
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.domain.AccountFeatures

/**
 * Account services CTA display logic
 */
object AccountServicesController {

    /**
     * Determines if the user has access to any card-related CTAs based on:
     * - User has card services and Google access in account features
     * - Card access feature flag is enabled
     * - The DC/PLCC card access client lists match the client ID
     * - Matches block by account type (dual card vs single card)
     */
    fun hasCardServicesAccess(
        accountFeatures: com.welronor.mysynchrony.domain.AccountFeatures,
        featureStore: com.welronor.mysynchrony.FeatureStore,
        account: com.welronor.mysynchrony.domain.Account
    ): Boolean {
        // Both account feature flags are required; either one false ends the check before any
        // feature store lookup.
        if (!accountFeatures.accessToSyf || !accountFeatures.accessToGoogle) {
            return false
        }
        if (!featureStore.isFeatureEnabled(com.welronor.mysynchrony.Feature.CARD_ACCESS)) return false
        val dcClients = featureStore.dcCardAccessClients
        val plccClients = featureStore.plccCardAccessClients
        // This is a case-insensitive substring match. For example, clientId "ab" matches the entry
        // "xABy".
        val hasDcMatch = dcClients.any { it.contains(account.clientId, ignoreCase = true) }
        val hasPlccMatch = plccClients.any { it.contains(account.clientId, ignoreCase = true) }

        // Dual-card accounts match only against dcClients, and single-card accounts only against
        // plccClients. A match in the other list does not count.
        if ((hasDcMatch && account.isDualCard) || (hasPlccMatch && !account.isDualCard)) {
            return true
        }
        return false
    }

    /**
     * Data class representing the logic state for account services CTAs
     */
    data class AccountServicesState(
        private val ctx: CtaContext,
        val showCardActivationCta: Boolean
    ) {
        /**
         * Wraps the account and feature store in a new CtaContext, so every state built this way
         * gets its own context.
         */
        constructor(
            account: Account,
            featureStore: FeatureStore,
            showCardActivationCta: Boolean
        ) : this(
            CtaContext(
                account = account,
                featureStore = featureStore
            ),
            showCardActivationCta
        )

        /**
         * Private because it is read only through shouldShowCardActivation, which also feeds
         * shouldShowAccountServices.
         */
        private fun canFreezeCard() = ctx.canFreezeCard()

        /**
         * Computed property: Whether user can change payment due date
         */
        val canChangeDueDate: Boolean
            get() = ctx.canChangeDueDate()

        /**
         * Computed property: Whether user can access CLI MFE
         */
        val canAccessCliMfe: Boolean
            get() = ctx.canAccessCliMfe()

        /**
         * Computed property: Whether user has card access based on account features and feature flags
         */
        val hasCardAccess: Boolean
            get() = ctx.hasCardAccess()

        /**
         * Computed property: Whether user can manage card holders
         */
        val canManageCardHolders: Boolean
            get() = ctx.canManageCardHolders()

        /**
         * Computed property: Whether user has alert notification access
         */
        val hasAlertNotification: Boolean
            get() = ctx.hasAlertNotification()

        /**
         * Computed property: Whether user has access to any account services
         */
        val hasAnyAccountService: Boolean
            get() = canAccessCliMfe || canChangeDueDate || canManageCardHolders || hasAlertNotification

        /**
         * Computed property: Whether account services section should be shown
         */
        val shouldShowAccountServices: Boolean
            get() =
                ctx.featureStore.isFeatureEnabled(Feature.ACCOUNT_SERVICE) &&
                        ctx.account.isRegistered &&
                        (hasAnyAccountService || shouldShowCardActivation) &&
                        !ctx.featureStore.isFeatureEnabled(Feature.QUICK_LINKS)

        /**
         * Computed property: Whether card activation CTA should be shown
         */
        val shouldShowCardActivation: Boolean
            get() = hasCardAccess || canFreezeCard() || showCardActivationCta
    }

    /**
     * Account and feature flag checks shared by the CTA states
     */
    class CtaContext(
        val account: Account,
        val featureStore: FeatureStore
    ) {
        /**
         * A null accountFeatures compares unequal to true, so a missing feature set gives false.
         */
        fun canChangeDueDate(): Boolean =
            featureStore.isFeatureEnabled(Feature.CHANGE_PAYMENT_DUE_DATE) &&
                    account.accountFeatures?.accessToChangeDueDate == true

        fun canAccessCliMfe(): Boolean =
            account.creditLineIncreaseEligible &&
                    featureStore.isFeatureEnabled(Feature.CLI_MFE) &&
                    !account.isCliBlocked

        /**
         * With no accountFeatures, this returns false without consulting any feature flag.
         */
        fun hasCardAccess(): Boolean {
            val features = account.accountFeatures
            return features != null && hasCardServicesAccess(features, featureStore, account)
        }

        fun canFreezeCard(): Boolean =
            !account.isCareCreditLineOfBusiness &&
                    featureStore.isFeatureEnabled(Feature.FREEZE_CARD) &&
                    account.accountFeatures?.accessToFreezeCard == true

        /**
         * Requires the CareCredit line of business. Being either eligible or enabled is enough.
         */
        fun hasCardPaymentAccess(): Boolean =
            (account.isCardPaymentEligible || account.isCardPaymentEnabled) && account.isCareCreditLineOfBusiness

        /**
         * A blocked account is always excluded. Otherwise the SAMS path checks account
         * eligibility, while the MFE path checks accountFeatures.
         */
        fun canManageCardHolders(): Boolean =
            !account.isCardHolderManagementBlocked &&
                    ((account.isCardHolderManagementEligible &&
                            featureStore.isFeatureEnabled(Feature.MANAGE_CARD_HOLDER_SAMS)) ||
                            (featureStore.isFeatureEnabled(Feature.MANAGE_CARD_HOLDER_MFE) &&
                                    account.accountFeatures?.accessToManageAuthUser == true))

        fun hasAlertNotification(): Boolean = featureStore.isFeatureEnabled(Feature.ALERT_NOTIFICATION)

        fun hasPromoPurchasesAccess(hasAccess: Boolean): Boolean =
            featureStore.isFeatureEnabled(Feature.PROMO_PURCHASES_MFE) && hasAccess

        /**
         * This is an exact membership test on client IDs, unlike the substring match in
         * hasCardServicesAccess.
         */
        fun hasRewardsAccess(hasAccess: Boolean): Boolean =
            hasAccess &&
                    featureStore.isFeatureEnabled(Feature.REWARDS_MFE) &&
                    featureStore.rewardsClients.contains(account.clientId)
    }

    data class QuickActionsState(
        private val ctx: CtaContext,
        private val hasAccessToPromos: Boolean = false,
        private val hasAccessToRewardsMfe: Boolean = false
    ) {
        constructor(
            account: Account,
            featureStore: FeatureStore,
            hasAccessToPromos: Boolean = false,
            hasAccessToRewardsMfe: Boolean = false
        ) : this(
            ctx = CtaContext(
                account = account,
                featureStore = featureStore
            ),
            hasAccessToPromos = hasAccessToPromos,
            hasAccessToRewardsMfe = hasAccessToRewardsMfe
        )

        /**
         * Evaluated once at construction, not on each read. It requires CLI_MFE to be disabled, so
         * it is never true together with canAccessCliMfe for the same account and store state.
         */
        val quickActionsEnabled: Boolean =
            ctx.account.creditLineIncreaseEligible
                    && ctx.account.isCliBlocked.not()
                    && ctx.featureStore.isFeatureEnabled(Feature.CLI_MFE).not()
                    && ctx.account.isCareCreditLineOfBusiness

        fun hasCardPaymentAccess(): Boolean = ctx.hasCardPaymentAccess()

        fun hasPromoPurchasesAccess(): Boolean = ctx.hasPromoPurchasesAccess(hasAccessToPromos)

        fun hasRewardsAccess(): Boolean = ctx.hasRewardsAccess(hasAccessToRewardsMfe)
    }

    /**
     * Result type for quick links display logic
     */
    sealed class QuickLinksDisplayState {
        data class AbovePaymentCard(val items: List<QuickLinkItem>) : QuickLinksDisplayState()
        data class BelowPaymentCard(val items: List<QuickLinkItem>) : QuickLinksDisplayState()
        data object Hidden : QuickLinksDisplayState()
    }

    /**
     * Quick links specific state - separate from account services
     * More than 4 items shows "View All"
     */
    data class QuickLinksState(
        private val ctx: CtaContext,
        private val hasAccessToPromos: Boolean = false,
        private val hasAccessToRewardsMfe: Boolean = false,
        private val showCardActivationCta: Boolean = false
    ) {
        companion object {
            const val MAX_ITEMS = 8
        }

        constructor(
            account: Account,
            featureStore: FeatureStore,
            hasAccessToPromos: Boolean = false,
            hasAccessToRewardsMfe: Boolean = false,
            showCardActivationCta: Boolean = false
        ) : this(
            ctx = CtaContext(
                account = account,
                featureStore = featureStore
            ),
            hasAccessToPromos = hasAccessToPromos,
            hasAccessToRewardsMfe = hasAccessToRewardsMfe,
            showCardActivationCta = showCardActivationCta
        )

        fun canChangeDueDate() = ctx.canChangeDueDate()

        fun canAccessCliMfe() = ctx.canAccessCliMfe()

        fun hasCardAccess() = ctx.hasCardAccess()

        fun canFreezeCard() = ctx.canFreezeCard()

        fun canManageCardHolders() = ctx.canManageCardHolders()

        /**
         * Insertion order sets display priority. When the list is truncated, only the first three
         * entries survive.
         */
        private fun buildQuickLinks(): List<QuickLinkItem> =
            mutableListOf<QuickLinkItem>().apply {
                // Register Card Services first
                if (hasCardAccess()) add(QuickLinkItem(QuickLinkType.DIGITAL_WALLETS))

                // Conditional CTAs in priority order
                if (canAccessCliMfe()) add(QuickLinkItem(QuickLinkType.CREDIT_LIMIT_INCREASE))
                if (canManageCardHolders()) add(QuickLinkItem(QuickLinkType.MANAGE_CARD_HOLDERS))
                if (canChangeDueDate()) add(QuickLinkItem(QuickLinkType.CHANGE_DUE_DATE))
                if (showCardActivationCta) add(QuickLinkItem(QuickLinkType.ACTIVATE_CARD))
                if (canFreezeCard()) add(QuickLinkItem(QuickLinkType.FREEZE_CARD))
            }.toList()

        /**
         * Five or more items become the first three plus VIEW_ALL, for example 6 becomes 4. Four
         * or fewer are returned unchanged, so the displayed list never exceeds four.
         */
        private fun limitQuickLinks(): List<QuickLinkItem> =
            buildQuickLinks().let { items ->
                when {
                    // Show View All CTA only if original items count >4
                    items.size > 4 -> items.take(3) + QuickLinkItem(QuickLinkType.VIEW_ALL)
                    else -> items
                }
            }

        /**
         * Returns the full list without truncation or VIEW_ALL, so it can hold more entries than
         * getDisplayedQuickLinks.
         */
        fun getAllQuickLinks(): List<QuickLinkItem> = buildQuickLinks()

        /**
         * Rebuilds the list on every read, so it reflects the current feature store state.
         */
        val hasDisplayedQuickLinks: Boolean
            get() = getDisplayedQuickLinks().isNotEmpty()

        fun getDisplayedQuickLinks(): List<QuickLinkItem> = limitQuickLinks()
    }
}
