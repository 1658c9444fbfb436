/*
 * Fills the injectable fields of a PushNotificationsFragment from nine Dagger providers. The
 * providers are handed in once, through create or the constructor, and kept for the injector's
 * lifetime. Each injectMembers call then asks every provider for a value and writes it into the
 * given fragment. Eight of those values go through BaseFragment_MembersInjector's static setters
 * for fields the fragment inherits. The view model factory is set by this class's own static
 * setter, and nothing is read back from the fragment.
 */
package com.welronor.mysynchrony.notifications;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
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
@QualifierMetadata
public final class PushNotificationsFragment_MembersInjector implements MembersInjector<PushNotificationsFragment> {
  /**
   * Providers are kept, not their values, so each injection asks them again; whether that yields a
   * new or a shared object depends on the binding behind each provider.
   */
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Only stores the nine providers, one per field. No provider is called here; values are fetched
   * only when injectMembers runs.
   */
  public PushNotificationsFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Passes its arguments straight to the constructor in the same order. Every parameter has a
   * distinct type, so a swapped argument fails to compile instead of feeding the wrong field.
   */
  public static MembersInjector<PushNotificationsFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PushNotificationsFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the inherited fields first and the fragment's own field last, following the class
   * hierarchy. If any get call throws, injection stops partway, with the earlier fields already
   * set and the later ones untouched.
   */
  @Override
  public void injectMembers(PushNotificationsFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes. The setter is public and static, so
   * the field can be set without building an injector.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.notifications.PushNotificationsFragment.viewModelFactory")
  public static void injectViewModelFactory(PushNotificationsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
