/*
 * Builds AccountsViewModel instances from nine injected providers. create() wraps the providers in
 * a factory. get() pulls one value from each provider and passes them to newInstance(), which
 * calls the view model constructor directly. Each get() returns a new view model. Whether the
 * collaborators inside it are shared between calls depends on how each provider is bound
 * elsewhere.
 */
package com.welronor.mysynchrony.multiaccount;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.OWCSRepository;
import com.welronor.mysynchrony.data.RewardsRepository;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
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
public final class AccountsViewModel_Factory implements Factory<AccountsViewModel> {
  /**
   * Set once by the constructor and read only in get(); the factory never caches what any provider
   * returns.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OWCSRepository> owcsRepositoryProvider;

  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Despite its name, this field holds the Provider wrapper, not a ResourceProvider; get() unwraps
   * it with its own get() call.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  private final Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  /**
   * Private, so instances come only from create(); storing the references calls no provider, so no
   * dependency is built until get() runs.
   */
  private AccountsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OWCSRepository> owcsRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ResourceProvider> resourceProvider, Provider<FeatureStore> featureStoreProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    this.sessionProvider = sessionProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.owcsRepositoryProvider = owcsRepositoryProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.resourceProvider = resourceProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
  }

  @Override
  public AccountsViewModel get() {
    // Providers are read in the order of the AccountsViewModel constructor parameters. If one
    // throws, the view model is never built, and a null from a provider is passed on unchecked.
    return newInstance(sessionProvider.get(), accountRepositoryProvider.get(), owcsRepositoryProvider.get(), rewardsRepositoryProvider.get(), analyticsHelperProvider.get(), resourceProvider.get(), featureStoreProvider.get(), pushNotificationManagerProvider.get(), mfeUrlBuilderProvider.get());
  }

  /**
   * Performs no checks, so a null provider is only noticed when get() calls it.
   */
  public static AccountsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OWCSRepository> owcsRepositoryProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ResourceProvider> resourceProvider, Provider<FeatureStore> featureStoreProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    return new AccountsViewModel_Factory(sessionProvider, accountRepositoryProvider, owcsRepositoryProvider, rewardsRepositoryProvider, analyticsHelperProvider, resourceProvider, featureStoreProvider, pushNotificationManagerProvider, mfeUrlBuilderProvider);
  }

  /**
   * Usable without providers when all nine collaborators are already at hand; all parameter types
   * differ, so a wrong argument order fails to compile.
   */
  public static AccountsViewModel newInstance(Session session, AccountRepository accountRepository,
      OWCSRepository owcsRepository, RewardsRepository rewardsRepository,
      AnalyticsHelper analyticsHelper, ResourceProvider resourceProvider,
      FeatureStore featureStore, PushNotificationManager pushNotificationManager,
      MfeUrlBuilder mfeUrlBuilder) {
    return new AccountsViewModel(session, accountRepository, owcsRepository, rewardsRepository, analyticsHelper, resourceProvider, featureStore, pushNotificationManager, mfeUrlBuilder);
  }
}
