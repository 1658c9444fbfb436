/*
 * Fills the injectable fields of an existing MultiAccountJetpackFragment from eleven providers.
 * injectMembers() writes the values shared with other fragments through
 * BaseFragment_MembersInjector and ComposeFragment_MembersInjector. It then sets the fragment's
 * own viewModelFactory and shimmerPlaybackTracker fields through this class's static injectors.
 * Each call reads every provider again, so repeated injection repeats all eleven writes.
 */
package com.welronor.mysynchrony.multiaccount;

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
import com.welronor.mysynchrony.utils.ShimmerPlaybackTracker;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MultiAccountJetpackFragment_MembersInjector implements MembersInjector<MultiAccountJetpackFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Kept apart from analyticsHelperProvider even though both supply AnalyticsHelper; which object
   * each fragment field gets depends on how each provider is bound.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The one dependency this injector has beyond those of AddAccountFragment_MembersInjector; it is
   * written last.
   */
  private Provider<ShimmerPlaybackTracker> shimmerPlaybackTrackerProvider;

  /**
   * Parameters are positional and two share the type Provider<AnalyticsHelper>, so exchanging them
   * compiles but swaps which field each one feeds.
   */
  public MultiAccountJetpackFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ShimmerPlaybackTracker> shimmerPlaybackTrackerProvider) {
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
    this.shimmerPlaybackTrackerProvider = shimmerPlaybackTrackerProvider;
  }

  /**
   * Values are fetched one at a time right before each write; if a provider throws midway, earlier
   * fields are already set and later ones are untouched.
   */
  @Override
  public void injectMembers(MultiAccountJetpackFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Fills the Compose-level AnalyticsHelper separately from the base-level one set above.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Called after viewModelFactory, though neither write depends on the other within this method.
    injectShimmerPlaybackTracker(instance, shimmerPlaybackTrackerProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.multiaccount.MultiAccountJetpackFragment.viewModelFactory")
  public static void injectViewModelFactory(MultiAccountJetpackFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so the field must be reachable from this package; public static lets any
    // injector reuse it without holding providers.
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same pattern as injectViewModelFactory(); the annotation names the one field this method
   * assigns.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.multiaccount.MultiAccountJetpackFragment.shimmerPlaybackTracker")
  public static void injectShimmerPlaybackTracker(MultiAccountJetpackFragment instance,
      ShimmerPlaybackTracker shimmerPlaybackTracker) {
    instance.shimmerPlaybackTracker = shimmerPlaybackTracker;
  }
}
