/*
 * Fills the injectable fields of a WelcomeActivity from thirteen providers kept since
 * construction. A caller gets the injector from create, passing providers in the same order as the
 * constructor, then calls injectMembers on each activity. injectMembers asks every provider for a
 * value once. It passes nine values to BaseActivity_MembersInjector for the fields the base
 * activity declares, then assigns the four fields WelcomeActivity declares itself through this
 * class's static inject methods. Those static methods can also be called alone to set one field
 * without any provider.
 */
package com.welronor.mysynchrony.login.welcome;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseActivity_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  /**
   * Each field holds the provider for one injected value; only the constructor sets them, and
   * injectMembers reads them on every call.
   */
  private Provider<AnalyticsHandler> analyticsHandler;

  private Provider<IdleTimeoutManager> idleTimeoutManager;

  private Provider<Syf> syf;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<Session> session;

  private Provider<FeatureStore> featureStore;

  private Provider<SynchronyAirshipDispatcher> synchronyAirshipDispatcher;

  private Provider<PushNotificationManager> pushNotificationManager;

  private Provider<AccountRepository> accountRepository;

  private Provider<BiometricHandler> biometricHandler;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  private Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler;

  /**
   * A second AnalyticsHelper provider that feeds WelcomeActivity's own analyticsHelper field,
   * while analyticsHelper above feeds the base activity's field, so the two fields can receive
   * different objects despite sharing a type.
   */
  private Provider<AnalyticsHelper> analyticsHelper2;

  /**
   * Parameter order must match what create passes. Because analyticsHelper and analyticsHelper2
   * share a type, swapping them still compiles but sends each helper to the other field.
   */
  public WelcomeActivity_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<IdleTimeoutManager> idleTimeoutManager, Provider<Syf> syf,
      Provider<AnalyticsHelper> analyticsHelper, Provider<Session> session,
      Provider<FeatureStore> featureStore,
      Provider<SynchronyAirshipDispatcher> synchronyAirshipDispatcher,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<AccountRepository> accountRepository, Provider<BiometricHandler> biometricHandler,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler,
      Provider<AnalyticsHelper> analyticsHelper2) {
    this.analyticsHandler = analyticsHandler;
    this.idleTimeoutManager = idleTimeoutManager;
    this.syf = syf;
    this.analyticsHelper = analyticsHelper;
    this.session = session;
    this.featureStore = featureStore;
    this.synchronyAirshipDispatcher = synchronyAirshipDispatcher;
    this.pushNotificationManager = pushNotificationManager;
    this.accountRepository = accountRepository;
    this.biometricHandler = biometricHandler;
    this.viewModelFactory = viewModelFactory;
    this.oneTrustSDkEventHandler = oneTrustSDkEventHandler;
    this.analyticsHelper2 = analyticsHelper2;
  }

  /**
   * Returns a new injector on each call. It only stores the providers and calls none of their get
   * methods, so no dependency is built until injectMembers runs.
   */
  public static MembersInjector<WelcomeActivity> create(Provider<AnalyticsHandler> analyticsHandler,
      Provider<IdleTimeoutManager> idleTimeoutManager, Provider<Syf> syf,
      Provider<AnalyticsHelper> analyticsHelper, Provider<Session> session,
      Provider<FeatureStore> featureStore,
      Provider<SynchronyAirshipDispatcher> synchronyAirshipDispatcher,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<AccountRepository> accountRepository, Provider<BiometricHandler> biometricHandler,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler,
      Provider<AnalyticsHelper> analyticsHelper2) {
    return new WelcomeActivity_MembersInjector(analyticsHandler, idleTimeoutManager, syf,
        analyticsHelper, session, featureStore, synchronyAirshipDispatcher,
        pushNotificationManager, accountRepository, biometricHandler, viewModelFactory,
        oneTrustSDkEventHandler, analyticsHelper2);
  }

  /**
   * Assigns straight to the activity's field, which works only because that field is reachable
   * from this class in the same package; a null argument is stored as null.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WelcomeActivity.analyticsHelper")
  public static void injectAnalyticsHelper(WelcomeActivity instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  /**
   * Sets only the biometricHandler field; injectMembers calls it with a fresh get from the
   * biometricHandler provider.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WelcomeActivity.biometricHandler")
  public static void injectBiometricHandler(WelcomeActivity instance,
      BiometricHandler biometricHandler) {
    instance.biometricHandler = biometricHandler;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WelcomeActivity.oneTrustSDkEventHandler")
  public static void injectOneTrustSDkEventHandler(WelcomeActivity instance,
      OneTrustSDkEventHandler oneTrustSDkEventHandler) {
    instance.oneTrustSDkEventHandler = oneTrustSDkEventHandler;
  }

  /**
   * Sets the factory the activity later uses to obtain its view models; it must be set before the
   * activity asks for one.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WelcomeActivity.viewModelFactory")
  public static void injectViewModelFactory(WelcomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Base-activity fields are set first and subclass fields after. Each provider's get runs once
   * per call, so whether two activities share an object depends on how that provider is bound.
   */
  @Override
  public void injectMembers(WelcomeActivity instance) {
    // The nine fields declared by the base activity go through its own injector's static methods,
    // so this class needs no access to them.
    BaseActivity_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseActivity_MembersInjector.injectIdleTimeoutManager(instance, idleTimeoutManager.get());
    BaseActivity_MembersInjector.injectSyf(instance, syf.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseActivity_MembersInjector.injectSession(instance, session.get());
    BaseActivity_MembersInjector.injectFeatureStore(instance, featureStore.get());
    // The provider field here is named synchronyAirshipDispatcher, while the base injector method
    // is injectAirshipDispatcher; the pairing is by position in this list, not by name.
    BaseActivity_MembersInjector.injectAirshipDispatcher(instance, synchronyAirshipDispatcher.get());
    BaseActivity_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    BaseActivity_MembersInjector.injectAccountRepository(instance, accountRepository.get());
    // From here on, only fields declared on WelcomeActivity are set, using this class's static
    // methods.
    injectBiometricHandler(instance, biometricHandler.get());
    injectViewModelFactory(instance, viewModelFactory.get());
    injectOneTrustSDkEventHandler(instance, oneTrustSDkEventHandler.get());
    // Uses analyticsHelper2, not analyticsHelper, so the subclass field gets its own provider's
    // value.
    injectAnalyticsHelper(instance, analyticsHelper2.get());
  }
}
