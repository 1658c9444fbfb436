/*
 * Supplies OneRingTransactionRepository instances, which receive OneRing in two forms. The first
 * provider is handed over as it is, while the second is resolved to a OneRing on each get().
 * create keeps both providers in that order.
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
public final class OneRingTransactionRepository_Factory
    implements Factory<OneRingTransactionRepository> {
  /**
   * Both fields carry OneRing, so only their position tells them apart. Swapping them in create
   * would still compile but would give the repository the deferred and resolved forms from the
   * wrong providers.
   */
  private final Provider<OneRing> firstRingProvider;

  private final Provider<OneRing> secondRingProvider;

  private OneRingTransactionRepository_Factory(Provider<OneRing> firstRingProvider,
      Provider<OneRing> secondRingProvider) {
    this.firstRingProvider = firstRingProvider;
    this.secondRingProvider = secondRingProvider;
  }

  /**
   * Only the second provider is queried here; the first reaches the constructor untouched.
   */
  @Override
  public OneRingTransactionRepository get() {
    return new OneRingTransactionRepository(firstRingProvider, secondRingProvider.get());
  }

  public static OneRingTransactionRepository_Factory create(Provider<OneRing> firstRingProvider,
      Provider<OneRing> secondRingProvider) {
    return new OneRingTransactionRepository_Factory(firstRingProvider, secondRingProvider);
  }

  /**
   * Mirrors get(): the first argument stays a provider and the second is a OneRing already
   * resolved.
   */
  public static OneRingTransactionRepository newOneRingTransactionRepository(
      javax.inject.Provider<OneRing> firstRing, OneRing secondRing) {
    return new OneRingTransactionRepository(firstRing, secondRing);
  }
}
