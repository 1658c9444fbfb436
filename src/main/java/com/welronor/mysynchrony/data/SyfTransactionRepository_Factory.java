/*
 * Builds SyfTransactionRepository objects from one Syf dependency. create wraps the provider
 * behind a private constructor, and get() resolves a Syf and constructs a fresh repository on each
 * call.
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
public final class SyfTransactionRepository_Factory implements Factory<SyfTransactionRepository> {
  private final Provider<Syf> syfProvider;

  private SyfTransactionRepository_Factory(Provider<Syf> syfProvider) {
    this.syfProvider = syfProvider;
  }

  /**
   * Nothing is cached here, so reuse of one repository across callers depends on how this factory
   * is wrapped.
   */
  @Override
  public SyfTransactionRepository get() {
    return new SyfTransactionRepository(syfProvider.get());
  }

  public static SyfTransactionRepository_Factory create(Provider<Syf> syfProvider) {
    return new SyfTransactionRepository_Factory(syfProvider);
  }

  /**
   * Constructs directly from a Syf value, without a provider.
   */
  public static SyfTransactionRepository newSyfTransactionRepository(Syf syf) {
    return new SyfTransactionRepository(syf);
  }
}
