/*
 * Fills the injected fields of a ReviewPaymentFragment from eleven Dagger providers. injectMembers
 * writes the eight base fragment fields through BaseFragment_MembersInjector, then the compose
 * analytics helper through ComposeFragment_MembersInjector. It then writes the fragment's own two
 * fields: a general ViewModelProvider.Factory and a ReviewPaymentAssistedViewModelFactory whose
 * create takes a MakePaymentInfo. Both factories are set on every injection, and every provider is
 * resolved again on each injectMembers call.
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
public final class ReviewPaymentFragment_MembersInjector implements MembersInjector<ReviewPaymentFragment> {
  /**
   * Stored as providers, so no value is fetched until injectMembers runs.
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
   * A separate AnalyticsHelper provider for the compose fragment's field. It is independent of
   * analyticsHelperProvider, and whether both yield the same object depends on their bindings.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * A general view model factory, independent of the assisted one below. Both are always injected,
   * so after a complete injection neither field is left unset.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * When bound through ReviewPaymentAssistedViewModelFactory_Impl.create, each get() returns the
   * same Impl held by InstanceFactory.
   */
  private Provider<ReviewPaymentAssistedViewModelFactory> assistedViewModelFactoryProvider;

  /**
   * Takes eleven providers and checks none of them, so a null provider surfaces as a
   * NullPointerException inside injectMembers.
   */
  public ReviewPaymentFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReviewPaymentAssistedViewModelFactory> assistedViewModelFactoryProvider) {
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
    this.assistedViewModelFactoryProvider = assistedViewModelFactoryProvider;
  }

  /**
   * Exposes the injector as MembersInjector; the argument order matches the order in which
   * injectMembers applies the providers.
   */
  public static MembersInjector<ReviewPaymentFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ReviewPaymentAssistedViewModelFactory> assistedViewModelFactoryProvider) {
    return new ReviewPaymentFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, viewModelFactoryProvider, assistedViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ReviewPaymentFragment instance) {
    // Base fields are written first, the compose field next, and the fragment's own fields last.
    // If a provider throws, the writes before it remain and the rest are skipped.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // The general factory is written before the assisted one. Neither depends on the other, so the
    // order matters only if a provider throws.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAssistedViewModelFactory(instance, assistedViewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.ReviewPaymentFragment.viewModelFactory")
  public static void injectViewModelFactory(ReviewPaymentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write that replaces any earlier value; null is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.ReviewPaymentFragment.assistedViewModelFactory")
  public static void injectAssistedViewModelFactory(ReviewPaymentFragment instance,
      ReviewPaymentAssistedViewModelFactory assistedViewModelFactory) {
    // Stores only the factory; no ReviewPaymentViewModel is built until its create method is
    // called with a MakePaymentInfo.
    instance.assistedViewModelFactory = assistedViewModelFactory;
  }
}
