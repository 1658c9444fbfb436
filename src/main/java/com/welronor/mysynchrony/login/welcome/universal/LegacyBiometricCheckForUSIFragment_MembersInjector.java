/*
 * Fills the injectable fields of a LegacyBiometricCheckForUSIFragment from ten providers.
 * injectMembers reads each provider once per call. It first sets eight BaseFragment fields through
 * BaseFragment_MembersInjector, then the ComposeFragment analytics helper, and last the fragment's
 * own viewModelFactory. That last field holds a factory interface, not a finished view model, so
 * the fragment can pass a runtime flag later when it builds its view model.
 */
package com.welronor.mysynchrony.login.welcome.universal;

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
public final class LegacyBiometricCheckForUSIFragment_MembersInjector implements MembersInjector<LegacyBiometricCheckForUSIFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Same type as analyticsHelperProvider but aimed at the ComposeFragment-level field. Swapping
   * these two arguments would still compile.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * This factory's create takes a boolean useBiometric, so the fragment chooses the flag when it
   * asks for a view model. LegacyBiometricCheckForUSIViewModelFactory_Impl.create returns a
   * provider of exactly this type, and that provider always holds one Impl object.
   */
  private Provider<LegacyBiometricCheckForUSIViewModelFactory> viewModelFactoryProvider;

  public LegacyBiometricCheckForUSIFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<LegacyBiometricCheckForUSIViewModelFactory> viewModelFactoryProvider) {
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
   * Argument order matches the constructor exactly. The two AnalyticsHelper providers are told
   * apart only by position, second and ninth.
   */
  public static MembersInjector<LegacyBiometricCheckForUSIFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<LegacyBiometricCheckForUSIViewModelFactory> viewModelFactoryProvider) {
    return new LegacyBiometricCheckForUSIFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, viewModelFactoryProvider);
  }

  /**
   * The order matters only among the writes themselves: inherited fields are set first and the
   * subclass field last. Each get runs again on every call, so injecting two fragments asks every
   * provider twice.
   */
  @Override
  public void injectMembers(LegacyBiometricCheckForUSIFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // Set last. If the stored factory is the Impl, each later create call goes on to
    // LegacyBiometricCheckForUSIViewModel_Factory.createViewModel, which reads five more
    // providers.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A direct field write, which needs viewModelFactory to be visible within this package. The
   * annotation names the field it targets.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.universal.LegacyBiometricCheckForUSIFragment.viewModelFactory")
  public static void injectViewModelFactory(LegacyBiometricCheckForUSIFragment instance,
      LegacyBiometricCheckForUSIViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
