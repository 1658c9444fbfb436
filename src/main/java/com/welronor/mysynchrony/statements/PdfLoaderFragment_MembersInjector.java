/*
 * Fills the injectable fields of a PdfLoaderFragment from eleven Dagger providers held since
 * construction. Each injectMembers call fetches one value from every provider and writes the
 * values in three layers. Eight shared fields go through BaseFragment_MembersInjector. An
 * AnalyticsHelper goes through ComposeFragment_MembersInjector. The fragment's own
 * statementsRepository and resourceProvider fields are set through the two static setters here.
 */
package com.welronor.mysynchrony.statements;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PdfLoaderFragment_MembersInjector implements MembersInjector<PdfLoaderFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * A separate AnalyticsHelper source for the field that ComposeFragment_MembersInjector sets. It
   * shares a type with analyticsHelperProvider, so only the constructor's argument order decides
   * which field each one feeds.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider2;

  private Provider<StatementsRepository> statementsRepositoryProvider;

  /**
   * A Dagger provider whose get yields the ResourceProvider stored in the fragment's field of the
   * same name.
   */
  private Provider<ResourceProvider> resourceProvider;

  /**
   * The constructor is public and stores the eleven providers as given; no values are fetched yet.
   */
  public PdfLoaderFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2,
      Provider<StatementsRepository> statementsRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.analyticsHelperProvider2 = analyticsHelperProvider2;
    this.statementsRepositoryProvider = statementsRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Base-class fields come first, then the ComposeFragment field, then the fragment's own two. A
   * throw from any get leaves the later fields unassigned.
   */
  @Override
  public void injectMembers(PdfLoaderFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Uses analyticsHelperProvider2, not the provider used just above for the BaseFragment field.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider2.get());
    injectStatementsRepository(instance, statementsRepositoryProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * Assigns statementsRepository alone and reads nothing from the fragment.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.statements.PdfLoaderFragment.statementsRepository")
  public static void injectStatementsRepository(PdfLoaderFragment instance,
      StatementsRepository statementsRepository) {
    instance.statementsRepository = statementsRepository;
  }

  /**
   * Assigns resourceProvider alone, the last write in the injection order.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.statements.PdfLoaderFragment.resourceProvider")
  public static void injectResourceProvider(PdfLoaderFragment instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
