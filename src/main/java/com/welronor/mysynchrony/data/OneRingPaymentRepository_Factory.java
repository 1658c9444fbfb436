/*
 * Supplies OneRingPaymentRepository instances built on one OneRing. create stores the provider,
 * and each get() resolves a OneRing and constructs a new repository with it.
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
public final class OneRingPaymentRepository_Factory implements Factory<OneRingPaymentRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingPaymentRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * No state survives between calls; each call returns a separate repository around a freshly
   * obtained OneRing.
   */
  @Override
  public OneRingPaymentRepository get() {
    return new OneRingPaymentRepository(oneRingProvider.get());
  }

  public static OneRingPaymentRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingPaymentRepository_Factory(oneRingProvider);
  }

  /**
   * Same construction as get(), for a OneRing already resolved.
   */
  public static OneRingPaymentRepository newOneRingPaymentRepository(OneRing oneRing) {
    return new OneRingPaymentRepository(oneRing);
  }
}
