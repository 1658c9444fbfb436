/*
 * Supplies MakePaymentViewModel instances for Dagger from seven providers, including three
 * repositories. get() resolves all seven on each call and hands them to newInstance, which calls
 * the constructor with the same argument order. create is the public entry point, and newInstance
 * serves callers that already hold the dependencies.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.PaymentAccountRepository;
import com.welronor.mysynchrony.data.TransactionRepository;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MakePaymentViewModel_Factory implements Factory<MakePaymentViewModel> {
  /**
   * Each field holds a provider rather than a value, so the factory can be built before any
   * dependency exists and resolves them only in get().
   */
  private final Provider<Session> sessionProvider;

  private final Provider<PaymentAccountRepository> paymentAccountRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  /**
   * Only stores references; no provider is invoked here, so constructing the factory creates
   * nothing.
   */
  private MakePaymentViewModel_Factory(Provider<Session> sessionProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider) {
    this.sessionProvider = sessionProvider;
    this.paymentAccountRepositoryProvider = paymentAccountRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  /**
   * Every call yields a new MakePaymentViewModel because newInstance always uses new. The
   * dependencies inside may be shared or fresh depending on each provider's binding. A provider
   * that throws aborts the call before the constructor runs.
   */
  @Override
  public MakePaymentViewModel get() {
    return newInstance(sessionProvider.get(), paymentAccountRepositoryProvider.get(), accountRepositoryProvider.get(), transactionRepositoryProvider.get(), resourceProvider.get(), analyticsHelperProvider.get(), featureStoreProvider.get());
  }

  public static MakePaymentViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider) {
    return new MakePaymentViewModel_Factory(sessionProvider, paymentAccountRepositoryProvider, accountRepositoryProvider, transactionRepositoryProvider, resourceProvider, analyticsHelperProvider, featureStoreProvider);
  }

  /**
   * Passes the arguments straight to the constructor without checks, so any null handling is left
   * to MakePaymentViewModel.
   */
  public static MakePaymentViewModel newInstance(Session session,
      PaymentAccountRepository paymentAccountRepository, AccountRepository accountRepository,
      TransactionRepository transactionRepository, ResourceProvider resourceProvider,
      AnalyticsHelper analyticsHelper, FeatureStore featureStore) {
    return new MakePaymentViewModel(session, paymentAccountRepository, accountRepository, transactionRepository, resourceProvider, analyticsHelper, featureStore);
  }
}
