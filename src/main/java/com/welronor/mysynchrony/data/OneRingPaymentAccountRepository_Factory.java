/*
 * Builds OneRingPaymentAccountRepository objects from two dependencies, a OneRing and a
 * ResourceProvider. create keeps a provider for each, and get() resolves the OneRing, then the
 * ResourceProvider, and passes them to the constructor in that order.
 */
package com.welronor.mysynchrony.data;

import com.welronor.mysynchrony.OneRing;
import com.welronor.mysynchrony.utils.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OneRingPaymentAccountRepository_Factory
    implements Factory<OneRingPaymentAccountRepository> {
  private final Provider<OneRing> oneRingProvider;

  /**
   * Holds a provider of ResourceProvider values, not a ResourceProvider itself, so get() has to
   * call its get() before the value can be used.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private OneRingPaymentAccountRepository_Factory(Provider<OneRing> oneRingProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.oneRingProvider = oneRingProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Both values are fetched on every call, so each new repository sees whatever the two providers
   * return at that time.
   */
  @Override
  public OneRingPaymentAccountRepository get() {
    return new OneRingPaymentAccountRepository(oneRingProvider.get(), resourceProvider.get());
  }

  public static OneRingPaymentAccountRepository_Factory create(Provider<OneRing> oneRingProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new OneRingPaymentAccountRepository_Factory(oneRingProvider, resourceProvider);
  }

  /**
   * Direct construction from values already resolved, in the same OneRing-then-ResourceProvider
   * order as get().
   */
  public static OneRingPaymentAccountRepository newOneRingPaymentAccountRepository(
      OneRing oneRing, ResourceProvider resourceProvider) {
    return new OneRingPaymentAccountRepository(oneRing, resourceProvider);
  }
}
