/*
 * Fills the injectable fields of a FreezeCardFragment from eleven providers stored at
 * construction. injectMembers pulls a value from each provider when it runs. Eight values are set
 * through BaseFragment_MembersInjector, one through ComposeFragment_MembersInjector, and two
 * through this class's setters. The fragment therefore ends up with two separate ways to build
 * view models: an assisted factory that takes per-call booleans, and a ViewModelProvider.Factory.
 */
package com.welronor.mysynchrony.accountsummary.accountservices;

import androidx.lifecycle.ViewModelProvider;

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
public final class FreezeCardFragment_MembersInjector implements MembersInjector<FreezeCardFragment> {
  // The provider fields are assigned only in the constructor and dereferenced only in
  // injectMembers. A null provider fails with a NullPointerException there, not at construction.
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  // This is a second AccountSummary-style split: a Provider<AnalyticsHelper> separate from
  // analyticsHelperProvider, used only for the compose-level field.
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  // Supplies the FreezeCardAssistedViewModelFactory. When bound through
  // FreezeCardAssistedViewModelFactory_Impl.create, this provider returns one shared
  // implementation object.
  private Provider<FreezeCardAssistedViewModelFactory> assistedViewModelFactoryProvider;

  // Supplies the ViewModelProvider.Factory that is stored in the fragment's mainViewModelFactory
  // field.
  private Provider<ViewModelProvider.Factory> mainViewModelFactoryProvider;

  // Parameter order must match the field names and create. The two AnalyticsHelper providers share
  // a type, so swapping them compiles silently but sets each helper in the wrong field.
  public FreezeCardFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<FreezeCardAssistedViewModelFactory> assistedViewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> mainViewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.assistedViewModelFactoryProvider = assistedViewModelFactoryProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  // Static entry point that forwards all eleven providers, unchanged and in the same order, to the
  // constructor.
  public static MembersInjector<FreezeCardFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<FreezeCardAssistedViewModelFactory> assistedViewModelFactoryProvider,
      Provider<ViewModelProvider.Factory> mainViewModelFactoryProvider) {
    return new FreezeCardFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider,
        pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider,
        errorHandlerProvider, sessionProvider, featureStoreProvider, composeAnalyticsHelperProvider,
        assistedViewModelFactoryProvider, mainViewModelFactoryProvider);
  }

  // Assigns the fragment's field directly, so the field must be reachable from this package. A
  // null value is stored as given.
  @InjectedFieldSignature("com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardFragment.mainViewModelFactory")
  public static void injectMainViewModelFactory(FreezeCardFragment instance,
      ViewModelProvider.Factory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  // The assisted factory builds a FreezeCardViewModel from two booleans given at call time, not
  // from a ViewModelProvider.Factory.
  @InjectedFieldSignature("com.welronor.mysynchrony.accountsummary.accountservices.FreezeCardFragment.assistedViewModelFactory")
  public static void injectAssistedViewModelFactory(FreezeCardFragment instance,
      FreezeCardAssistedViewModelFactory assistedViewModelFactory) {
    instance.assistedViewModelFactory = assistedViewModelFactory;
  }

  // Fields are set base-level first, then compose-level, then the fragment's own two. If a
  // provider throws, the fields set before it remain set.
  @Override
  public void injectMembers(FreezeCardFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // The assisted factory is injected before the main factory. The two fields are independent, so
    // this order only matters for which one is already set if the later provider throws.
    injectAssistedViewModelFactory(instance, assistedViewModelFactoryProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }
}
