/*
 * Fills the injectable fields of a BiometricEnrollFragment that already exists, using nine
 * providers held since construction. injectMembers reads each provider once and in a fixed order.
 * It first sets the eight BaseFragment fields through BaseFragment_MembersInjector, then sets the
 * fragment's own analyticsHelper through the static injectAnalyticsHelper. The fragment is never
 * built here, only filled in, so the caller must pass a constructed instance.
 */
package com.welronor.mysynchrony.login.welcome;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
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
public final class BiometricEnrollFragment_MembersInjector implements MembersInjector<BiometricEnrollFragment> {
  /**
   * The first eight providers feed BaseFragment fields, and their order matches both the
   * constructor and create parameter lists.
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
   * This is not the same provider as analyticsHelperProvider. It feeds the field declared on
   * BiometricEnrollFragment itself, while the other feeds the BaseFragment setter. Both have the
   * type AnalyticsHelper, so only parameter position decides which field gets which.
   */
  private Provider<AnalyticsHelper> fragmentAnalyticsHelperProvider;

  public BiometricEnrollFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> fragmentAnalyticsHelperProvider) {
    // Each provider is stored as given, without a null check, so a null provider only fails later,
    // when injectMembers calls get() on it.
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.fragmentAnalyticsHelperProvider = fragmentAnalyticsHelperProvider;
  }

  /**
   * Static route equal to the public constructor. Arguments must keep the same order, because a
   * swap of analyticsHelperProvider and fragmentAnalyticsHelperProvider would still compile.
   */
  public static MembersInjector<BiometricEnrollFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> fragmentAnalyticsHelperProvider) {
    return new BiometricEnrollFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        fragmentAnalyticsHelperProvider);
  }

  @Override
  public void injectMembers(BiometricEnrollFragment instance) {
    // Each get() is evaluated before its inject call. If a provider throws, the fields set by the
    // earlier lines stay set and the later ones keep their old values.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Runs after all eight BaseFragment setters, so the subclass field is always filled last.
    injectAnalyticsHelper(instance, fragmentAnalyticsHelperProvider.get());
  }

  /**
   * Public and static, so other injectors can set this field directly, in the same way this class
   * calls BaseFragment_MembersInjector. A null instance throws NullPointerException on the
   * assignment.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.BiometricEnrollFragment.analyticsHelper")
  public static void injectAnalyticsHelper(BiometricEnrollFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
