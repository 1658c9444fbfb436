/*
 * Supplies OneRingCustomerRepository instances over a OneRing. create stores the provider behind a
 * private constructor, and get() resolves a OneRing and constructs a fresh repository each time.
 */
package com.welronor.mysynchrony.data;

import com.welronor.mysynchrony.OneRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OneRingCustomerRepository_Factory implements Factory<OneRingCustomerRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingCustomerRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * The OneRing is fetched right here, so any failure in obtaining it surfaces from this call
   * rather than later inside the repository.
   */
  @Override
  public OneRingCustomerRepository get() {
    return new OneRingCustomerRepository(oneRingProvider.get());
  }

  public static OneRingCustomerRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingCustomerRepository_Factory(oneRingProvider);
  }

  /**
   * Builds the repository from an already resolved OneRing.
   */
  public static OneRingCustomerRepository newOneRingCustomerRepository(OneRing oneRing) {
    return new OneRingCustomerRepository(oneRing);
  }
}
