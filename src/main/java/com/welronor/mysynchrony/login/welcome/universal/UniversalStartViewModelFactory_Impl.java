/*
 * Adapts UniversalStartViewModel_Factory to UniversalStartViewModelFactory. create passes the
 * USINavigation event on to createViewModel. The static create wraps one Impl in InstanceFactory,
 * so that provider always returns the same Impl, and each create call builds a new view model.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class UniversalStartViewModelFactory_Impl implements UniversalStartViewModelFactory {
  private final UniversalStartViewModel_Factory delegateFactory;

  UniversalStartViewModelFactory_Impl(UniversalStartViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UniversalStartViewModel create(USINavigation navigationEvent) {
    return delegateFactory.createViewModel(navigationEvent);
  }

  public static Provider<UniversalStartViewModelFactory> create(
      UniversalStartViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UniversalStartViewModelFactory_Impl(delegateFactory));
  }
}
