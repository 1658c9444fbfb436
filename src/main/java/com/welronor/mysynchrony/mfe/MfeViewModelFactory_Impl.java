/*
 * Adapts MfeViewModel_Factory to the MfeViewModelFactory interface, so callers can supply
 * MfeDetails when they need a view model. The static create wraps one adapter in an
 * InstanceFactory, whose provider returns that same adapter each time. Each create(mfeDetails)
 * call forwards to the delegate's createViewModel.
 */
package com.welronor.mysynchrony.mfe;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MfeViewModelFactory_Impl implements MfeViewModelFactory {
  private final MfeViewModel_Factory delegateFactory;

  MfeViewModelFactory_Impl(MfeViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MfeViewModel create(MfeDetails mfeDetails) {
    return delegateFactory.createViewModel(mfeDetails);
  }

  public static Provider<MfeViewModelFactory> create(MfeViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MfeViewModelFactory_Impl(delegateFactory));
  }
}
