/*
 * Fills a WelcomeLogoFragment's injectable fields from ten providers in three layers.
 * injectMembers sets eight fields through BaseFragment_MembersInjector and one AnalyticsHelper
 * through ComposeFragment_MembersInjector, then sets the fragment's own viewModelFactory. The
 * constructor and create take providers in the same order, and no provider is asked for a value
 * until injectMembers runs.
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

@DaggerGenerated
@QualifierMetadata
public final class WelcomeLogoFragment_MembersInjector implements MembersInjector<WelcomeLogoFragment> {
  /**
   * Provider fields, set only in the constructor, each consumed once per injectMembers call.
   */
  private Provider<AnalyticsHandler> analyticsHandler;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<PushNotificationManager> pushNotificationManager;

  private Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler;

  private Provider<Syf> syf;

  private Provider<ErrorHandler> errorHandler;

  private Provider<Session> session;

  private Provider<FeatureStore> featureStore;

  /**
   * The second AnalyticsHelper provider feeds the ComposeFragment layer's field, while
   * analyticsHelper feeds the base fragment's field.
   */
  private Provider<AnalyticsHelper> analyticsHelper2;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Parameter order must match create. The two AnalyticsHelper parameters are interchangeable to
   * the compiler, so a swap would silently cross the two fields.
   */
  public WelcomeLogoFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> analyticsHelper2,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.analyticsHandler = analyticsHandler;
    this.analyticsHelper = analyticsHelper;
    this.pushNotificationManager = pushNotificationManager;
    this.oneTrustSDkEventHandler = oneTrustSDkEventHandler;
    this.syf = syf;
    this.errorHandler = errorHandler;
    this.session = session;
    this.featureStore = featureStore;
    this.analyticsHelper2 = analyticsHelper2;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * Returns a new injector holding the providers without calling any of them.
   */
  public static MembersInjector<WelcomeLogoFragment> create(
      Provider<AnalyticsHandler> analyticsHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> analyticsHelper2,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new WelcomeLogoFragment_MembersInjector(analyticsHandler, analyticsHelper,
        pushNotificationManager, oneTrustSDkEventHandler, syf, errorHandler, session,
        featureStore, analyticsHelper2, viewModelFactory);
  }

  /**
   * Writes directly into the fragment's field; a null argument is stored as null.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WelcomeLogoFragment.viewModelFactory")
  public static void injectViewModelFactory(WelcomeLogoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Layers are filled from the most general class down: base fragment, then compose fragment, then
   * this fragment. Ten get calls are made per invocation.
   */
  @Override
  public void injectMembers(WelcomeLogoFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    // The field is oneTrustSDkEventHandler, but the base method is injectOneTrustEventHandler; the
    // pairing is by position, not by name.
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustSDkEventHandler.get());
    BaseFragment_MembersInjector.injectSyf(instance, syf.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandler.get());
    BaseFragment_MembersInjector.injectSession(instance, session.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStore.get());
    // The intermediate layer's AnalyticsHelper comes from analyticsHelper2, kept apart from the
    // base layer's value at the line above.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper2.get());
    // The fragment's own field is set last, after every inherited field.
    injectViewModelFactory(instance, viewModelFactory.get());
  }
}
