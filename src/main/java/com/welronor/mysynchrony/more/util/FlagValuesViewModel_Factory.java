/*
 * Supplies FlagValuesViewModel objects to Dagger. create stores a FeatureStore provider, and each
 * get reads it once and passes the result to newInstance, which calls the constructor.
 */
package com.welronor.mysynchrony.more.util;

import com.welronor.mysynchrony.FeatureStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlagValuesViewModel_Factory implements Factory<FlagValuesViewModel> {
  private final Provider<FeatureStore> featureStoreProvider;

  private FlagValuesViewModel_Factory(Provider<FeatureStore> featureStoreProvider) {
    this.featureStoreProvider = featureStoreProvider;
  }

  @Override
  public FlagValuesViewModel get() {
    // A FeatureStore is drawn on every call, so each view model gets whatever instance the
    // provider returns at that time.
    return newInstance(featureStoreProvider.get());
  }

  public static FlagValuesViewModel_Factory create(
      Provider<FeatureStore> featureStoreProvider) {
    return new FlagValuesViewModel_Factory(featureStoreProvider);
  }

  public static FlagValuesViewModel newInstance(FeatureStore featureStore) {
    return new FlagValuesViewModel(featureStore);
  }
}
