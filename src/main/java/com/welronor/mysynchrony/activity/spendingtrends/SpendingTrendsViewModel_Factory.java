/*
 * Builds SpendingTrendsViewModel instances from five Dagger providers. create stores the
 * providers. Each get() call pulls one value from each provider in constructor order and hands
 * them to newInstance, which calls the view model's constructor. Every get() therefore yields a
 * new view model object, and this factory keeps no instance between calls.
 */
package com.welronor.mysynchrony.activity.spendingtrends;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.StatementsRepository;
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
public final class SpendingTrendsViewModel_Factory implements Factory<SpendingTrendsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<StatementsRepository> statementsRepositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Private, so instances come only from create.
   */
  private SpendingTrendsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.sessionProvider = sessionProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.statementsRepositoryProvider = statementsRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public SpendingTrendsViewModel get() {
    // Providers are called in the order session, transactions, statements, resources, analytics,
    // which matches newInstance's parameters. A provider that throws aborts the call before the
    // view model is built.
    return newInstance(sessionProvider.get(), transactionRepositoryProvider.get(), statementsRepositoryProvider.get(), resourceProvider.get(), analyticsHelperProvider.get());
  }

  public static SpendingTrendsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SpendingTrendsViewModel_Factory(sessionProvider, transactionRepositoryProvider, statementsRepositoryProvider, resourceProvider, analyticsHelperProvider);
  }

  /**
   * Lets callers that already hold the five dependencies build the view model directly, skipping
   * providers. It does no checks, so any null passes straight into the constructor.
   */
  public static SpendingTrendsViewModel newInstance(Session session,
      TransactionRepository transactionRepository, StatementsRepository statementsRepository,
      ResourceProvider resourceProvider, AnalyticsHelper analyticsHelper) {
    return new SpendingTrendsViewModel(session, transactionRepository, statementsRepository, resourceProvider, analyticsHelper);
  }
}
