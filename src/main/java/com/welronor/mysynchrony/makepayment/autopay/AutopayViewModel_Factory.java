/*
 * Creates AutopayViewModel objects for Dagger through the Factory interface. get resolves a
 * Session, PaymentAccountRepository, ResourceProvider and AnalyticsHelper and passes them to
 * newInstance, which invokes the constructor. Instances of this factory come from create, since
 * the constructor is private.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.PaymentAccountRepository;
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
public final class AutopayViewModel_Factory implements Factory<AutopayViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<PaymentAccountRepository> paymentAccountRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private AutopayViewModel_Factory(Provider<Session> sessionProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.sessionProvider = sessionProvider;
    this.paymentAccountRepositoryProvider = paymentAccountRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AutopayViewModel get() {
    // Resolves all four providers on every get, so each call returns a new view model. Whether the
    // dependencies are shared between those view models depends on their bindings.
    return newInstance(sessionProvider.get(), paymentAccountRepositoryProvider.get(), resourceProviderProvider.get(), analyticsHelperProvider.get());
  }

  public static AutopayViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AutopayViewModel_Factory(sessionProvider, paymentAccountRepositoryProvider, resourceProviderProvider, analyticsHelperProvider);
  }

  /**
   * The argument order here must match the AutopayViewModel constructor. All four types differ, so
   * a mismatch fails to compile rather than silently swapping values.
   */
  public static AutopayViewModel newInstance(Session session,
      PaymentAccountRepository paymentAccountRepository, ResourceProvider resourceProvider,
      AnalyticsHelper analyticsHelper) {
    return new AutopayViewModel(session, paymentAccountRepository, resourceProvider, analyticsHelper);
  }
}
