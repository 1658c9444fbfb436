/*
 * Supplies SyfPromoRepository instances backed by a Syf. create stores the provider, and each
 * get() resolves a Syf and builds a new repository from it.
 */
package com.welronor.mysynchrony.data;

import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SyfPromoRepository_Factory implements Factory<SyfPromoRepository> {
  private Provider<Syf> syfProvider;

  private SyfPromoRepository_Factory(Provider<Syf> syfProvider) {
    this.syfProvider = syfProvider;
  }

  /**
   * The Syf is fetched on every call, and no repository is kept between calls.
   */
  @Override
  public SyfPromoRepository get() {
    return new SyfPromoRepository(syfProvider.get());
  }

  public static SyfPromoRepository_Factory create(Provider<Syf> syfProvider) {
    return new SyfPromoRepository_Factory(syfProvider);
  }

  /**
   * Same construction as get(), using a Syf already resolved.
   */
  public static SyfPromoRepository newSyfPromoRepository(Syf syf) {
    return new SyfPromoRepository(syf);
  }
}
