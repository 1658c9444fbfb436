/*
 * Fills the injected fields of a PaymentConfirmationFragment from ten Dagger providers.
 * injectMembers sets the eight base fragment fields through BaseFragment_MembersInjector, then the
 * compose analytics helper through ComposeFragment_MembersInjector, and finally the fragment's
 * assistedViewModelFactory. That last field receives a PaymentConfirmationViewModelV2Factory
 * rather than a ViewModelProvider.Factory. As its Impl shows, that factory's create method takes a
 * MakePaymentInfo and a date string at runtime.
 */
package com.welronor.mysynchrony.makepayment;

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

@QualifierMetadata
@DaggerGenerated
public final class PaymentConfirmationFragment_MembersInjector implements MembersInjector<PaymentConfirmationFragment> {
  /**
   * Providers are stored instead of values, so each injectMembers call resolves all ten again.
   */
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * A separate AnalyticsHelper provider for the compose fragment's field. It is independent of
   * analyticsHelperProvider, and whether both give the same object depends on their bindings.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * When bound through PaymentConfirmationViewModelV2Factory_Impl.create, every get() returns the
   * one Impl instance held by InstanceFactory.
   */
  private Provider<PaymentConfirmationViewModelV2Factory> viewModelFactoryProvider;

  /**
   * Public, so the injector can be built directly as well as through create. It stores the
   * providers without checks, so a null one fails only at injection time.
   */
  public PaymentConfirmationFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<PaymentConfirmationViewModelV2Factory> viewModelFactoryProvider) {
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

  /**
   * Returns the injector as MembersInjector; the argument order mirrors the order of the writes in
   * injectMembers.
   */
  public static MembersInjector<PaymentConfirmationFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<PaymentConfirmationViewModelV2Factory> viewModelFactoryProvider) {
    return new PaymentConfirmationFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmationFragment instance) {
    // Base fields come first, then the compose field, then the fragment's own. A throwing provider
    // stops injection midway, leaving earlier fields set and later ones unset.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // Only the factory is stored here; no PaymentConfirmationViewModel exists until something
    // calls its create method with a MakePaymentInfo and a date string.
    injectAssistedViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the assistedViewModelFactory field.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.PaymentConfirmationFragment.assistedViewModelFactory")
  public static void injectAssistedViewModelFactory(PaymentConfirmationFragment instance,
      PaymentConfirmationViewModelV2Factory assistedViewModelFactory) {
    // Overwrites any earlier value; the field must be reachable from this package for the direct
    // write to compile.
    instance.assistedViewModelFactory = assistedViewModelFactory;
  }
}
