/*
 * Adapts LegacyBiometricCheckForUSIViewModel_Factory to the
 * LegacyBiometricCheckForUSIViewModelFactory interface. create(useBiometric) passes the flag on to
 * createViewModel. The static create wraps one Impl in InstanceFactory, so that provider returns
 * the same Impl every time, while each create call still builds a new view model.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class LegacyBiometricCheckForUSIViewModelFactory_Impl implements LegacyBiometricCheckForUSIViewModelFactory {
  private final LegacyBiometricCheckForUSIViewModel_Factory delegateFactory;

  LegacyBiometricCheckForUSIViewModelFactory_Impl(
      LegacyBiometricCheckForUSIViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LegacyBiometricCheckForUSIViewModel create(boolean useBiometric) {
    return delegateFactory.createViewModel(useBiometric);
  }

  public static Provider<LegacyBiometricCheckForUSIViewModelFactory> create(
      LegacyBiometricCheckForUSIViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LegacyBiometricCheckForUSIViewModelFactory_Impl(delegateFactory));
  }
}
