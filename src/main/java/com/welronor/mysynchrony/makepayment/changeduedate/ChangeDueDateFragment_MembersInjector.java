/*
 * Fills the injectable fields of a ChangeDueDateFragment from ten providers that are stored at
 * construction. injectMembers calls get() on each provider and sets the inherited fields through
 * BaseFragment_MembersInjector and ComposeFragment_MembersInjector. It sets the fragment's
 * ViewModelProvider.Factory last. Unlike the other two injectors shown, it has no static create
 * method, so it must be built through its public constructor.
 */
package com.welronor.mysynchrony.makepayment.changeduedate;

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
public final class ChangeDueDateFragment_MembersInjector implements MembersInjector<ChangeDueDateFragment> {
  private Provider<AnalyticsHandler> analyticsHandler;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<PushNotificationManager> pushNotificationManager;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandler;

  private Provider<Syf> syf;

  private Provider<ErrorHandler> errorHandler;

  private Provider<Session> session;

  private Provider<FeatureStore> featureStore;

  /**
   * Same type as analyticsHelper but meant for the ComposeFragment field, so swapping these two
   * constructor arguments would compile unnoticed.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelper;

  private Provider<ViewModelProvider.Factory> viewModelProviderFactory;

  public ChangeDueDateFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
      Provider<ViewModelProvider.Factory> viewModelProviderFactory) {
    this.analyticsHandler = analyticsHandler;
    this.analyticsHelper = analyticsHelper;
    this.pushNotificationManager = pushNotificationManager;
    this.oneTrustEventHandler = oneTrustEventHandler;
    this.syf = syf;
    this.errorHandler = errorHandler;
    this.session = session;
    this.featureStore = featureStore;
    this.composeAnalyticsHelper = composeAnalyticsHelper;
    this.viewModelProviderFactory = viewModelProviderFactory;
  }

  /**
   * Writes the field directly, so ChangeDueDateFragment.viewModelFactory has to stay visible to
   * this package.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateFragment.viewModelFactory")
  public static void injectViewModelFactory(ChangeDueDateFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Calls get() on every provider per call. The fragment's own factory is set after all inherited
   * fields.
   */
  @Override
  public void injectMembers(ChangeDueDateFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandler.get());
    BaseFragment_MembersInjector.injectSyf(instance, syf.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandler.get());
    BaseFragment_MembersInjector.injectSession(instance, session.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStore.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelper.get());
    injectViewModelFactory(instance, viewModelProviderFactory.get());
  }
}
