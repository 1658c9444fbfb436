/*
 * Provides OneRingAccountRepository instances. Unlike the factories that resolve first, get()
 * hands the repository the OneRing provider itself instead of a OneRing value.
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
public final class OneRingAccountRepository_Factory implements Factory<OneRingAccountRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingAccountRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * This method never calls get() on the provider, so whether and when a OneRing is obtained is
   * left to the repository.
   */
  @Override
  public OneRingAccountRepository get() {
    return new OneRingAccountRepository(oneRingProvider);
  }

  public static OneRingAccountRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingAccountRepository_Factory(oneRingProvider);
  }

  /**
   * Accepts any javax.inject.Provider, so a caller can supply its own source of OneRing.
   */
  public static OneRingAccountRepository newOneRingAccountRepository(
      javax.inject.Provider<OneRing> oneRing) {
    return new OneRingAccountRepository(oneRing);
  }
}
