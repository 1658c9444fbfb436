/*
 * Builds PreLoginViewModel objects from five providers: a downtime repository, a kill-switch
 * repository, a PreLoginHandler, a ResourceProvider and an AnalyticsHelper. A factory can only
 * come from create, because the constructor is private. Each get fetches one value from every
 * provider and passes them to newInstance in field order. newInstance constructs a new view model
 * for every call.
 */
package com.welronor.mysynchrony.login.welcome.prelogin;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.DowntimeRepository;
import com.welronor.mysynchrony.data.KillSwitchRepository;
import com.welronor.mysynchrony.utils.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreLoginViewModel_Factory implements Factory<PreLoginViewModel> {
  private final Provider<DowntimeRepository> downtimeRepositoryProvider;

  private final Provider<KillSwitchRepository> killSwitchRepositoryProvider;

  private final Provider<PreLoginHandler> preLoginHandlerProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Private, so instances come only from create.
   */
  private PreLoginViewModel_Factory(Provider<DowntimeRepository> downtimeRepositoryProvider,
      Provider<KillSwitchRepository> killSwitchRepositoryProvider,
      Provider<PreLoginHandler> preLoginHandlerProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.downtimeRepositoryProvider = downtimeRepositoryProvider;
    this.killSwitchRepositoryProvider = killSwitchRepositoryProvider;
    this.preLoginHandlerProvider = preLoginHandlerProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public PreLoginViewModel get() {
    // Providers are read left to right in parameter order. If one throws, the later ones are never
    // asked and no view model is built.
    return newInstance(downtimeRepositoryProvider.get(), killSwitchRepositoryProvider.get(), preLoginHandlerProvider.get(), resourceProviderProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Returns a new factory on each call. The factory keeps the providers, not their values, so
   * nothing is fetched until get runs.
   */
  public static PreLoginViewModel_Factory create(
      Provider<DowntimeRepository> downtimeRepositoryProvider,
      Provider<KillSwitchRepository> killSwitchRepositoryProvider,
      Provider<PreLoginHandler> preLoginHandlerProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new PreLoginViewModel_Factory(downtimeRepositoryProvider, killSwitchRepositoryProvider, preLoginHandlerProvider, resourceProviderProvider, analyticsHelperProvider);
  }

  /**
   * The parameter order here must match the PreLoginViewModel constructor. All five parameters
   * have different declared types.
   */
  public static PreLoginViewModel newInstance(DowntimeRepository downtimeRepository,
      KillSwitchRepository killSwitchRepository, PreLoginHandler preLoginHandler,
      ResourceProvider resourceProvider, AnalyticsHelper analyticsHelper) {
    return new PreLoginViewModel(downtimeRepository, killSwitchRepository, preLoginHandler, resourceProvider, analyticsHelper);
  }
}
