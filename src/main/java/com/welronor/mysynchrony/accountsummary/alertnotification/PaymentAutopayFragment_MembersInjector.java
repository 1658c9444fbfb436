/*
 * Fills the injectable fields of a PaymentAutopayFragment from ten providers stored at
 * construction. injectMembers reads each provider when it runs. Eight values are set through
 * BaseFragment_MembersInjector, one through ComposeFragment_MembersInjector, and the fragment's
 * own field through this class's setter. Unlike the other fragments here, the fragment's
 * viewModelFactory field holds a PaymentAutopayViewModelFactory, which takes arguments per call,
 * rather than a ViewModelProvider.Factory.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata({
    
})
public final class PaymentAutopayFragment_MembersInjector implements MembersInjector<PaymentAutopayFragment> {
  // Each provider field is assigned only by the constructor and used only in injectMembers. A null
  // provider fails there with a NullPointerException.
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  // A Provider<AnalyticsHelper> separate from analyticsHelperProvider. It feeds only the
  // compose-level field.
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  // When bound through PaymentAutopayViewModelFactory_Impl.create, this provider returns one
  // shared implementation object on every get.
  private Provider<PaymentAutopayViewModelFactory> viewModelFactoryProvider;

  // The two AnalyticsHelper providers share a type, so their positions alone decide which field
  // each one fills. Keep the order consistent with create.
  public PaymentAutopayFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<PaymentAutopayViewModelFactory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static entry point that forwards the ten providers, unchanged and in order, to the
  // constructor.
  public static MembersInjector<PaymentAutopayFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<PaymentAutopayViewModelFactory> viewModelFactoryProvider) {
    return new PaymentAutopayFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider, composeAnalyticsHelperProvider, viewModelFactoryProvider);
  }

  // Assigns the field directly, so it must be accessible from this package. The value is stored as
  // given, including null.
  @InjectedFieldSignature("com.welronor.mysynchrony.accountsummary.alertnotification.PaymentAutopayFragment.viewModelFactory")
  public static void injectViewModelFactory(PaymentAutopayFragment instance,
      PaymentAutopayViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Base-level fields are set first, then the compose-level helper, then the view model factory.
  // If a provider throws, earlier fields keep their values.
  @Override
  public void injectMembers(PaymentAutopayFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
