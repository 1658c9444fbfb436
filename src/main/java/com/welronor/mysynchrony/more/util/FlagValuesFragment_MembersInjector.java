/*
 * Fills the injected fields of a FlagValuesFragment. It stores ten providers and, on
 * injectMembers, draws one value from each. Eight values go through BaseFragment_MembersInjector's
 * setters and one through ComposeFragment_MembersInjector's, and the last lands in the fragment's
 * own viewModelFactory field. Unlike the two other fragment injectors here, this one also has a
 * static create that forwards its arguments unchanged to the constructor.
 */
package com.welronor.mysynchrony.more.util;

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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagValuesFragment_MembersInjector implements MembersInjector<FlagValuesFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  // Kept apart from analyticsHelperProvider because it feeds the AnalyticsHelper field set at
  // Compose-fragment level rather than the base-class one.
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  // Supplies androidx's ViewModelProvider.Factory, the only field FlagValuesFragment declares for
  // injection. The fragment uses it to obtain its view model by class.
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FlagValuesFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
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
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // create does no work beyond calling the constructor, so it reads no provider. Values are drawn
  // only later, in injectMembers. The two AnalyticsHelper parameters share a type, so passing them
  // in the wrong order still compiles but swaps the fields they fill.
  public static MembersInjector<FlagValuesFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FlagValuesFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider,
        pushNotificationManagerProvider, oneTrustSDkEventHandlerProvider, syfProvider,
        errorHandlerProvider, sessionProvider, featureStoreProvider, composeAnalyticsHelperProvider,
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FlagValuesFragment instance) {
    // Each get runs once per fragment injected, in this order: base-class fields, then the
    // Compose-level analytics helper, then the fragment's own field. A second injection of the
    // same fragment overwrites every field with fresh values from the providers.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustSDkEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // Only one field is declared on FlagValuesFragment itself, so this is the single call to a
    // setter in this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation's string must match the field on FlagValuesFragment, and the setter assigns to
  // it directly, so that field has to be visible from this package.
  @InjectedFieldSignature("com.welronor.mysynchrony.more.util.FlagValuesFragment.viewModelFactory")
  public static void injectViewModelFactory(FlagValuesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
