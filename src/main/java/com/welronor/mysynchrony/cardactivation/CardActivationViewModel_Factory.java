/*
 * Builds card activation view models from four Dagger providers. get resolves the resource
 * provider, session, analytics helper and account repository, in that order, and passes them to
 * newInstance, which calls the view model constructor. create is the only way to obtain a factory,
 * because the constructor is private.
 */
package com.welronor.mysynchrony.cardactivation;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CardActivationViewModel_Factory implements Factory<CardActivationViewModel> {
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private CardActivationViewModel_Factory(Provider<ResourceProvider> resourceProviderProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.resourceProviderProvider = resourceProviderProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Nothing is cached: two get calls make eight provider calls and return two distinct view
   * models.
   */
  @Override
  public CardActivationViewModel get() {
    return newInstance(resourceProviderProvider.get(), sessionProvider.get(), analyticsHelperProvider.get(), accountRepositoryProvider.get());
  }

  public static CardActivationViewModel_Factory create(Provider<ResourceProvider> resourceProviderProvider,
      Provider<Session> sessionProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CardActivationViewModel_Factory(resourceProviderProvider, sessionProvider, analyticsHelperProvider, accountRepositoryProvider);
  }

  /**
   * Builds directly from already resolved values, for callers that hold them and do not need the
   * providers.
   */
  public static CardActivationViewModel newInstance(ResourceProvider resourceProvider,
      Session session, AnalyticsHelper analyticsHelper, AccountRepository accountRepository) {
    return new CardActivationViewModel(resourceProvider, session, analyticsHelper, accountRepository);
  }
}
