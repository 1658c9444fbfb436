/*
 * Supplies OneRingAlertsRepository objects built on a single OneRing. create stores the provider,
 * and every get() pulls a OneRing from it and constructs a new repository.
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
public final class OneRingAlertsRepository_Factory implements Factory<OneRingAlertsRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingAlertsRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * Resolves OneRing at build time, so the repository receives a value, not a provider it could
   * query later.
   */
  @Override
  public OneRingAlertsRepository get() {
    return new OneRingAlertsRepository(oneRingProvider.get());
  }

  public static OneRingAlertsRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingAlertsRepository_Factory(oneRingProvider);
  }

  /**
   * Same construction as get(), for a OneRing already in hand.
   */
  public static OneRingAlertsRepository newOneRingAlertsRepository(OneRing oneRing) {
    return new OneRingAlertsRepository(oneRing);
  }
}
