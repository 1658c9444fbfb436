/*
 * Supplies ManageAutopayViewModel objects through Dagger's Factory interface, drawing on seven
 * providers: the session, three data repositories, a resource provider, an analytics helper and a
 * feature store. get resolves all seven and forwards them to newInstance, which calls the
 * constructor. Instances of this factory are obtained only through create, because the constructor
 * is private.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.PaymentAccountRepository;
import com.welronor.mysynchrony.data.PaymentRepository;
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
public final class ManageAutopayViewModel_Factory implements Factory<ManageAutopayViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PaymentAccountRepository> paymentAccountRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private ManageAutopayViewModel_Factory(Provider<Session> sessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider) {
    this.sessionProvider = sessionProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.paymentAccountRepositoryProvider = paymentAccountRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  @Override
  public ManageAutopayViewModel get() {
    // Calls get on all seven providers for every view model it builds. Whether the three
    // repositories and the other dependencies are new objects or shared ones depends on their
    // bindings.
    return newInstance(sessionProvider.get(), accountRepositoryProvider.get(), paymentRepositoryProvider.get(), paymentAccountRepositoryProvider.get(), resourceProviderProvider.get(), analyticsHelperProvider.get(), featureStoreProvider.get());
  }

  /**
   * Takes the providers in the same order as the private constructor and newInstance. Each of the
   * seven has a different type, so a misordered call is a compile error rather than a silent swap.
   */
  public static ManageAutopayViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider) {
    return new ManageAutopayViewModel_Factory(sessionProvider, accountRepositoryProvider, paymentRepositoryProvider, paymentAccountRepositoryProvider, resourceProviderProvider, analyticsHelperProvider, featureStoreProvider);
  }

  public static ManageAutopayViewModel newInstance(Session session,
      AccountRepository accountRepository, PaymentRepository paymentRepository,
      PaymentAccountRepository paymentAccountRepository, ResourceProvider resourceProvider,
      AnalyticsHelper analyticsHelper, FeatureStore featureStore) {
    // The argument order here must match the ManageAutopayViewModel constructor.
    // AccountRepository, PaymentRepository and PaymentAccountRepository are three separate types,
    // each passed to its own parameter.
    return new ManageAutopayViewModel(session, accountRepository, paymentRepository, paymentAccountRepository, resourceProvider, analyticsHelper, featureStore);
  }
}
