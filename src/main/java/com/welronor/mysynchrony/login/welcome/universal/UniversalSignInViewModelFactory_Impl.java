/*
 * Adapts UniversalSignInViewModel_Factory to UniversalSignInViewModelFactory. create passes the
 * caller's USILoginParameters on to createViewModel. The static create wraps one Impl in
 * InstanceFactory, so the provider always hands out that same Impl, while each create yields a new
 * view model.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class UniversalSignInViewModelFactory_Impl implements UniversalSignInViewModelFactory {
  private final UniversalSignInViewModel_Factory delegateFactory;

  UniversalSignInViewModelFactory_Impl(UniversalSignInViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UniversalSignInViewModel create(USILoginParameters loginParameters) {
    return delegateFactory.createViewModel(loginParameters);
  }

  public static Provider<UniversalSignInViewModelFactory> create(
      UniversalSignInViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UniversalSignInViewModelFactory_Impl(delegateFactory));
  }
}
