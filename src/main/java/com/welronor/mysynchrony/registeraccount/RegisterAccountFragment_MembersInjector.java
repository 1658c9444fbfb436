/*
 * Fills the injectable fields of a RegisterAccountFragment from eleven Dagger providers. The
 * providers arrive once, through create or the constructor, and are kept; each injectMembers call
 * asks every one for a value and writes it into the fragment. Values go in three layers: eight
 * through BaseFragment_MembersInjector, one through ComposeFragment_MembersInjector, and two
 * through this class's own setters for oneTrustHandler and viewModelFactory. The fragment thus
 * gets an AnalyticsHelper twice and a OneTrustSDkEventHandler twice, each time from a separate
 * provider.
 */
package com.welronor.mysynchrony.registeraccount;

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
public final class RegisterAccountFragment_MembersInjector implements MembersInjector<RegisterAccountFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Second AnalyticsHelper source, used only for the field set through
   * ComposeFragment_MembersInjector. It is separate from analyticsHelperProvider, so the two
   * fields hold the same object only if the bindings behind both providers yield it.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider2;

  /**
   * Feeds the fragment's own oneTrustHandler field, apart from the inherited field that
   * oneTrustEventHandlerProvider fills.
   */
  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider2;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them. Nothing is fetched until injectMembers.
   */
  public RegisterAccountFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider2,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.analyticsHelperProvider2 = analyticsHelperProvider2;
    this.oneTrustEventHandlerProvider2 = oneTrustEventHandlerProvider2;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Argument order matters here. analyticsHelperProvider shares a type with
   * analyticsHelperProvider2, and oneTrustEventHandlerProvider shares one with
   * oneTrustEventHandlerProvider2, so swapping either pair still compiles but sends each value to
   * the other field.
   */
  public static MembersInjector<RegisterAccountFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider2,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegisterAccountFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider, analyticsHelperProvider2, oneTrustEventHandlerProvider2, viewModelFactoryProvider);
  }

  /**
   * Sets fields from the base class downward: BaseFragment's eight, then ComposeFragment's
   * AnalyticsHelper, then this fragment's two. A throw from any get leaves the earlier fields set
   * and the later ones unassigned.
   */
  @Override
  public void injectMembers(RegisterAccountFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // Uses the second AnalyticsHelper provider, not the one just used for the BaseFragment field.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider2.get());
    // injectEventHandler writes the field oneTrustHandler, so its name does not match the field.
    injectEventHandler(instance, oneTrustEventHandlerProvider2.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so the field can be assigned without an injector instance; nothing else on
   * the fragment is touched.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.registeraccount.RegisterAccountFragment.oneTrustHandler")
  public static void injectEventHandler(RegisterAccountFragment instance,
      OneTrustSDkEventHandler eventHandler) {
    instance.oneTrustHandler = eventHandler;
  }

  /**
   * Writes only viewModelFactory, the last field in the injection order.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.registeraccount.RegisterAccountFragment.viewModelFactory")
  public static void injectViewModelFactory(RegisterAccountFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
