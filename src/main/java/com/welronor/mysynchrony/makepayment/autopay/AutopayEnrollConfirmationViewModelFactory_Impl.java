/*
 * Adapts AutopayEnrollConfirmationViewModel_Factory to the
 * AutopayEnrollConfirmationViewModelFactory interface. create(AutopayInfo) forwards straight to
 * createViewModel. The static create wraps a single adapter in an InstanceFactory, whose get
 * returns that same adapter object every time.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class AutopayEnrollConfirmationViewModelFactory_Impl implements AutopayEnrollConfirmationViewModelFactory {
  private final AutopayEnrollConfirmationViewModel_Factory delegateFactory;

  /**
   * Package-private, so code outside the package gets the adapter only through the static create.
   */
  AutopayEnrollConfirmationViewModelFactory_Impl(
      AutopayEnrollConfirmationViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutopayEnrollConfirmationViewModel create(AutopayInfo autopayInfo) {
    return delegateFactory.createViewModel(autopayInfo);
  }

  public static Provider<AutopayEnrollConfirmationViewModelFactory> create(
      AutopayEnrollConfirmationViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AutopayEnrollConfirmationViewModelFactory_Impl(delegateFactory));
  }
}
