/*
 * Provides OneRingOWCSRepository objects that take a single OneRing. create wraps the provider,
 * and get() resolves it and builds a new repository per call.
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
public final class OneRingOWCSRepository_Factory implements Factory<OneRingOWCSRepository> {
  private final Provider<OneRing> oneRingProvider;

  private OneRingOWCSRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * This factory keeps no instance, so repeated calls create distinct repositories unless
   * something outside wraps the factory.
   */
  @Override
  public OneRingOWCSRepository get() {
    return new OneRingOWCSRepository(oneRingProvider.get());
  }

  public static OneRingOWCSRepository_Factory create(Provider<OneRing> oneRingProvider) {
    return new OneRingOWCSRepository_Factory(oneRingProvider);
  }

  /**
   * Constructs directly from a OneRing value, bypassing the provider.
   */
  public static OneRingOWCSRepository newOneRingOWCSRepository(OneRing oneRing) {
    return new OneRingOWCSRepository(oneRing);
  }
}
