/*
 * Fills the injectable fields of a BrandSelectFragment that already exists, using ten providers
 * passed to the public constructor. injectMembers works from base class to subclass. It sets the
 * eight BaseFragment fields first, then the ComposeFragment analytics helper, then the fragment's
 * own viewModelFactory. Each provider's get() runs exactly once per injectMembers call.
 */
package com.welronor.mysynchrony.login.welcome;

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
public final class BrandSelectFragment_MembersInjector implements MembersInjector<BrandSelectFragment> {
  /**
   * The first eight providers serve BaseFragment_MembersInjector, in the same order as the
   * constructor parameters.
   */
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Feeds the ComposeFragment field. It has the same AnalyticsHelper type as
   * analyticsHelperProvider, so argument position alone separates the two.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * Whatever object get() returns is stored as-is in the fragment's viewModelFactory field.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The only way shown to build this injector. Argument order must match the field list, and a
   * swap of the two AnalyticsHelper providers would still compile.
   */
  public BrandSelectFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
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

  @Override
  public void injectMembers(BrandSelectFragment instance) {
    // A provider's get() runs before its setter is called. A throwing provider therefore leaves
    // earlier fields set and later ones untouched.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Sets the ComposeFragment layer after BaseFragment and before the subclass field.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance. A null fragment
   * throws NullPointerException on the assignment.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.BrandSelectFragment.viewModelFactory")
  public static void injectViewModelFactory(BrandSelectFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
