/*
 * Fills the injectable fields of an AddBankFragment from eleven providers handed in at
 * construction. injectMembers writes eight fields through BaseFragment_MembersInjector's static
 * setters. It then sets three of the fragment's own fields through this class: the payment account
 * repository, the view model factory and an analytics helper. No ComposeFragment_MembersInjector
 * step runs here. Each call to injectMembers asks every provider again, so one injector can serve
 * many fragments.
 */
package com.welronor.mysynchrony.addbank.view;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.PaymentAccountRepository;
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
public final class AddBankFragment_MembersInjector implements MembersInjector<AddBankFragment> {
  private Provider<AnalyticsHandler> analyticsHandlerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PushNotificationManager> pushNotificationManagerProvider;

  private Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider;

  private Provider<Syf> syfProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Session> sessionProvider;

  private Provider<FeatureStore> featureStoreProvider;

  private Provider<PaymentAccountRepository> paymentAccountRepositoryProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Second AnalyticsHelper source. It fills AddBankFragment's own analyticsHelper field, whereas
   * analyticsHelperProvider fills the one set by BaseFragment_MembersInjector.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider2;

  /**
   * Public constructor that stores the providers without calling them. The two AnalyticsHelper
   * parameters must keep their order, or the base and fragment fields would swap sources while
   * still compiling.
   */
  public AddBankFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PushNotificationManager> pushNotificationManagerProvider,
      Provider<OneTrustSDkEventHandler> oneTrustEventHandlerProvider, Provider<Syf> syfProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<Session> sessionProvider,
      Provider<FeatureStore> featureStoreProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider2) {
    this.analyticsHandlerProvider = analyticsHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    this.oneTrustEventHandlerProvider = oneTrustEventHandlerProvider;
    this.syfProvider = syfProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.paymentAccountRepositoryProvider = paymentAccountRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsHelperProvider2 = analyticsHelperProvider2;
  }

  @Override
  public void injectMembers(AddBankFragment instance) {
    // Base fields come first, then the fragment's own in repository, factory, helper order. A
    // provider that throws leaves the later fields unset.
    BaseFragment_MembersInjector.injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseFragment_MembersInjector.injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, oneTrustEventHandlerProvider.get());
    BaseFragment_MembersInjector.injectSyf(instance, syfProvider.get());
    BaseFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseFragment_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseFragment_MembersInjector.injectFeatureStore(instance, featureStoreProvider.get());
    injectPaymentAccountRepository(instance, paymentAccountRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider2.get());
  }

  /**
   * Static setter for the fragment's own analyticsHelper field, which the annotation names in
   * full; the field must stay visible to this package for the direct write to compile. The base
   * helper receives a separate get() result, so the fragment holds two AnalyticsHelper references
   * that are the same object only if the binding returns one.
   */
  @InjectedFieldSignature("com.welronor.mysynchrony.addbank.view.AddBankFragment.analyticsHelper")
  public static void injectAnalyticsHelper(AddBankFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.addbank.view.AddBankFragment.paymentAccountRepository")
  public static void injectPaymentAccountRepository(AddBankFragment instance,
      PaymentAccountRepository paymentAccountRepository) {
    instance.paymentAccountRepository = paymentAccountRepository;
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.addbank.view.AddBankFragment.viewModelFactory")
  public static void injectViewModelFactory(AddBankFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
