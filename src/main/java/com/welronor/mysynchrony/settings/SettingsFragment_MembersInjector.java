/*
 * Fills the injectable fields of a SettingsFragment from ten Dagger providers. The providers are
 * taken in once, by create or the constructor. Each injectMembers call asks every provider for a
 * value and writes it into the fragment. The first eight values go to inherited fields through
 * BaseFragment_MembersInjector's static setters. The last two, a BiometricHandler and a
 * USIBiometricHandler, go to the fragment's own fields through this class's two static setters.
 */
package com.welronor.mysynchrony.settings;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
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

@DaggerGenerated
@QualifierMetadata
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Source of the fragment's biometricHandler field. Its type differs from that of
   * usiBiometricHandlerProvider, so the two cannot be swapped in the argument lists without a
   * compile error.
   */
  private Provider<BiometricHandler> biometricHandlerProvider;

  /**
   * Source of the usiBiometricHandler field, filled last during injection.
   */
  private Provider<USIBiometricHandler> usiBiometricHandlerProvider;

  /**
   * Keeps all ten providers as given, without calling them.
   */
  public SettingsFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<USIBiometricHandler> usiBiometricHandlerProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.usiBiometricHandlerProvider = usiBiometricHandlerProvider;
  }

  /**
   * Only builds the injector; no provider is called until injectMembers runs.
   */
  public static MembersInjector<SettingsFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<USIBiometricHandler> usiBiometricHandlerProvider) {
    return new SettingsFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider,
        pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider,
        errorHandlerProvider, sessionProvider, featureStoreProvider, biometricHandlerProvider,
        usiBiometricHandlerProvider);
  }

  /**
   * Inherited fields are written before the two biometric handlers. A failing get stops the
   * sequence with the earlier fields already assigned.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Both biometric handlers are fetched on every injection, with no check of device support or
    // feature flags here.
    injectBiometricHandler(instance, biometricHandlerProvider.get());
    injectUsiBiometricHandler(instance, usiBiometricHandlerProvider.get());
  }

  /**
   * Public and static, so a value can be placed in the field without an injector instance.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.settings.SettingsFragment.biometricHandler")
  public static void injectBiometricHandler(SettingsFragment instance,
      BiometricHandler biometricHandler) {
    instance.biometricHandler = biometricHandler;
  }

  /**
   * Writes usiBiometricHandler only and leaves biometricHandler as it is.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.settings.SettingsFragment.usiBiometricHandler")
  public static void injectUsiBiometricHandler(SettingsFragment instance,
      USIBiometricHandler usiBiometricHandler) {
    instance.usiBiometricHandler = usiBiometricHandler;
  }
}
