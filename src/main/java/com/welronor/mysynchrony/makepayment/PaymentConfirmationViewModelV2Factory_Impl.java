/*
 * Adapts PaymentConfirmationViewModel_Factory to the PaymentConfirmationViewModelV2Factory
 * interface. create(makePaymentInfo, finalPaymentDateValue) forwards both runtime values to the
 * delegate's createViewModel, which adds the injected repository and session. The static create
 * wraps one Impl in an InstanceFactory, so every consumer of that provider shares the same
 * adapter.
 */
package com.welronor.mysynchrony.makepayment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class PaymentConfirmationViewModelV2Factory_Impl implements PaymentConfirmationViewModelV2Factory {
  private final PaymentConfirmationViewModel_Factory delegateFactory;

  PaymentConfirmationViewModelV2Factory_Impl(
      PaymentConfirmationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentConfirmationViewModel create(MakePaymentInfo makePaymentInfo,
      String finalPaymentDateValue) {
    return delegateFactory.createViewModel(makePaymentInfo, finalPaymentDateValue);
  }

  public static Provider<PaymentConfirmationViewModelV2Factory> create(
      PaymentConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentConfirmationViewModelV2Factory_Impl(delegateFactory));
  }
}
