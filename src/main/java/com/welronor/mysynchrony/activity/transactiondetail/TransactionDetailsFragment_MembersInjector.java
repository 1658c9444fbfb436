/*
 * Fills the injectable fields of a TransactionDetailsFragment from fourteen providers given once
 * at construction. injectMembers first writes the fields handled by BaseFragment_MembersInjector
 * and ComposeFragment_MembersInjector. It then sets five of the fragment's own fields through this
 * class's static setters: payment repository, MfeUrlBuilder, view model factory, transaction
 * repository and resource provider. The injector holds only providers, so one instance serves any
 * number of fragments, and each call asks every provider again.
 */
package com.welronor.mysynchrony.activity.transactiondetail;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.OneRingPaymentRepository;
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
public final class TransactionDetailsFragment_MembersInjector implements MembersInjector<TransactionDetailsFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Second AnalyticsHelper source. It feeds the field written through
   * ComposeFragment_MembersInjector, separate from the one given to BaseFragment_MembersInjector.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider2;

  private Provider<TransactionRepository> transactionsRepositoryProvider;

  /**
   * Named resourceProvider after the field it fills, though it is a Provider of ResourceProvider.
   * Its get() yields the object that goes into the fragment.
   */
  private Provider<ResourceProvider> resourceProvider;

  private Provider<OneRingPaymentRepository> paymentRepositoryProvider;

  private Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  /**
   * Keeps each provider as given without calling it. Two parameters share the AnalyticsHelper
   * type, so swapping them compiles but fills the wrong fields; create passes them in this same
   * order.
   */
  public TransactionDetailsFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2,
      Provider<TransactionRepository> transactionsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<OneRingPaymentRepository> paymentRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsHelperProvider2 = analyticsHelperProvider2;
    this.transactionsRepositoryProvider = transactionsRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
  }

  /**
   * Static entry point that only forwards the fourteen providers. It returns the injector under
   * the MembersInjector<TransactionDetailsFragment> interface.
   */
  public static MembersInjector<TransactionDetailsFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2,
      Provider<TransactionRepository> transactionsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<OneRingPaymentRepository> paymentRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    return new TransactionDetailsFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        viewModelFactoryProvider, analyticsHelperProvider2, transactionsRepositoryProvider,
        resourceProvider, paymentRepositoryProvider, mfeUrlBuilderProvider);
  }

  @Override
  public void injectMembers(TransactionDetailsFragment instance) {
    // Base-level fields go in first, then the compose-level one, then the fragment's own, so
    // values declared further up the type chain are in place before the subclass fields. If any
    // get() throws, the fields before it stay set and the rest remain unset.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider2.get());
    // The fragment's own fields are set in this order, which differs from the constructor's
    // parameter order. No field here is read to set another, so the order only decides which
    // fields are already filled if a later provider fails.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectMfeUrlBuilder(instance, mfeUrlBuilderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTransactionsRepository(instance, transactionsRepositoryProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * Each static setter below writes the one field named in its annotation straight onto the
   * instance, so those fields must remain reachable from this package. The setters take ready
   * values rather than providers, letting any caller set a single field directly.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment.viewModelFactory")
  public static void injectViewModelFactory(TransactionDetailsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Writes the field named transactionsRepository; the setter's name follows the field, not the
   * TransactionRepository type.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment.transactionsRepository")
  public static void injectTransactionsRepository(TransactionDetailsFragment instance,
      TransactionRepository transactionsRepository) {
    instance.transactionsRepository = transactionsRepository;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment.resourceProvider")
  public static void injectResourceProvider(TransactionDetailsFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  /**
   * Stores whatever OneRingPaymentRepository it receives, null included, as no check is made.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment.paymentRepository")
  public static void injectPaymentRepository(TransactionDetailsFragment instance,
      OneRingPaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.transactiondetail.TransactionDetailsFragment.mfeUrlBuilder")
  public static void injectMfeUrlBuilder(TransactionDetailsFragment instance,
      MfeUrlBuilder mfeUrlBuilder) {
    instance.mfeUrlBuilder = mfeUrlBuilder;
  }
}
