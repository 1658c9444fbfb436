/*
 * Provides OneRingAuthRepository instances. get() passes the OneRing provider through unresolved,
 * so the repository, not this factory, decides when a OneRing is fetched.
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
public final class OneRingAuthRepository_Factory implements Factory<OneRingAuthRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingAuthRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * Nothing is looked up here; the only work is constructing the repository around the stored
   * provider.
   */
  @Override
  public OneRingAuthRepository get() {
    return new OneRingAuthRepository(oneRingProvider);
  }

  public static OneRingAuthRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingAuthRepository_Factory(oneRingProvider);
  }

  /**
   * Takes a javax.inject.Provider so construction outside this factory can pass any provider of
   * OneRing.
   */
  public static OneRingAuthRepository newOneRingAuthRepository(
      javax.inject.Provider<OneRing> oneRing) {
    return new OneRingAuthRepository(oneRing);
  }
}
