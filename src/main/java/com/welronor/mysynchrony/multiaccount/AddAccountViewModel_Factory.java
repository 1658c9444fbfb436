/*
 * Builds AddAccountViewModel instances from four providers. create() wraps them, and get() reads
 * each once per call and passes the values to newInstance(). newInstance() calls the constructor
 * directly, so every get() yields a new view model.
 */
package com.welronor.mysynchrony.multiaccount;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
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
public final class AddAccountViewModel_Factory implements Factory<AddAccountViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Holds the Provider wrapper; get() unwraps it to the ResourceProvider the view model receives.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private AddAccountViewModel_Factory(Provider<Session> sessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.sessionProvider = sessionProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AddAccountViewModel get() {
    // Providers are read in constructor-parameter order; a null from any of them is passed on
    // unchecked, and an exception stops the build before the view model exists.
    return newInstance(sessionProvider.get(), accountRepositoryProvider.get(), resourceProviderProvider.get(), analyticsHelperProvider.get());
  }

  public static AddAccountViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AddAccountViewModel_Factory(sessionProvider, accountRepositoryProvider, resourceProviderProvider, analyticsHelperProvider);
  }

  /**
   * Lets callers with ready-made collaborators skip the providers; all four parameter types
   * differ, so argument order is compiler-checked.
   */
  public static AddAccountViewModel newInstance(Session session,
      AccountRepository accountRepository, ResourceProvider resourceProvider,
      AnalyticsHelper analyticsHelper) {
    return new AddAccountViewModel(session, accountRepository, resourceProvider, analyticsHelper);
  }
}
