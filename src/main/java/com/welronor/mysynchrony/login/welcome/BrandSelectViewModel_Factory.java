/*
 * Produces BrandSelectViewModel objects from a FeatureStore provider. get() reads the provider and
 * passes the value to newInstance, which calls the constructor, so each get() yields a new view
 * model.
 */
package com.welronor.mysynchrony.login.welcome;

import com.welronor.mysynchrony.FeatureStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrandSelectViewModel_Factory implements Factory<BrandSelectViewModel> {
  private final Provider<FeatureStore> featureStoreProvider;

  /**
   * Private, so callers must go through create.
   */
  private BrandSelectViewModel_Factory(Provider<FeatureStore> featureStoreProvider) {
    this.featureStoreProvider = featureStoreProvider;
  }

  @Override
  public BrandSelectViewModel get() {
    return newInstance(featureStoreProvider.get());
  }

  public static BrandSelectViewModel_Factory create(
      Provider<FeatureStore> featureStoreProvider) {
    return new BrandSelectViewModel_Factory(featureStoreProvider);
  }

  /**
   * Takes a ready FeatureStore instead of a provider, so a view model can be built without any
   * provider.
   */
  public static BrandSelectViewModel newInstance(FeatureStore featureStore) {
    return new BrandSelectViewModel(featureStore);
  }
}
