/*
 * Sets up an AutopayFragment by writing ten injected values into it. Nine go through the shared
 * helpers of BaseFragment_MembersInjector and ComposeFragment_MembersInjector, and the tenth,
 * viewModelFactory, is assigned by this class. The providers are stored at construction and read
 * only inside injectMembers, each exactly once per call, so re-running injection fetches fresh
 * values and overwrites the old ones.
 */
package com.welronor.mysynchrony.makepayment.autopay;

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
public final class AutopayFragment_MembersInjector implements MembersInjector<AutopayFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Distinct from analyticsHelperProvider despite the same type. Its value lands in the field
   * handled by ComposeFragment_MembersInjector.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * The factory the fragment uses for its view models. It is resolved only when injectMembers
   * reaches its final write.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Public constructor with no static create in this class. It keeps the ten providers as given
   * and makes no get calls.
   */
  public AutopayFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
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
   * Order matters only for failures: the values are fetched and written one at a time,
   * base-fragment fields first and viewModelFactory last. An exception from any get stops the
   * method, leaving the remaining fields as they were before the call.
   */
  @Override
  public void injectMembers(AutopayFragment instance) {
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

  /**
   * Writes the field with a plain assignment, which requires AutopayFragment.viewModelFactory to
   * be non-private and visible in this package. The annotation's string names that field and must
   * be updated with it.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.autopay.AutopayFragment.viewModelFactory")
  public static void injectViewModelFactory(AutopayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
