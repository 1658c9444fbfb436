/*
 * Fills the injectable fields of a SpendingTrendsFragment from ten Dagger providers handed in once
 * at construction. injectMembers pulls one value from each provider per call and writes it through
 * static setters: first those of BaseFragment_MembersInjector, then
 * ComposeFragment_MembersInjector, then this class's own injectViewModelFactory. The injector
 * holds only providers, so one instance can inject any number of fragments. Each call asks every
 * provider again, so whether the same objects come back depends on how each binding is scoped.
 */
package com.welronor.mysynchrony.activity.spendingtrends;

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
public final class SpendingTrendsFragment_MembersInjector implements MembersInjector<SpendingTrendsFragment> {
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
   * Second AnalyticsHelper source, kept apart from analyticsHelperProvider. It fills the field
   * written through ComposeFragment_MembersInjector, while the first fills the one written through
   * BaseFragment_MembersInjector, and each gets its own get() call.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider2;

  /**
   * Stores the providers without calling them, so nothing is resolved until injectMembers runs.
   * Two parameters share the AnalyticsHelper type. Swapping them would still compile but would
   * fill the base and compose fields from the wrong sources.
   */
  public SpendingTrendsFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsHelperProvider2 = analyticsHelperProvider2;
  }

  /**
   * Static entry point that forwards its arguments, in the same order, to the constructor. It
   * returns the injector under the MembersInjector<SpendingTrendsFragment> interface.
   */
  public static MembersInjector<SpendingTrendsFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2) {
    return new SpendingTrendsFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider, viewModelFactoryProvider, analyticsHelperProvider2);
  }

  @Override
  public void injectMembers(SpendingTrendsFragment instance) {
    // Fields reached through the base helpers are written first and this class's own field last,
    // so values higher in the type chain are in place before the fragment-specific one. If any
    // get() throws, the fields before it stay set and those after it remain untouched.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Uses the second AnalyticsHelper provider, not the one passed to the base helper above.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider2.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The setter is static and
   * takes a plain value, so other injectors can reuse it without a provider, as this class does
   * with the base helpers. It assigns straight to the field, which must therefore stay visible to
   * this package.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.activity.spendingtrends.SpendingTrendsFragment.viewModelFactory")
  public static void injectViewModelFactory(SpendingTrendsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
