package com.welronor.mysynchrony.statements.manage;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.CustomerRepository;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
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
public final class ManageStatementsViewModel_Factory implements Factory<ManageStatementsViewModel> {
  private final Provider<StatementsRepository> statementsRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private ManageStatementsViewModel_Factory(
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Session> sessionProvider,
      Provider<ResourceProvider> resourceProvider, Provider<MfeUrlBuilder> mfeUrlBuilderProvider,
      Provider<FeatureStore> featureStoreProvider) {
    this.statementsRepositoryProvider = statementsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.resourceProvider = resourceProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  /**
   * All seven providers are queried on each call, in constructor order. Whether the repositories
   * and session are shared instances depends only on how those providers are bound.
   */
  @Override
  public ManageStatementsViewModel get() {
    return newInstance(statementsRepositoryProvider.get(), customerRepositoryProvider.get(), accountRepositoryProvider.get(), sessionProvider.get(), resourceProvider.get(), mfeUrlBuilderProvider.get(), featureStoreProvider.get());
  }

  /**
   * Only stores the providers; none of them is resolved until get() is called.
   */
  public static ManageStatementsViewModel_Factory create(
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<Session> sessionProvider,
      Provider<ResourceProvider> resourceProvider, Provider<MfeUrlBuilder> mfeUrlBuilderProvider,
      Provider<FeatureStore> featureStoreProvider) {
    return new ManageStatementsViewModel_Factory(statementsRepositoryProvider, customerRepositoryProvider, accountRepositoryProvider, sessionProvider, resourceProvider, mfeUrlBuilderProvider, featureStoreProvider);
  }

  /**
   * Constructs the view model from already resolved dependencies, bypassing the providers. The
   * parameter order mirrors the ManageStatementsViewModel constructor, which is called directly.
   */
  public static ManageStatementsViewModel newInstance(
      StatementsRepository statementsRepository, CustomerRepository customerRepository,
      AccountRepository accountRepository, Session session, ResourceProvider resourceProvider,
      MfeUrlBuilder mfeUrlBuilder, FeatureStore featureStore) {
    return new ManageStatementsViewModel(statementsRepository, customerRepository, accountRepository, session, resourceProvider, mfeUrlBuilder, featureStore);
  }
}
