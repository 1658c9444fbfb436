/*
 * Builds LegacyDowntimeRepository objects around a Syf. create stores the Syf provider, and each
 * get() resolves it and constructs a new repository.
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
public final class LegacyDowntimeRepository_Factory implements Factory<LegacyDowntimeRepository> {
  private final Provider<Syf> syfProvider;

  private LegacyDowntimeRepository_Factory(Provider<Syf> syfProvider) {
    this.syfProvider = syfProvider;
  }

  /**
   * Calls the constructor directly rather than newLegacyDowntimeRepository; both build the
   * repository the same way, so a change to construction has to be made in both places.
   */
  @Override
  public LegacyDowntimeRepository get() {
    return new LegacyDowntimeRepository(syfProvider.get());
  }

  public static LegacyDowntimeRepository_Factory create(Provider<Syf> syfProvider) {
    return new LegacyDowntimeRepository_Factory(syfProvider);
  }

  public static LegacyDowntimeRepository newLegacyDowntimeRepository(Syf syf) {
    return new LegacyDowntimeRepository(syf);
  }
}
