/*
 * Supplies FreezeCardRepositoryImpl instances: create wraps a OneRing provider, and each get()
 * resolves a OneRing and builds a new repository through newFreezeCardRepositoryImpl.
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
public final class FreezeCardRepositoryImpl_Factory implements Factory<FreezeCardRepositoryImpl> {
  private final Provider<OneRing> oneRingProvider;

  private FreezeCardRepositoryImpl_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * No instance is kept here, so any reuse across calls depends on how this factory is wrapped.
   */
  @Override
  public FreezeCardRepositoryImpl get() {
    return newFreezeCardRepositoryImpl(oneRingProvider.get());
  }

  public static FreezeCardRepositoryImpl_Factory create(Provider<OneRing> oneRingProvider) {
    return new FreezeCardRepositoryImpl_Factory(oneRingProvider);
  }

  /**
   * Builds the repository from a OneRing that is already resolved, without going through a
   * provider.
   */
  public static FreezeCardRepositoryImpl newFreezeCardRepositoryImpl(OneRing oneRing) {
    return new FreezeCardRepositoryImpl(oneRing);
  }
}
