/*
 * Fills the injectable fields of a ComposeFragment from nine providers given at construction.
 * injectMembers hands eight values to the BaseFragment_MembersInjector setters and then writes the
 * fragment's own analyticsHelper field through injectAnalyticsHelper. That static setter is
 * public, so the injectors of ComposeFragment subtypes such as LoanDetailsFragment and
 * ActivityFragment can call it for the same field.
 */
package com.welronor.mysynchrony.activity;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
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
public final class ComposeFragment_MembersInjector implements MembersInjector<ComposeFragment> {
  private Provider<AnalyticsHandler> analyticsHandler;

  private Provider<AnalyticsHelper> analyticsHelper;

  private Provider<PushNotificationManager> pushNotificationManager;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandler;

  private Provider<Syf> syf;

  private Provider<ErrorHandler> errorHandler;

  private Provider<Session> session;

  private Provider<FeatureStore> featureStore;

  /**
   * A separate AnalyticsHelper provider from analyticsHelper above. The first goes to the
   * base-class setter and this one to ComposeFragment's own field, each resolved with its own
   * get() call.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelper;

  public ComposeFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper) {
    this.analyticsHandler = analyticsHandler;
    this.analyticsHelper = analyticsHelper;
    this.pushNotificationManager = pushNotificationManager;
    this.oneTrustEventHandler = oneTrustEventHandler;
    this.syf = syf;
    this.errorHandler = errorHandler;
    this.session = session;
    this.featureStore = featureStore;
    this.composeAnalyticsHelper = composeAnalyticsHelper;
  }

  /**
   * Builds the injector from the same nine providers in constructor order. The order matters
   * because analyticsHelper and composeAnalyticsHelper have the same type, so a swap would compile
   * unnoticed.
   */
  public static MembersInjector<ComposeFragment> create(Provider<AnalyticsHandler> analyticsHandler,
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<PushNotificationManager> pushNotificationManager,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
      Provider<ErrorHandler> errorHandler, Provider<Session> session,
      Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper) {
    return new ComposeFragment_MembersInjector(analyticsHandler, analyticsHelper,
        pushNotificationManager, oneTrustEventHandler, syf, errorHandler, session, featureStore,
        composeAnalyticsHelper);
  }

  @Override
  public void injectMembers(ComposeFragment instance) {
    // Base-class values go in first and the ComposeFragment field last. If any get() throws, the
    // fields already written stay set and the rest are skipped.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandler.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManager.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandler.get());
    BaseFragment_MembersInjector.injectSyf(instance, syf.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandler.get());
    BaseFragment_MembersInjector.injectSession(instance, session.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStore.get());
    injectAnalyticsHelper(instance, composeAnalyticsHelper.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.activity.ComposeFragment.analyticsHelper")
  public static void injectAnalyticsHelper(ComposeFragment instance,
      AnalyticsHelper analyticsHelper) {
    // Writes the field with no null check. The field is visible to this class because both sit in
    // the same package and the field is not private.
    instance.analyticsHelper = analyticsHelper;
  }
}
