/*
 * Adapts ReviewPaymentViewModel_Factory to the ReviewPaymentAssistedViewModelFactory interface by
 * passing the MakePaymentInfo from create(info) unchanged to the delegate's createViewModel. The
 * static create wraps a single Impl in an InstanceFactory, so the provider returns that same
 * adapter on every get().
 */
package com.welronor.mysynchrony.makepayment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ReviewPaymentAssistedViewModelFactory_Impl implements ReviewPaymentAssistedViewModelFactory {
  private final ReviewPaymentViewModel_Factory delegateFactory;

  ReviewPaymentAssistedViewModelFactory_Impl(ReviewPaymentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReviewPaymentViewModel create(MakePaymentInfo info) {
    return delegateFactory.createViewModel(info);
  }

  public static Provider<ReviewPaymentAssistedViewModelFactory> create(
      ReviewPaymentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReviewPaymentAssistedViewModelFactory_Impl(delegateFactory));
  }
}
