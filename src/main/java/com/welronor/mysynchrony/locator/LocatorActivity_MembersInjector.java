/*
 * Fills the injected fields of a LocatorActivity after the activity object exists. Ten providers
 * are held, and injectMembers reads each one once and writes the result into the activity. The
 * nine fields declared on the base activity go through BaseActivity_MembersInjector's static
 * helpers, while the activity's own viewModelFactory field is set here. Nothing is injected at
 * construction: the caller must invoke injectMembers on the instance, and the fields stay unset
 * until then.
 */
package com.welronor.mysynchrony.locator;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseActivity_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LocatorActivity_MembersInjector implements MembersInjector<LocatorActivity> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<IdleTimeoutManager> idleTimeoutManagerProvider;

  private Provider<Syf> syfProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  private Provider<SynchronyAirshipDispatcher> airshipDispatcherProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Each provider is only stored here and not called, so creating the injector asks the dependency
   * graph for nothing.
   */
  public LocatorActivity_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider, Provider<Syf> syfProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<SynchronyAirshipDispatcher> airshipDispatcherProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.idleTimeoutManagerProvider = idleTimeoutManagerProvider;
    this.syfProvider = syfProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.airshipDispatcherProvider = airshipDispatcherProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart to the public constructor. It returns the instance typed as
   * MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<LocatorActivity> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider, Provider<Syf> syfProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<SynchronyAirshipDispatcher> airshipDispatcherProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LocatorActivity_MembersInjector(analyticsHandlerProvider, idleTimeoutManagerProvider,
        syfProvider, analyticsHelperProvider, sessionProvider, featureStoreProvider,
        airshipDispatcherProvider, pushNotificationManagerProvider, accountRepositoryProvider,
        viewModelFactoryProvider);
  }

  /**
   * Running this twice on one activity writes all ten fields again with whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(LocatorActivity instance) {
    // Base-class fields are written first, in this fixed order, so every inherited dependency is
    // already present by the time viewModelFactory is set. Each provider is asked for a value
    // exactly once per injectMembers call.
    BaseActivity_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseActivity_MembersInjector.injectIdleTimeoutManager(instance, idleTimeoutManagerProvider.get());
    BaseActivity_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    BaseActivity_MembersInjector.injectAirshipDispatcher(instance, airshipDispatcherProvider.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseActivity_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    // This is the only field this class writes itself, and it belongs to LocatorActivity rather
    // than the base class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must be visible from this package; the
   * annotation records the exact field this method targets. Being static, it can also be called on
   * its own, without running the other nine injections, for example to supply a different
   * ViewModelProvider.Factory.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.locator.LocatorActivity.viewModelFactory")
  public static void injectViewModelFactory(LocatorActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
