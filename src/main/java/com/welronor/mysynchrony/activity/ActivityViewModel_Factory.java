/*
 * Builds ActivityViewModel objects from eleven providers. They cover an initial index, the
 * transaction and statement repositories, AnalyticsHelper, FeatureStore, session, resources,
 * MfeUrlBuilder, two statement lists and a statement enrollment type. create is the only way in
 * because the constructor is private. get() resolves every provider on each call and passes the
 * values to newInstance, which invokes the ActivityViewModel constructor.
 */
package com.welronor.mysynchrony.activity;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.data.TransactionRepository;
import com.welronor.mysynchrony.domain.Account;
import com.welronor.mysynchrony.domain.Statement;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  /**
   * Boxed Integer provider whose value is unboxed to int when get() calls newInstance. A null from
   * this provider makes get() throw NullPointerException.
   */
  private Provider<Integer> initialIndex;

  private Provider<TransactionRepository> transactionRepository;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<FeatureStore> featureStore;

  private Provider<Session> session;

  private Provider<StatementsRepository> statementsRepository;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<MfeUrlBuilder> mfeUrlBuilder;

  /**
   * statements and secondaryStatements share the type Provider<List<Statement>>. Swapping them in
   * the constructor, create or get() compiles without error yet hands the view model the wrong
   * lists.
   */
  private Provider<List<Statement>> statements;

  private Provider<List<Statement>> secondaryStatements;

  private Provider<Account.StatementEnrollmentType> enrollmentType;

  private ActivityViewModel_Factory(Provider<Integer> initialIndex,
      Provider<TransactionRepository> transactionRepository,
      Provider<AnalyticsHelper> analyticsHelper, Provider<FeatureStore> featureStore,
      Provider<Session> session, Provider<StatementsRepository> statementsRepository,
      Provider<ResourceProvider> resourceProvider, Provider<MfeUrlBuilder> mfeUrlBuilder,
      Provider<List<Statement>> statements, Provider<List<Statement>> secondaryStatements,
      Provider<Account.StatementEnrollmentType> enrollmentType) {
    this.initialIndex = initialIndex;
    this.transactionRepository = transactionRepository;
    this.analyticsHelper = analyticsHelper;
    this.featureStore = featureStore;
    this.session = session;
    this.statementsRepository = statementsRepository;
    this.resourceProvider = resourceProvider;
    this.mfeUrlBuilder = mfeUrlBuilder;
    this.statements = statements;
    this.secondaryStatements = secondaryStatements;
    this.enrollmentType = enrollmentType;
  }

  public static ActivityViewModel_Factory create(Provider<Integer> initialIndex,
      Provider<TransactionRepository> transactionRepository,
      Provider<AnalyticsHelper> analyticsHelper, Provider<FeatureStore> featureStore,
      Provider<Session> session, Provider<StatementsRepository> statementsRepository,
      Provider<ResourceProvider> resourceProvider, Provider<MfeUrlBuilder> mfeUrlBuilder,
      Provider<List<Statement>> statements, Provider<List<Statement>> secondaryStatements,
      Provider<Account.StatementEnrollmentType> enrollmentType) {
    // Forwards the eleven providers in constructor order without checking them.
    return new ActivityViewModel_Factory(initialIndex, transactionRepository, analyticsHelper, featureStore, session, statementsRepository, resourceProvider, mfeUrlBuilder, statements, secondaryStatements, enrollmentType);
  }

  @Override
  public ActivityViewModel get() {
    // Builds a new view model on every call, fetching the providers left to right in the listed
    // order. A failure in any get() stops before the constructor runs.
    return newInstance(initialIndex.get(), transactionRepository.get(), analyticsHelper.get(), featureStore.get(), session.get(), statementsRepository.get(), resourceProvider.get(), mfeUrlBuilder.get(), statements.get(), secondaryStatements.get(), enrollmentType.get());
  }

  public static ActivityViewModel newInstance(int initialIndex,
      TransactionRepository transactionRepository, AnalyticsHelper analyticsHelper,
      FeatureStore featureStore, Session session, StatementsRepository statementsRepository,
      ResourceProvider resourceProvider, MfeUrlBuilder mfeUrlBuilder, @Nullable List<Statement> statements,
      @Nullable List<Statement> secondaryStatements, Account.StatementEnrollmentType enrollmentType) {
    return new ActivityViewModel(initialIndex, transactionRepository, analyticsHelper, featureStore, session, statementsRepository, resourceProvider, mfeUrlBuilder, statements, secondaryStatements, enrollmentType);
  }
}
