/*
 * Fills the injected fields of an MfeWebViewFragment. The constructor stores eleven providers, and
 * injectMembers reads each one and writes its value into the fragment. The first eight values go
 * through BaseFragment_MembersInjector's static setters and the ninth through
 * ComposeFragment_MembersInjector's, so the fragment is filled at base-class level, then at
 * Compose-fragment level, then in its own two fields. The two static inject methods at the end set
 * those own fields and can also be called on their own.
 */
package com.welronor.mysynchrony.mfe;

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
public final class MfeWebViewFragment_MembersInjector implements MembersInjector<MfeWebViewFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  // This is a second AnalyticsHelper provider, separate from analyticsHelperProvider, and it feeds
  // only the field set by ComposeFragment_MembersInjector. The two providers may return the same
  // object or different ones.
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  // Feeds the fragment's own oneTrustHandler field. oneTrustSDkEventHandlerProvider feeds the
  // base-class setter injectOneTrustEventHandler instead, so the fragment holds the type in two
  // fields.
  private Provider<OneTrustSDkEventHandler> fragmentOneTrustSDkEventHandlerProvider;

  // Supplies the factory that turns MfeDetails into an MfeViewModel, the interface that
  // MfeViewModelFactory_Impl implements.
  private Provider<MfeViewModelFactory> mfeViewModelFactoryProvider;

  public MfeWebViewFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandlerProvider,
      Provider<Syf> syfProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<Session> sessionProvider, Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<OneTrustSDkEventHandler> fragmentOneTrustSDkEventHandlerProvider,
      Provider<MfeViewModelFactory> mfeViewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustSDkEventHandlerProvider = oneTrustSDkEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.fragmentOneTrustSDkEventHandlerProvider = fragmentOneTrustSDkEventHandlerProvider;
    this.mfeViewModelFactoryProvider = mfeViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MfeWebViewFragment instance) {
    // Every get call happens here, once per injected fragment, so a provider that creates new
    // objects gives each fragment its own. Base-class fields are set first, then the Compose-level
    // field, then the subclass fields.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustSDkEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectOneTrustSDkEventHandler(instance, fragmentOneTrustSDkEventHandlerProvider.get());
    injectMfeViewModelFactory(instance, mfeViewModelFactoryProvider.get());
  }

  // The annotation names the target field as a string that must match a field on
  // MfeWebViewFragment. Direct assignment needs that field to be visible from this package.
  @InjectedFieldSignature("com.welronor.mysynchrony.mfe.MfeWebViewFragment.oneTrustHandler")
  public static void injectOneTrustSDkEventHandler(MfeWebViewFragment instance,
      OneTrustSDkEventHandler oneTrustSDkEventHandler) {
    instance.oneTrustHandler = oneTrustSDkEventHandler;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.mfe.MfeWebViewFragment.viewModelFactory")
  public static void injectMfeViewModelFactory(MfeWebViewFragment instance,
      MfeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
