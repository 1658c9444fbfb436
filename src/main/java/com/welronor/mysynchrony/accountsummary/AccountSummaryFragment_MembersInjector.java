/*
 * Fills every injectable field of an AccountSummaryFragment from eleven providers that are stored
 * when the injector is built. injectMembers asks each provider for a value only at the moment it
 * runs, then hands the value to a static setter. The first eight values go through
 * BaseFragment_MembersInjector, one goes through ComposeFragment_MembersInjector, and the last two
 * go through this class's own setters. Whether a call gets a fresh or a shared object depends on
 * how each provider is bound, not on this class.
 */
package com.welronor.mysynchrony.accountsummary;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.navigation.DeepLinkHandler;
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
@QualifierMetadata({
    
})
public final class AccountSummaryFragment_MembersInjector implements MembersInjector<AccountSummaryFragment> {
  // Each provider field is assigned only in the constructor and read only in injectMembers. None
  // is checked for null, so a null provider first fails there with a NullPointerException when get
  // is called on it.
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  // This is a second Provider<AnalyticsHelper>, kept apart from analyticsHelperProvider. It feeds
  // the AnalyticsHelper field set through ComposeFragment_MembersInjector, so the base-level and
  // compose-level fields may hold the same object or different ones, depending on the bindings.
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  private Provider<DeepLinkHandler> deepLinkHandlerProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Two parameters share the type Provider<AnalyticsHelper>. Swapping them still compiles but
  // routes each helper to the wrong field, so the argument order must stay in step with create and
  // with the field names.
  public AccountSummaryFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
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
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static entry point that returns the MembersInjector interface. It passes the providers to the
  // constructor in the same order they were received.
  public static MembersInjector<AccountSummaryFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AccountSummaryFragment_MembersInjector(analyticsHandlerProvider,
        analyticsHelperProvider, pushNotificationManagerProvider, oneTrustEventHandlerProvider,
        syfProvider, errorHandlerProvider, sessionProvider, featureStoreProvider,
        composeAnalyticsHelperProvider, deepLinkHandlerProvider, viewModelFactoryProvider);
  }

  // Writes straight to the fragment's field, so that field must be visible from this package. The
  // annotation string names the exact field being set, and whatever value arrives, null included,
  // is stored unchanged.
  @InjectedFieldSignature("com.welronor.mysynchrony.accountsummary.AccountSummaryFragment.deepLinkHandler")
  public static void injectDeepLinkHandler(AccountSummaryFragment instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  // Same direct field write as the deep link setter, here for the ViewModelProvider.Factory the
  // fragment uses to obtain its view model.
  @InjectedFieldSignature("com.welronor.mysynchrony.accountsummary.AccountSummaryFragment.viewModelFactory")
  public static void injectViewModelFactory(AccountSummaryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The fields are set in a fixed order: base-fragment fields first, then the compose-level
  // helper, then the fragment's own two fields. If a provider throws partway through, every field
  // set before it stays set and the ones after it are left untouched.
  @Override
  public void injectMembers(AccountSummaryFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    // The compose-level helper comes from its own provider, not from analyticsHelperProvider, even
    // though the type is the same.
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // The fragment's own fields are set last, after both superclass-level injectors have run.
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
