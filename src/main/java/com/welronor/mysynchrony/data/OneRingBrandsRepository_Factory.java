/*
 * Builds OneRingBrandsRepository objects from one OneRing dependency. create keeps the provider,
 * and get() resolves a OneRing on each call and passes it to a new repository.
 */
package com.welronor.mysynchrony.data;

import com.welronor.mysynchrony.OneRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class OneRingBrandsRepository_Factory implements Factory<OneRingBrandsRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingBrandsRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * Every call yields a separate repository; this factory caches neither the repository nor the
   * OneRing.
   */
  @Override
  public OneRingBrandsRepository get() {
    return new OneRingBrandsRepository(oneRingProvider.get());
  }

  public static OneRingBrandsRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingBrandsRepository_Factory(oneRingProvider);
  }

  /**
   * Direct constructor call for a OneRing that is already resolved.
   */
  public static OneRingBrandsRepository newOneRingBrandsRepository(OneRing oneRing) {
    return new OneRingBrandsRepository(oneRing);
  }
}
