/*
 * Implements PaymentAutopayViewModelFactory by forwarding each create call's flag and optional
 * alert list to a PaymentAutopayViewModel_Factory, which adds the session and alerts repository.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification;

import com.welronor.mysynchrony.domain.Alert;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
public final class PaymentAutopayViewModelFactory_Impl implements PaymentAutopayViewModelFactory {
  private final PaymentAutopayViewModel_Factory delegateFactory;

  PaymentAutopayViewModelFactory_Impl(PaymentAutopayViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The arguments are passed by position and unchanged. A null deepLinkAlerts is allowed by the
   * annotation and reaches the view model as null, and a non-null list is passed on as the same
   * reference.
   */
  @Override
  public PaymentAutopayViewModel create(boolean isFromDeeplink,
      @Nullable List<Alert> deepLinkAlerts) {
    return delegateFactory.get(isFromDeeplink, deepLinkAlerts);
  }

  /**
   * InstanceFactory wraps one implementation object, so every get on the returned provider yields
   * the same instance.
   */
  public static Provider<PaymentAutopayViewModelFactory> create(
      PaymentAutopayViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentAutopayViewModelFactory_Impl(delegateFactory));
  }
}
