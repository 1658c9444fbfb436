/*
 * Creates MarketplaceRepository objects that need both a Syf and a OneRing. create keeps the two
 * providers, and get() resolves both, Syf first, then passes them to the constructor in that
 * order.
 */
package com.welronor.mysynchrony.data;

import com.welronor.mysynchrony.OneRing;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class MarketplaceRepository_Factory implements Factory<MarketplaceRepository> {
  private final Provider<Syf> syfProvider;

  private final Provider<OneRing> oneRingProvider;

  private MarketplaceRepository_Factory(Provider<Syf> syfProvider,
      Provider<OneRing> oneRingProvider) {
    this.syfProvider = syfProvider;
    this.oneRingProvider = oneRingProvider;
  }

  /**
   * Both dependencies are looked up on every call, so each repository gets whatever instances the
   * two providers hand out at that time.
   */
  @Override
  public MarketplaceRepository get() {
    return new MarketplaceRepository(syfProvider.get(), oneRingProvider.get());
  }

  public static MarketplaceRepository_Factory create(Provider<Syf> syfProvider,
      Provider<OneRing> oneRingProvider) {
    return new MarketplaceRepository_Factory(syfProvider, oneRingProvider);
  }

  /**
   * Takes the two values already resolved, in the same Syf-then-OneRing order that get() uses.
   */
  public static MarketplaceRepository newMarketplaceRepository(Syf syf, OneRing oneRing) {
    return new MarketplaceRepository(syf, oneRing);
  }
}
