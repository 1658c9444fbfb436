/*
 * Fills the injected fields of a MoreMenuFragment. The constructor stores twelve providers, and
 * injectMembers draws one value from each and writes it into the fragment. Eight values go through
 * BaseFragment_MembersInjector's setters and one through ComposeFragment_MembersInjector's. The
 * last three fill the fragment's own biometric and view-model-factory fields through the static
 * inject methods below. This class has no static create method, so whoever builds the injector
 * calls the public constructor with the providers in the declared order.
 */
package com.welronor.mysynchrony.more;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricHandler;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreMenuFragment_MembersInjector implements MembersInjector<MoreMenuFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  // Separate from analyticsHelperProvider; it feeds only the AnalyticsHelper field set at
  // Compose-fragment level, so the two fields can hold different objects.
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  // BiometricHandler and USIBiometricHandler come from separate providers and land in separate
  // fields, so the fragment can hold both at once.
  private Provider<BiometricHandler> biometricHandlerProvider;

  private Provider<USIBiometricHandler> usiBiometricHandlerProvider;

  // Unlike the MFE fragment, which receives a factory that takes MfeDetails, this fragment gets
  // androidx's ViewModelProvider.Factory, which builds a view model from its class alone.
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // The parameters are positional and two of them share the AnalyticsHelper type. Swapping
  // analyticsHelperProvider and composeAnalyticsHelperProvider would still compile but would put
  // each value into the other field.
  public MoreMenuFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider,
      Provider<Syf> syfProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Session> sessionProvider, Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<USIBiometricHandler> usiBiometricHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustSDkEventHandlerProvider = oneTrustSDkEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.usiBiometricHandlerProvider = usiBiometricHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MoreMenuFragment instance) {
    // The providers are read at injection time rather than construction time, one get per provider
    // per fragment. Base-class fields come first, then the Compose-level field, then the fields
    // declared on MoreMenuFragment.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustSDkEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // These three calls use this class's own static setters, which assign directly to fields
    // declared on MoreMenuFragment.
    injectBiometricHandler(instance, biometricHandlerProvider.get());
    injectUsiBiometricHandler(instance, usiBiometricHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.more.MoreMenuFragment.biometricHandler")
  public static void injectBiometricHandler(MoreMenuFragment instance,
      BiometricHandler biometricHandler) {
    instance.biometricHandler = biometricHandler;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.more.MoreMenuFragment.usiBiometricHandler")
  public static void injectUsiBiometricHandler(MoreMenuFragment instance,
      USIBiometricHandler usiBiometricHandler) {
    instance.usiBiometricHandler = usiBiometricHandler;
  }

  // The annotation string must name an existing field on MoreMenuFragment, and the assignment
  // below needs that field to be visible from this package.
  @InjectedFieldSignature("com.welronor.mysynchrony.more.MoreMenuFragment.viewModelFactory")
  public static void injectViewModelFactory(MoreMenuFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
