/*
 * Fills the injected fields of a MakePaymentFragment from ten Dagger providers. injectMembers
 * first sets the eight base fragment fields through BaseFragment_MembersInjector. It then sets the
 * compose fragment's analytics helper through ComposeFragment_MembersInjector, and last the
 * fragment's own viewModelFactory through the local static setter. Every provider is resolved on
 * each injectMembers call, so injecting the same fragment twice asks each provider again and
 * overwrites the fields.
 */
package com.welronor.mysynchrony.makepayment;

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
public final class MakePaymentFragment_MembersInjector implements MembersInjector<MakePaymentFragment> {
  /**
   * Providers are held instead of values, so each injection gets whatever the binding yields at
   * that moment.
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
   * A second AnalyticsHelper provider, separate from analyticsHelperProvider because it feeds the
   * compose fragment's field rather than the base one. Whether the two yield the same object
   * depends on their bindings.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the ten providers as given. None is checked, so a null provider fails only when
   * injectMembers calls get() on it.
   */
  public MakePaymentFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface. The
   * argument order is the order in which injectMembers applies the providers.
   */
  public static MembersInjector<MakePaymentFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MakePaymentFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MakePaymentFragment instance) {
    // Base fields are written before the compose field and the fragment's own field. If a provider
    // throws, the fields set before it stay set and the later ones remain unset.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.MakePaymentFragment.viewModelFactory")
  public static void injectViewModelFactory(MakePaymentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any earlier value; a null factory is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
