/*
 * Provides OneRingRewardsRepository, a type nested inside RewardsRepository, which is why the
 * factory name joins both. get() passes the OneRing provider itself, so the repository decides
 * when a OneRing is fetched.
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
public final class RewardsRepository_OneRingRewardsRepository_Factory
    implements Factory<RewardsRepository.OneRingRewardsRepository> {
  private final Provider<OneRing> oneRingProvider;

  private RewardsRepository_OneRingRewardsRepository_Factory(Provider<OneRing> oneRingProvider) {
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * No OneRing is resolved here, and each call constructs a separate repository around the same
   * stored provider.
   */
  @Override
  public RewardsRepository.OneRingRewardsRepository get() {
    return new RewardsRepository.OneRingRewardsRepository(oneRingProvider);
  }

  public static RewardsRepository_OneRingRewardsRepository_Factory create(
      Provider<OneRing> oneRingProvider) {
    return new RewardsRepository_OneRingRewardsRepository_Factory(oneRingProvider);
  }

  /**
   * Accepts a javax.inject.Provider, so direct construction must also pass a provider rather than
   * a OneRing value.
   */
  public static RewardsRepository.OneRingRewardsRepository newOneRingRewardsRepository(
      javax.inject.Provider<OneRing> oneRing) {
    return new RewardsRepository.OneRingRewardsRepository(oneRing);
  }
}
