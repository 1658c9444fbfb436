/*
 * Injects an AutopayEnrollConfirmationFragment from eleven providers, because the fragment holds
 * two view-model factories. One is an AutopayEnrollConfirmationViewModelFactory for view models
 * that take an AutopayInfo; the other is a plain ViewModelProvider.Factory. Inherited fields go
 * through BaseFragment_MembersInjector and ComposeFragment_MembersInjector, and this class writes
 * both factory fields itself. The constructor only records the providers, and every value is
 * fetched inside injectMembers.
 */
package com.welronor.mysynchrony.makepayment.autopay;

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

/**
 * Sets AutopayEnrollConfirmationFragment's fields. The BaseFragment ones go first, then the
 * ComposeFragment analytics helper, then the fragment's own assistedViewModelFactory and viewModelFactory.
 */
@QualifierMetadata
@DaggerGenerated
public final class AutopayEnrollConfirmationFragment_MembersInjector implements MembersInjector<AutopayEnrollConfirmationFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  /**
   * A second AnalyticsHelper provider, used only for the ComposeFragment_MembersInjector write. It
   * sits next to analyticsHelperProvider with the same type, so the two are easy to confuse when
   * editing.
   */
  private Provider<AnalyticsHelper> composeAnalyticsHelperProvider;

  /**
   * Yields the assisted factory, whose create takes an AutopayInfo.
   * AutopayEnrollConfirmationViewModelFactory_Impl in this package implements that interface by
   * forwarding to AutopayEnrollConfirmationViewModel_Factory.createViewModel.
   */
  private Provider<AutopayEnrollConfirmationViewModelFactory> autopayEnrollConfirmationViewModelFactoryProvider;

  /**
   * Supplies the ordinary ViewModelProvider.Factory. It is independent of the assisted factory and
   * is fetched separately.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * This class has no static create, so instances come from this public constructor, which records
   * the eleven providers in parameter order and calls none of them. Two parameters share the type
   * Provider<AnalyticsHelper>, so swapping them compiles but injects each helper into the wrong
   * field.
   */
  public AutopayEnrollConfirmationFragment_MembersInjector(
      Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<AnalyticsHelper> composeAnalyticsHelperProvider,
      Provider<AutopayEnrollConfirmationViewModelFactory> autopayEnrollConfirmationViewModelFactoryProvider,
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
    this.autopayEnrollConfirmationViewModelFactoryProvider = autopayEnrollConfirmationViewModelFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Inherited fields are written first, then assistedViewModelFactory, then viewModelFactory. Neither of
   * the fragment's own fields holds a value until this method has returned. Each call re-reads
   * every provider and overwrites earlier values.
   */
  @Override
  public void injectMembers(AutopayEnrollConfirmationFragment instance) {
    // Each get happens just before its write. A provider that throws leaves every later field,
    // including both factory fields, untouched on this call.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, composeAnalyticsHelperProvider.get());
    // If the assisted factory provider fails, viewModelFactory is not written either, since its
    // write comes after this line.
    injectAssistedViewModelFactory(instance, autopayEnrollConfirmationViewModelFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Both own fields are written directly by this class, so assistedViewModelFactory and viewModelFactory
   * must stay accessible within this package.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationFragment.assistedViewModelFactory")
  public static void injectAssistedViewModelFactory(AutopayEnrollConfirmationFragment instance,
      AutopayEnrollConfirmationViewModelFactory assistedViewModelFactory) {
    instance.assistedViewModelFactory = assistedViewModelFactory;
  }

  /**
   * Same pattern as injectAssistedViewModelFactory. The signature string identifies the
   * viewModelFactory field and must follow any rename.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.autopay.AutopayEnrollConfirmationFragment.viewModelFactory")
  public static void injectViewModelFactory(AutopayEnrollConfirmationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
