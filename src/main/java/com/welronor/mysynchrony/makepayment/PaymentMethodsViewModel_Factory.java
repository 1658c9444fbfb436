/*
 * Supplies PaymentMethodsViewModel instances for Dagger from six providers, including a list of
 * payment methods and an optional selected method. get() resolves every provider on each call and
 * forwards the values to newInstance, whose argument order matches the constructor. create is the
 * entry point that builds the factory. newInstance accepts a null selected method, so that
 * provider may yield null without failing here.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.data.PaymentAccountRepository;
import com.welronor.mysynchrony.domain.PaymentMethod;
import com.welronor.mysynchrony.makepayment.autopay.AutoPayPaymentMethodAnalytics;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentMethodsViewModel_Factory implements Factory<PaymentMethodsViewModel> {
  /**
   * Held as providers, so nothing is resolved until get(); the constructor is the only place shown
   * that assigns them.
   */
  private Provider<PaymentAccountRepository> paymentAccountRepositoryProvider;

  private Provider<Session> sessionProvider;

  private Provider<ResourceProvider> resourceProvider;

  /**
   * The list is passed on as the provider returns it. This factory neither copies nor checks it,
   * so an empty list reaches the view model unchanged.
   */
  private Provider<List<PaymentMethod>> paymentMethodsProvider;

  private Provider<PaymentMethod> selectedPaymentMethodProvider;

  private Provider<AutoPayPaymentMethodAnalytics> analyticsProvider;

  private PaymentMethodsViewModel_Factory(
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<Session> sessionProvider, Provider<ResourceProvider> resourceProvider,
      Provider<List<PaymentMethod>> paymentMethodsProvider,
      Provider<PaymentMethod> selectedPaymentMethodProvider,
      Provider<AutoPayPaymentMethodAnalytics> analyticsProvider) {
    this.paymentAccountRepositoryProvider = paymentAccountRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.resourceProvider = resourceProvider;
    this.paymentMethodsProvider = paymentMethodsProvider;
    this.selectedPaymentMethodProvider = selectedPaymentMethodProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PaymentMethodsViewModel_Factory create(
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider,
      Provider<Session> sessionProvider, Provider<ResourceProvider> resourceProvider,
      Provider<List<PaymentMethod>> paymentMethodsProvider,
      Provider<PaymentMethod> selectedPaymentMethodProvider,
      Provider<AutoPayPaymentMethodAnalytics> analyticsProvider) {
    return new PaymentMethodsViewModel_Factory(paymentAccountRepositoryProvider, sessionProvider, resourceProvider, paymentMethodsProvider, selectedPaymentMethodProvider, analyticsProvider);
  }

  /**
   * Returns a new view model on every call. If any provider throws, the view model is not created.
   */
  @Override
  public PaymentMethodsViewModel get() {
    return newInstance(paymentAccountRepositoryProvider.get(), sessionProvider.get(), resourceProvider.get(), paymentMethodsProvider.get(), selectedPaymentMethodProvider.get(), analyticsProvider.get());
  }

  public static PaymentMethodsViewModel newInstance(
      PaymentAccountRepository paymentAccountRepository, Session session,
      ResourceProvider resourceProvider, List<PaymentMethod> paymentMethods,
      @Nullable PaymentMethod selectedPaymentMethod, AutoPayPaymentMethodAnalytics analytics) {
    return new PaymentMethodsViewModel(paymentAccountRepository, session, resourceProvider, paymentMethods, selectedPaymentMethod, analytics);
  }
}
