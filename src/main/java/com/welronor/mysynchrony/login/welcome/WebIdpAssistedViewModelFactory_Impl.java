/*
 * Implements WebIdpAssistedViewModelFactory by forwarding each create call to
 * WebIdpViewModel_Factory.get, which adds the injected dependencies to the two call-time
 * arguments. createFactoryProvider wraps a single instance of this class in an InstanceFactory, so
 * every get() on that provider returns the same object.
 */
package com.welronor.mysynchrony.login.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@DaggerGenerated
public final class WebIdpAssistedViewModelFactory_Impl implements WebIdpAssistedViewModelFactory {
  private final WebIdpViewModel_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains an instance through createFactoryProvider.
   */
  WebIdpAssistedViewModelFactory_Impl(WebIdpViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebIdpViewModel create(RCClientData rcClientData, boolean isReauthorizing) {
    // Both arguments pass through unchanged and in the same order, and each call builds a new
    // WebIdpViewModel.
    return delegateFactory.get(rcClientData, isReauthorizing);
  }

  public static Provider<WebIdpAssistedViewModelFactory> createFactoryProvider(
      WebIdpViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new WebIdpAssistedViewModelFactory_Impl(delegateFactory));
  }
}
