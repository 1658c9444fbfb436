/*
 * Implements FreezeCardAssistedViewModelFactory by forwarding the two booleans of each create call
 * to a FreezeCardViewModel_Factory, which supplies the injected dependencies and builds the view
 * model.
 */
package com.welronor.mysynchrony.accountsummary.accountservices;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class FreezeCardAssistedViewModelFactory_Impl implements FreezeCardAssistedViewModelFactory {
  private final FreezeCardViewModel_Factory delegateFactory;

  FreezeCardAssistedViewModelFactory_Impl(FreezeCardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The arguments are passed by position, so unfreezeContent becomes the delegate's isUnfreeze and
   * assistedAnalytics becomes isAssisted.
   */
  @Override
  public FreezeCardViewModel create(boolean unfreezeContent, boolean assistedAnalytics) {
    return delegateFactory.get(unfreezeContent, assistedAnalytics);
  }

  /**
   * InstanceFactory wraps a single implementation object, so every get on the returned provider
   * yields that same instance.
   */
  public static Provider<FreezeCardAssistedViewModelFactory> create(
      FreezeCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FreezeCardAssistedViewModelFactory_Impl(delegateFactory));
  }
}
