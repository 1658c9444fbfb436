/*
 * Adapts ReviewAutopayViewModel_Factory to the ReviewAutopayAssistedViewModelFactory interface.
 * create passes the caller's AutopayInfo to createViewModel. The static create returns an
 * InstanceFactory holding one adapter, so every get on that provider yields the same object.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ReviewAutopayAssistedViewModelFactory_Impl implements ReviewAutopayAssistedViewModelFactory {
  private final ReviewAutopayViewModel_Factory delegateFactory;

  ReviewAutopayAssistedViewModelFactory_Impl(
      ReviewAutopayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReviewAutopayViewModel create(AutopayInfo autopayInfo) {
    return delegateFactory.createViewModel(autopayInfo);
  }

  public static Provider<ReviewAutopayAssistedViewModelFactory> create(
      ReviewAutopayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReviewAutopayAssistedViewModelFactory_Impl(delegateFactory));
  }
}
