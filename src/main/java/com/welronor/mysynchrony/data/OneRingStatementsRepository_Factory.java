/*
 * Provides OneRingStatementsRepository instances. get() hands over the OneRing provider unresolved
 * instead of a OneRing value, leaving the timing and number of lookups to the repository.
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
public final class OneRingStatementsRepository_Factory
    implements Factory<OneRingStatementsRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingStatementsRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * Nothing is resolved here, so this call does not fetch a OneRing.
   */
  @Override
  public OneRingStatementsRepository get() {
    return new OneRingStatementsRepository(oneRingProvider);
  }

  public static OneRingStatementsRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingStatementsRepository_Factory(oneRingProvider);
  }

  /**
   * Takes a javax.inject.Provider, so code building the repository directly must also supply a
   * provider rather than a OneRing value.
   */
  public static OneRingStatementsRepository newOneRingStatementsRepository(
      javax.inject.Provider<OneRing> oneRing) {
    return new OneRingStatementsRepository(oneRing);
  }
}
