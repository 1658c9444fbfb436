/*
 * Provides LegacyKillSwitchRepository instances backed by a Syf. The private constructor forces
 * callers through create, and get() takes a fresh Syf from the provider each time and wraps it in
 * a new repository.
 */
package com.welronor.mysynchrony.data;

import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegacyKillSwitchRepository_Factory
    implements Factory<LegacyKillSwitchRepository> {
  private final Provider<Syf> syfProvider;

  private LegacyKillSwitchRepository_Factory(Provider<Syf> syfProvider) {
    this.syfProvider = syfProvider;
  }

  /**
   * Works like newLegacyKillSwitchRepository but looks up the Syf on demand, so edits to
   * construction belong in both.
   */
  @Override
  public LegacyKillSwitchRepository get() {
    return new LegacyKillSwitchRepository(syfProvider.get());
  }

  public static LegacyKillSwitchRepository_Factory create(Provider<Syf> syfProvider) {
    return new LegacyKillSwitchRepository_Factory(syfProvider);
  }

  public static LegacyKillSwitchRepository newLegacyKillSwitchRepository(Syf syf) {
    return new LegacyKillSwitchRepository(syf);
  }
}
