/*
 * Fills a contact us fragment's injected fields from ten Dagger providers. Providers arrive once
 * through the constructor or create. Every injectMembers call then pulls one value from each
 * provider and writes it into the fragment. It starts with eight fields declared on the base
 * fragment, then the compose fragment's analytics helper, then the view model factory declared on
 * this fragment. Because only providers are stored, one injector can serve any number of fragment
 * instances.
 */
package com.welronor.mysynchrony.contactus;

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
public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  /**
   * The first eight providers feed fields that the fragment inherits from its base fragment.
   */
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfSdkProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * Separate from analyticsHelperProvider although both yield AnalyticsHelper: this one fills the
   * compose fragment's field, the other fills the base fragment's.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContactUsFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfSdkProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfSdkProvider = syfSdkProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.composeAnalyticsHelperProvider = composeAnalyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor. Two parameters share a type,
   * so a swapped pair would compile and put each helper in the other's field.
   */
  public static MembersInjector<ContactUsFragment> create(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfSdkProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContactUsFragment_MembersInjector(analyticsHandlerProvider, analyticsHelperProvider,
        pushNotificationManagerProvider, oneTrustEventHandlerProvider, syfSdkProvider,
        errorHandlerProvider, sessionProvider, featureStoreProvider, composeAnalyticsHelperProvider,
        viewModelFactoryProvider);
  }

  /**
   * A direct field write, so the fragment's viewModelFactory is not private. It can be used alone
   * to set only this field.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.contactus.ContactUsFragment.viewModelFactory")
  public static void injectViewModelFactory(ContactUsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Delegates the inherited fields to the base and compose injectors rather than setting them
   * here, then sets the field declared on this fragment.
   */
  @Override
  public void injectMembers(ContactUsFragment instance) {
    // Provider calls happen in the written order, one each. A provider that throws stops injection
    // with the earlier fields already assigned.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfSdkProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // Set last, so the fragment must not read its factory until injectMembers has returned.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
