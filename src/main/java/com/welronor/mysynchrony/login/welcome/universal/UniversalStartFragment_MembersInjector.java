/*
 * Fills the injectable fields of a UniversalStartFragment from ten providers. Each injectMembers
 * call fetches one value from every provider. It sets eight BaseFragment fields and then the
 * ComposeFragment helper through the shared injectors, and finally writes the fragment's own
 * viewModelFactory. That factory takes a USINavigation when it creates the view model, so the
 * event is chosen at that point rather than during injection.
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
public final class UniversalStartFragment_MembersInjector implements MembersInjector<UniversalStartFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Feeds the ComposeFragment-level helper. It has the same type as analyticsHelperProvider, so
   * swapping the two would go unnoticed by the compiler.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * Supplies a UniversalStartViewModelFactory. UniversalStartViewModelFactory_Impl.create returns
   * a provider of this exact type, holding one Impl.
   */
  private Provider<UniversalStartViewModelFactory> viewModelFactoryProvider;

  public UniversalStartFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<UniversalStartViewModelFactory> viewModelFactoryProvider) {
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
   * Passes the arguments to the constructor unchanged and in order. The second and ninth arguments
   * are both AnalyticsHelper providers and are told apart only by position.
   */
  public static MembersInjector<UniversalStartFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<UniversalStartViewModelFactory> viewModelFactoryProvider) {
    return new UniversalStartFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, viewModelFactoryProvider);
  }

  /**
   * Each call reads every provider again, so repeated injections can receive new objects depending
   * on the bindings. The fragment's own field is written after all the inherited ones.
   */
  @Override
  public void injectMembers(UniversalStartFragment instance) {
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

  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.universal.UniversalStartFragment.viewModelFactory")
  public static void injectViewModelFactory(UniversalStartFragment instance,
      UniversalStartViewModelFactory viewModelFactory) {
    // Direct assignment, so the field cannot be private. A null instance throws
    // NullPointerException.
    instance.viewModelFactory = viewModelFactory;
  }
}
