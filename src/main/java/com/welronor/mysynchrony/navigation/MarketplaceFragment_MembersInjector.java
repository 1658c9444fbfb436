/*
 * Fills the injectable fields of an existing MarketplaceFragment from twelve providers.
 * injectMembers() first writes the values common to other fragments through
 * BaseFragment_MembersInjector and ComposeFragment_MembersInjector. It then sets the three fields
 * this fragment adds, oneRing, syfEnvInfo and preferencesManager, through the static injectors at
 * the end. PreferencesManager comes from the com.welronor.marketplace.ui package rather than the
 * app's own packages. Each injectMembers() call reads every provider again, so reinjecting
 * overwrites every field.
 */
package com.welronor.mysynchrony.navigation;

import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneRing;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.SyfEnvInfo;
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
@QualifierMetadata
public final class MarketplaceFragment_MembersInjector implements MembersInjector<MarketplaceFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Separate from analyticsHelperProvider though of the same type; each fills a different field,
   * and whether they share one object depends on their bindings.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  private Provider<OneRing> oneRingProvider;

  private Provider<SyfEnvInfo> syfEnvInfoProvider;

  /**
   * Typed with the marketplace module's PreferencesManager, so this injector needs that module on
   * the classpath to compile.
   */
  private Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Twelve positional parameters, two of type Provider<AnalyticsHelper>; mixing those two up
   * compiles silently, so call sites must keep this order.
   */
  public MarketplaceFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider, Provider<OneRing> oneRingProvider,
      Provider<SyfEnvInfo> syfEnvInfoProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.oneRingProvider = oneRingProvider;
    this.syfEnvInfoProvider = syfEnvInfoProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  /**
   * Each provider is read just before its value is stored; an exception partway leaves earlier
   * fields set and later ones unchanged.
   */
  @Override
  public void injectMembers(MarketplaceFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // The three fragment-specific fields follow the shared ones; none of these writes reads
    // another field, so their relative order carries no dependency here.
    injectOneRing(instance, oneRingProvider.get());
    injectSyfEnvInfo(instance, syfEnvInfoProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Public static so other code can set oneRing without the provider fields; the annotation names
   * the field assigned.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.navigation.MarketplaceFragment.oneRing")
  public static void injectOneRing(MarketplaceFragment instance, OneRing oneRing) {
    instance.oneRing = oneRing;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.navigation.MarketplaceFragment.syfEnvInfo")
  public static void injectSyfEnvInfo(MarketplaceFragment instance, SyfEnvInfo syfEnvInfo) {
    // Plain assignment with no null check; whatever the provider returned, null included, is
    // stored.
    instance.syfEnvInfo = syfEnvInfo;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.navigation.MarketplaceFragment.preferencesManager")
  public static void injectPreferencesManager(MarketplaceFragment instance,
      PreferencesManager preferencesManager) {
    // As with the other two injectors, the field must be visible from this package for this direct
    // write to compile.
    instance.preferencesManager = preferencesManager;
  }
}
