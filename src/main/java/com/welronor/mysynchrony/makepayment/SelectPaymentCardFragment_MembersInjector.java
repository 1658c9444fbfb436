/*
 * Fills the injectable fields of a SelectPaymentCardFragment from ten providers. Eight values go
 * through the static helpers of BaseFragment_MembersInjector and one through
 * ComposeFragment_MembersInjector; this class writes only mfeUrlBuilder itself. Building the
 * injector through create or the constructor just stores the providers, and no value is fetched
 * until injectMembers runs. That method reads each provider once per call, so a second call
 * repeats every read and overwrites the fields.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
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
public final class SelectPaymentCardFragment_MembersInjector implements MembersInjector<SelectPaymentCardFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * A second source of AnalyticsHelper, separate from analyticsHelperProvider. Its value is
   * written through ComposeFragment_MembersInjector rather than BaseFragment_MembersInjector, and
   * the two providers may or may not yield the same object.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  private Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  /**
   * Public and as passive as create: it keeps the ten providers without calling any of them. A
   * provider that would fail is therefore only noticed during injectMembers.
   */
  public SelectPaymentCardFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
  }

  public static MembersInjector<SelectPaymentCardFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    return new SelectPaymentCardFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, mfeUrlBuilderProvider);
  }

  /**
   * The writes run in a fixed order: the eight base-fragment fields, then the compose analytics
   * helper, then mfeUrlBuilder. Each value is fetched just before it is written. If a get throws,
   * the fields after it keep what they held before, and the fragment is left partly injected.
   */
  @Override
  public void injectMembers(SelectPaymentCardFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Uses the separate compose provider. If it returns a different helper than
    // analyticsHelperProvider, the fragment ends up holding two distinct AnalyticsHelper objects.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectMfeUrlBuilder(instance, mfeUrlBuilderProvider.get());
  }

  /**
   * Assigns the field directly, so mfeUrlBuilder must not be private and must be visible from this
   * package. The InjectedFieldSignature string names that field and has to change if the field is
   * renamed or moved.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.SelectPaymentCardFragment.mfeUrlBuilder")
  public static void injectMfeUrlBuilder(SelectPaymentCardFragment instance,
      MfeUrlBuilder mfeUrlBuilder) {
    instance.mfeUrlBuilder = mfeUrlBuilder;
  }
}
