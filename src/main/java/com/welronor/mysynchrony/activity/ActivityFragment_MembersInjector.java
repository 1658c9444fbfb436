/*
 * Fills the injectable fields of an ActivityFragment from fourteen providers passed in at
 * construction. injectMembers first sets the eight values handled by BaseFragment_MembersInjector,
 * then the ComposeFragment analytics helper, then the fragment's own five fields. Those five are
 * the transaction and statement repositories, MfeUrlBuilder, the view-model factory and the
 * resource provider. Each own field has a public static setter, so other injection code can fill a
 * single field without the providers. Every injectMembers call asks each provider again, so
 * repeated calls may store new instances depending on the provider bindings.
 */
package com.welronor.mysynchrony.activity;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.data.TransactionRepository;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActivityFragment_MembersInjector implements MembersInjector<ActivityFragment> {
  private Provider<AnalyticsHandler> analyticsHandler;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<PushNotificationManager> pushNotificationManager;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandler;

  private Provider<Syf> syf;

  private Provider<ErrorHandler> errorHandler;

  private Provider<Session> session;

  private Provider<FeatureStore> featureStore;

  /**
   * This is a second AnalyticsHelper provider. It feeds ComposeFragment's own field rather than
   * the base-class setter, and the two are resolved separately.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelper;

  /**
   * Stored under the singular name but written into the fragment field transactionsRepository.
   * Keep that mapping when renaming either side.
   */
  private Provider<TransactionRepository> transactionRepository;

  private Provider<MfeUrlBuilder> mfeUrlBuilder;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<StatementsRepository> statementsRepository;

  private Provider<ResourceProvider> resourceProvider;

  /**
   * Parameter order here, in create and in the call at the end of create must line up. Two
   * parameters share the type Provider<AnalyticsHelper>, so swapping analyticsHelper and
   * composeAnalyticsHelper would still compile but fill the wrong fields.
   */
  public ActivityFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
      Provider<TransactionRepository> transactionRepository,
      Provider<MfeUrlBuilder> mfeUrlBuilder,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<StatementsRepository> statementsRepository,
      Provider<ResourceProvider> resourceProvider) {
    this.analyticsHandler = analyticsHandler;
    this.analyticsHelper = analyticsHelper;
    this.pushNotificationManager = pushNotificationManager;
    this.oneTrustEventHandler = oneTrustEventHandler;
    this.syf = syf;
    this.errorHandler = errorHandler;
    this.session = session;
    this.featureStore = featureStore;
    this.composeAnalyticsHelper = composeAnalyticsHelper;
    this.transactionRepository = transactionRepository;
    this.mfeUrlBuilder = mfeUrlBuilder;
    this.viewModelFactory = viewModelFactory;
    this.statementsRepository = statementsRepository;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Static entry point that forwards all fourteen providers unchanged to the public constructor.
   * It adds no checks, so a null provider only fails later, inside injectMembers, when its get()
   * is called.
   */
  public static MembersInjector<ActivityFragment> create(
      Provider<AnalyticsHandler> analyticsHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
      Provider<TransactionRepository> transactionRepository,
      Provider<MfeUrlBuilder> mfeUrlBuilder,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<StatementsRepository> statementsRepository,
      Provider<ResourceProvider> resourceProvider) {
    return new ActivityFragment_MembersInjector(analyticsHandler, analyticsHelper,
        pushNotificationManager, oneTrustEventHandler, syf, errorHandler, session, featureStore,
        composeAnalyticsHelper, transactionRepository, mfeUrlBuilder, viewModelFactory,
        statementsRepository, resourceProvider);
  }

  @Override
  public void injectMembers(ActivityFragment instance) {
    // Parent-class values are set before the fragment's own fields. A provider whose get() throws
    // leaves every later field unset for this instance.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandler.get());
    BaseFragment_MembersInjector.injectSyf(instance, syf.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandler.get());
    BaseFragment_MembersInjector.injectSession(instance, session.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStore.get());
    // Reuses the ComposeFragment setter, which accepts this fragment only because ActivityFragment
    // is a ComposeFragment subtype.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelper.get());
    // The five own-field writes from here on are independent assignments, so their order only
    // matters if a provider fails midway.
    injectTransactionsRepository(instance, transactionRepository.get());
    injectMfeUrlBuilder(instance, mfeUrlBuilder.get());
    injectViewModelFactory(instance, viewModelFactory.get());
    injectStatementsRepository(instance, statementsRepository.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * The annotation string names the exact field this setter writes, so it has to change together
   * with the field name in ActivityFragment.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.activity.ActivityFragment.transactionsRepository")
  public static void injectTransactionsRepository(ActivityFragment instance,
      TransactionRepository transactionsRepository) {
    // Direct field write with no null check. The field cannot be private because this class
    // assigns it from the same package.
    instance.transactionsRepository = transactionsRepository;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.ActivityFragment.mfeUrlBuilder")
  public static void injectMfeUrlBuilder(ActivityFragment instance,
      MfeUrlBuilder mfeUrlBuilder) {
    instance.mfeUrlBuilder = mfeUrlBuilder;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.ActivityFragment.viewModelFactory")
  public static void injectViewModelFactory(ActivityFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.ActivityFragment.statementsRepository")
  public static void injectStatementsRepository(ActivityFragment instance,
      StatementsRepository statementsRepository) {
    instance.statementsRepository = statementsRepository;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.ActivityFragment.resourceProvider")
  public static void injectResourceProvider(ActivityFragment instance,
      ResourceProvider resourceProvider) {
    // Last write of injectMembers; once it returns, every field this class knows about has been
    // assigned.
    instance.resourceProvider = resourceProvider;
  }
}
