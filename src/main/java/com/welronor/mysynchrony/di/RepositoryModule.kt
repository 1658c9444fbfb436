/*
 * Maps each repository interface the app injects to the concrete class that implements it, so
 * consumers depend on interfaces and the implementation is chosen here alone. Most bindings point
 * to OneRing-prefixed classes, while promotions, legacy transactions and app updates use Syf
 * classes and downtime and kill switch use Legacy ones. The module is abstract because Dagger
 * requires @Binds methods to be abstract, and each implementation class needs a binding of its own
 * that Dagger can construct.
 */
package com.welronor.mysynchrony.di

import com.welronor.mysynchrony.data.AccountRepository
import com.welronor.mysynchrony.data.AlertsRepository
import com.welronor.mysynchrony.data.AuthRepository
import com.welronor.mysynchrony.data.BrandsRepository
import com.welronor.mysynchrony.data.CustomerRepository
import com.welronor.mysynchrony.data.DowntimeRepository
import com.welronor.mysynchrony.data.FreezeCardRepository
import com.welronor.mysynchrony.data.FreezeCardRepositoryImpl
import com.welronor.mysynchrony.data.KillSwitchRepository
import com.welronor.mysynchrony.data.LegacyDowntimeRepository
import com.welronor.mysynchrony.data.LegacyKillSwitchRepository
import com.welronor.mysynchrony.data.LegacyTransactionRepository
import com.welronor.mysynchrony.data.MPRepository
import com.welronor.mysynchrony.data.MarketplaceRepository
import com.welronor.mysynchrony.data.OWCSRepository
import com.welronor.mysynchrony.data.OneRingAccountRepository
import com.welronor.mysynchrony.data.OneRingAlertsRepository
import com.welronor.mysynchrony.data.OneRingAuthRepository
import com.welronor.mysynchrony.data.OneRingBrandsRepository
import com.welronor.mysynchrony.data.OneRingCustomerRepository
import com.welronor.mysynchrony.data.OneRingOWCSRepository
import com.welronor.mysynchrony.data.OneRingPaymentAccountRepository
import com.welronor.mysynchrony.data.OneRingPaymentRepository
import com.welronor.mysynchrony.data.OneRingStatementsRepository
import com.welronor.mysynchrony.data.OneRingTransactionRepository
import com.welronor.mysynchrony.data.PSCCLoginRepository
import com.welronor.mysynchrony.data.PSCCLoginRepositoryImpl
import com.welronor.mysynchrony.data.PaymentAccountRepository
import com.welronor.mysynchrony.data.PaymentRepository
import com.welronor.mysynchrony.data.PromoRepository
import com.welronor.mysynchrony.data.RewardsRepository
import com.welronor.mysynchrony.data.StatementsRepository
import com.welronor.mysynchrony.data.SyfPromoRepository
import com.welronor.mysynchrony.data.SyfTransactionRepository
import com.welronor.mysynchrony.data.TransactionRepository
import com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateRepository
import com.welronor.mysynchrony.login.welcome.appupdate.SyfAppUpdateRepository
import com.welronor.mysynchrony.utils.InMemoryShimmerPlaybackTracker
import com.welronor.mysynchrony.utils.ShimmerPlaybackTracker

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class RepositoryModule {

    /**
     * Scoped: the first request creates one OneRingAccountRepository, and every later
     * AccountRepository request gets that instance; requesting OneRingAccountRepository directly
     * goes through its own binding and does not share this cache.
     */
    @Binds
    @Singleton
    abstract fun bindAccountRepository(impl: OneRingAccountRepository): AccountRepository

    /**
     * Unscoped bindings like this one give each consumer whatever the implementation's own binding
     * yields, which is a new object unless that class is scoped itself.
     */
    @Binds
    abstract fun bindPSCCLoginRepository(impl: PSCCLoginRepositoryImpl): PSCCLoginRepository

    @Binds
    abstract fun bindTransactionRepository(impl: OneRingTransactionRepository): TransactionRepository

    @Binds
    abstract fun bindBrandsRepository(impl: OneRingBrandsRepository): BrandsRepository

    @Binds
    abstract fun bindPromoRepository(impl: SyfPromoRepository): PromoRepository

    /**
     * TransactionRepository and LegacyTransactionRepository are separate keys with different
     * implementations, so both can be injected side by side.
     */
    @Binds
    abstract fun bindLegacyTransactionRepository(impl: SyfTransactionRepository): LegacyTransactionRepository

    @Binds
    abstract fun bindAlertsRepository(impl: OneRingAlertsRepository): AlertsRepository

    @Binds
    abstract fun bindPaymentRepository(impl: OneRingPaymentRepository): PaymentRepository

    /**
     * Scoped so that a single in-memory tracker, and its state, is shared by all consumers for the
     * life of the component; without the scope each consumer would track separately.
     */
    @Binds
    @Singleton
    abstract fun bindShimmerPlaybackTracker(impl: InMemoryShimmerPlaybackTracker): ShimmerPlaybackTracker

    @Binds
    abstract fun bindPaymentAccountRepository(impl: OneRingPaymentAccountRepository): PaymentAccountRepository

    @Binds
    abstract fun bindAuthRepository(impl: OneRingAuthRepository): AuthRepository

    @Binds
    abstract fun bindMPRepository(impl: MarketplaceRepository): MPRepository

    /**
     * The implementation is a class nested inside the RewardsRepository type itself.
     */
    @Binds
    abstract fun bindRewardsRepository(impl: RewardsRepository.OneRingRewardsRepository): RewardsRepository

    @Binds
    abstract fun bindDowntimeRepository(impl: LegacyDowntimeRepository): DowntimeRepository

    @Binds
    abstract fun bindCustomerRepository(impl: OneRingCustomerRepository): CustomerRepository

    @Binds
    abstract fun bindKillSwitchRepository(impl: LegacyKillSwitchRepository): KillSwitchRepository

    @Binds
    abstract fun bindOWCSRepository(impl: OneRingOWCSRepository): OWCSRepository

    /**
     * Scoped, like the statements binding below, so consumers share one instance; these two
     * together with the account and shimmer bindings are the only four scoped bindings in this
     * module.
     */
    @Binds
    @Singleton
    abstract fun bindAppUpdateRepository(impl: SyfAppUpdateRepository): AppUpdateRepository

    @Binds
    @Singleton
    abstract fun bindStatementsRepository(impl: OneRingStatementsRepository): StatementsRepository

    /**
     * Unscoped, so each freeze-card consumer receives whatever FreezeCardRepositoryImpl's own
     * binding provides.
     */
    @Binds
    abstract fun bindFreezeCardRepository(impl: FreezeCardRepositoryImpl): FreezeCardRepository
}
