/*
 * Builds PSCCLoginRepositoryImpl objects around a Syf. create stores the Syf provider, and every
 * get() resolves a Syf and constructs a new repository.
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
public final class PSCCLoginRepositoryImpl_Factory implements Factory<PSCCLoginRepositoryImpl> {
  private final Provider<Syf> syfProvider;

  private PSCCLoginRepositoryImpl_Factory(Provider<Syf> syfProvider) {
    this.syfProvider = syfProvider;
  }

  /**
   * Returns a new repository on each call; this factory caches nothing.
   */
  @Override
  public PSCCLoginRepositoryImpl get() {
    return new PSCCLoginRepositoryImpl(syfProvider.get());
  }

  public static PSCCLoginRepositoryImpl_Factory create(Provider<Syf> syfProvider) {
    return new PSCCLoginRepositoryImpl_Factory(syfProvider);
  }

  /**
   * Direct construction for a Syf already in hand.
   */
  public static PSCCLoginRepositoryImpl newPSCCLoginRepositoryImpl(Syf syf) {
    return new PSCCLoginRepositoryImpl(syf);
  }
}
