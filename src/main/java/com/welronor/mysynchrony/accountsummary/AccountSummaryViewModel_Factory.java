/*
 * Builds AccountSummaryViewModel instances from thirteen dependency providers. Because the
 * constructor is private, instances of this factory come only from create, which stores the
 * providers. Each get call asks every provider for a value and passes all of them to newInstance,
 * which calls the view model's constructor directly. Nothing is cached here, so every get returns
 * a new view model, and newInstance can also be called on its own when the dependencies are
 * already at hand.
 */
package com.welronor.mysynchrony.accountsummary;

import android.content.SharedPreferences;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.FreezeCardRepository;
import com.welronor.mysynchrony.data.MPRepository;
import com.welronor.mysynchrony.data.OWCSRepository;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.data.TransactionRepository;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Both metadata annotations are empty, so they declare no scope and no qualifier on this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountSummaryViewModel_Factory implements Factory<AccountSummaryViewModel> {
  /**
   * Each provider field is final and is fixed by the constructor. Providers are read only inside
   * get, never when the factory is created.
   */
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<StatementsRepository> statementsRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MPRepository> mpRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SyfEnvInfo> envInfoProvider;

  private final Provider<FreezeCardRepository> freezeCardRepositoryProvider;

  private final Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  private final Provider<OWCSRepository> owcsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Private, so the static create method is the only way to obtain a factory.
   */
  private AccountSummaryViewModel_Factory(Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MPRepository> mpRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<SyfEnvInfo> envInfoProvider,
      Provider<FreezeCardRepository> freezeCardRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider, Provider<OWCSRepository> owcsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.statementsRepositoryProvider = statementsRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mpRepositoryProvider = mpRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.envInfoProvider = envInfoProvider;
    this.freezeCardRepositoryProvider = freezeCardRepositoryProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
    this.owcsRepositoryProvider = owcsRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in parameter order,
   * from transactionRepositoryProvider through resourceProviderProvider. If one throws, the
   * providers before it have already been called and no view model is built. Each call produces a
   * distinct AccountSummaryViewModel.
   */
  @Override
  public AccountSummaryViewModel get() {
    return newInstance(transactionRepositoryProvider.get(), statementsRepositoryProvider.get(), sessionProvider.get(), analyticsHelperProvider.get(), featureStoreProvider.get(), accountRepositoryProvider.get(), mpRepositoryProvider.get(), sharedPreferencesProvider.get(), envInfoProvider.get(), freezeCardRepositoryProvider.get(), mfeUrlBuilderProvider.get(), owcsRepositoryProvider.get(), resourceProviderProvider.get());
  }

  /**
   * Passes all thirteen providers to the private constructor in the same order they were received.
   * The order must match the field assignments, because reordering two providers whose element
   * types differ would no longer compile.
   */
  public static AccountSummaryViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MPRepository> mpRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<SyfEnvInfo> envInfoProvider,
      Provider<FreezeCardRepository> freezeCardRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider, Provider<OWCSRepository> owcsRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new AccountSummaryViewModel_Factory(transactionRepositoryProvider, statementsRepositoryProvider, sessionProvider, analyticsHelperProvider, featureStoreProvider, accountRepositoryProvider, mpRepositoryProvider, sharedPreferencesProvider, envInfoProvider, freezeCardRepositoryProvider, mfeUrlBuilderProvider, owcsRepositoryProvider, resourceProviderProvider);
  }

  /**
   * The thirteen arguments go to the view model constructor in exactly the order received. This is
   * the single place where the view model is constructed, so a change to its constructor signature
   * has to be mirrored here and in get.
   */
  public static AccountSummaryViewModel newInstance(TransactionRepository transactionRepository,
      StatementsRepository statementsRepository, Session session,
      AnalyticsHelper analyticsHelper, FeatureStore featureStore,
      AccountRepository accountRepository, MPRepository mpRepository,
      SharedPreferences sharedPreferences, SyfEnvInfo envInfo,
      FreezeCardRepository freezeCardRepository, MfeUrlBuilder mfeUrlBuilder,
      OWCSRepository owcsRepository, ResourceProvider resourceProvider) {
    return new AccountSummaryViewModel(transactionRepository, statementsRepository, session, analyticsHelper, featureStore, accountRepository, mpRepository, sharedPreferences, envInfo, freezeCardRepository, mfeUrlBuilder, owcsRepository, resourceProvider);
  }
}
