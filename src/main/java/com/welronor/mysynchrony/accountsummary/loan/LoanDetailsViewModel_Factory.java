/*
 * Builds LoanDetailsViewModel objects from four providers for the session, resources, account
 * repository and MfeUrlBuilder. The constructor is private, so instances come only from create.
 * get() resolves all four providers and hands the values to newInstance, which calls the
 * view-model constructor.
 */
package com.welronor.mysynchrony.accountsummary.loan;

import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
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
public final class LoanDetailsViewModel_Factory implements Factory<LoanDetailsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  private LoanDetailsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    this.sessionProvider = sessionProvider;
    this.resourceProvider = resourceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
  }

  @Override
  public LoanDetailsViewModel get() {
    // Runs on every get() call and always creates a new view model. The argument order must match
    // newInstance, which in turn must match the LoanDetailsViewModel constructor.
    return newInstance(sessionProvider.get(), resourceProvider.get(), accountRepositoryProvider.get(), mfeUrlBuilderProvider.get());
  }

  public static LoanDetailsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    return new LoanDetailsViewModel_Factory(sessionProvider, resourceProvider, accountRepositoryProvider, mfeUrlBuilderProvider);
  }

  /**
   * Lets callers that already hold the four values build a view model without going through any
   * provider.
   */
  public static LoanDetailsViewModel newInstance(Session session, ResourceProvider resourceProvider,
      AccountRepository accountRepository, MfeUrlBuilder mfeUrlBuilder) {
    return new LoanDetailsViewModel(session, resourceProvider, accountRepository, mfeUrlBuilder);
  }
}
