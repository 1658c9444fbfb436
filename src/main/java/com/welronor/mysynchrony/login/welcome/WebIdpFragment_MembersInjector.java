/*
 * Fills the injectable fields of a WebIdpFragment that already exists, using eleven providers
 * supplied through create or the constructor. injectMembers sets the eight BaseFragment fields,
 * then the ComposeFragment analytics helper, then two fields of the fragment itself:
 * oneTrustHandler and viewModelFactory. The viewModelFactory field receives a
 * WebIdpAssistedViewModelFactory, whose create method takes an RCClientData and a reauthorization
 * flag, rather than a ViewModelProvider.Factory. Each provider's get() runs once per injectMembers
 * call.
 */
package com.welronor.mysynchrony.login.welcome;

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
public final class WebIdpFragment_MembersInjector implements MembersInjector<WebIdpFragment> {
  /**
   * The first eight providers line up, in order, with the BaseFragment setters at the top of
   * injectMembers.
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
   * Feeds the ComposeFragment field. It shares the AnalyticsHelper type with
   * analyticsHelperProvider, so position alone decides which field each provider fills.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * A second OneTrustSDkEventHandler provider. This one fills the fragment's own oneTrustHandler
   * field, while oneTrustEventHandlerProvider fills the BaseFragment field. Because the types are
   * equal, a swapped argument still compiles.
   */
  private Provider<OneTrustSDkEventHandler> webIdpOneTrustEventHandlerProvider;

  /**
   * Its value goes into the fragment's viewModelFactory field, not into a field named after this
   * provider.
   */
  private Provider<WebIdpAssistedViewModelFactory> assistedViewModelFactoryProvider;

  /**
   * Keeps all eleven providers unchecked. A null one fails only when injectMembers calls get() on
   * it.
   */
  public WebIdpFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<OneTrustSDkEventHandler> webIdpOneTrustEventHandlerProvider,
      Provider<WebIdpAssistedViewModelFactory> assistedViewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.webIdpOneTrustEventHandlerProvider = webIdpOneTrustEventHandlerProvider;
    this.assistedViewModelFactoryProvider = assistedViewModelFactoryProvider;
  }

  /**
   * Static equivalent of the constructor. The argument order must be kept, because the two pairs
   * of same-typed providers would compile in either order.
   */
  public static MembersInjector<WebIdpFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<OneTrustSDkEventHandler> webIdpOneTrustEventHandlerProvider,
      Provider<WebIdpAssistedViewModelFactory> assistedViewModelFactoryProvider) {
    return new WebIdpFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider,
        pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider,
        errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, webIdpOneTrustEventHandlerProvider,
        assistedViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WebIdpFragment instance) {
    // Each get() runs before its setter. A throwing provider leaves earlier fields set and later
    // fields as they were.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // The unqualified call resolves to this class's injectOneTrustEventHandler, not to
    // BaseFragment_MembersInjector's, so it writes oneTrustHandler.
    injectOneTrustEventHandler(instance, webIdpOneTrustEventHandlerProvider.get());
    // The assisted factory is set last, after every other field.
    injectAssistedViewModelFactory(instance, assistedViewModelFactoryProvider.get());
  }

  /**
   * Despite the method name, this writes the field oneTrustHandler. A null fragment throws
   * NullPointerException on the assignment.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WebIdpFragment.oneTrustHandler")
  public static void injectOneTrustEventHandler(WebIdpFragment instance,
      OneTrustSDkEventHandler oneTrustHandler) {
    instance.oneTrustHandler = oneTrustHandler;
  }

  /**
   * Stores the assisted factory in the field named viewModelFactory. A null fragment throws
   * NullPointerException.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.login.welcome.WebIdpFragment.viewModelFactory")
  public static void injectAssistedViewModelFactory(WebIdpFragment instance,
      WebIdpAssistedViewModelFactory assistedViewModelFactory) {
    instance.viewModelFactory = assistedViewModelFactory;
  }
}
