/*
 * Fills an AppUpdateCheckFragment's injectable fields from eleven providers. injectMembers sets
 * eight fields through BaseFragment_MembersInjector and one AnalyticsHelper through
 * ComposeFragment_MembersInjector. It then sets the fragment's own viewModelFactory and finally
 * its AppUpdateManager from the Play Core library. Construction through create only stores the
 * providers; values are pulled when injectMembers runs.
 */
package com.welronor.mysynchrony.login.welcome.appupdate;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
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
public final class AppUpdateCheckFragment_MembersInjector implements MembersInjector<AppUpdateCheckFragment> {
  /**
   * Provider fields set only in the constructor; each is read once per injectMembers call.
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
   * Second AnalyticsHelper provider, destined for the ComposeFragment layer, separate from
   * analyticsHelper, which goes to the base fragment.
   */
  private Provider<AnalyticsHelper> analyticsHelper2;

  private Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * The only provider whose value reaches a field that none of the shown sibling fragments has; it
   * is injected last.
   */
  private Provider<AppUpdateManager> appUpdateManager;

  /**
   * Parameter order must match create; the two AnalyticsHelper parameters share a type, so the
   * compiler will not catch them being swapped.
   */
  public AppUpdateCheckFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> analyticsHelper2,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<AppUpdateManager> appUpdateManager) {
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
    this.appUpdateManager = appUpdateManager;
  }

  /**
   * Returns a new injector each call without asking any provider for a value.
   */
  public static MembersInjector<AppUpdateCheckFragment> create(
      Provider<AnalyticsHandler> analyticsHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustSDkEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> analyticsHelper2,
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<AppUpdateManager> appUpdateManager) {
    return new AppUpdateCheckFragment_MembersInjector(analyticsHandler, analyticsHelper,
        pushNotificationManager, oneTrustSDkEventHandler, syf, errorHandler, session,
        featureStore, analyticsHelper2, viewModelFactory, appUpdateManager);
  }

  /**
   * Writes straight into the fragment's appUpdateManager field, which must be reachable from this
   * package; a null argument is stored as null.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment.appUpdateManager")
  public static void injectAppUpdateManager(AppUpdateCheckFragment instance,
      AppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  /**
   * Sets the factory the fragment uses to get its view model; injectMembers sets it before
   * appUpdateManager.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.appupdate.AppUpdateCheckFragment.viewModelFactory")
  public static void injectViewModelFactory(AppUpdateCheckFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Order runs base fragment, compose fragment, then this fragment's two fields, with eleven get
   * calls per invocation.
   */
  @Override
  public void injectMembers(AppUpdateCheckFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustSDkEventHandler.get());
    BaseFragment_MembersInjector.injectSyf(instance, syf.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandler.get());
    BaseFragment_MembersInjector.injectSession(instance, session.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStore.get());
    // Uses analyticsHelper2 so the compose layer does not receive the base layer's provider value.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper2.get());
    injectViewModelFactory(instance, viewModelFactory.get());
    // Set last, so it is already in place when injection returns and any later fragment code runs.
    injectAppUpdateManager(instance, appUpdateManager.get());
  }
}
