/*
 * Builds WelcomeViewModel objects from six providers. get pulls one value from each provider in
 * constructor order and hands them to newInstance, which calls the constructor. Because
 * construction happens on each call, two get calls yield two distinct view models. The constructor
 * is private, so create is the only way to obtain this factory.
 */
package com.welronor.mysynchrony.login.welcome;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.BrandsRepository;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.EncryptedPrefs;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  /**
   * Providers are final and fixed at construction; get reads all six each time.
   */
  private final Provider<BrandsRepository> brandsRepository;

  private final Provider<SharedPrefs> sharedPrefs;

  private final Provider<EncryptedPrefs> encryptedPrefs;

  private final Provider<BiometricHandler> biometricHandler;

  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<FeatureStore> featureStore;

  private WelcomeViewModel_Factory(Provider<BrandsRepository> brandsRepository,
      Provider<SharedPrefs> sharedPrefs, Provider<EncryptedPrefs> encryptedPrefs,
      Provider<BiometricHandler> biometricHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<FeatureStore> featureStore) {
    this.brandsRepository = brandsRepository;
    this.sharedPrefs = sharedPrefs;
    this.encryptedPrefs = encryptedPrefs;
    this.biometricHandler = biometricHandler;
    this.analyticsHelper = analyticsHelper;
    this.featureStore = featureStore;
  }

  /**
   * Asks each provider for a value on every call, so any provider bound to a new instance per
   * request supplies a fresh one to each view model.
   */
  @Override
  public WelcomeViewModel get() {
    return newInstance(brandsRepository.get(), sharedPrefs.get(), encryptedPrefs.get(), biometricHandler.get(), analyticsHelper.get(), featureStore.get());
  }

  /**
   * Returns a new factory wrapping the providers; nothing is built until get is called.
   */
  public static WelcomeViewModel_Factory create(Provider<BrandsRepository> brandsRepository,
      Provider<SharedPrefs> sharedPrefs, Provider<EncryptedPrefs> encryptedPrefs,
      Provider<BiometricHandler> biometricHandler, Provider<AnalyticsHelper> analyticsHelper,
      Provider<FeatureStore> featureStore) {
    return new WelcomeViewModel_Factory(brandsRepository, sharedPrefs, encryptedPrefs, biometricHandler, analyticsHelper, featureStore);
  }

  /**
   * Lets a caller that already holds the six values build the view model without providers; get
   * delegates here.
   */
  public static WelcomeViewModel newInstance(BrandsRepository brandsRepository,
      SharedPrefs sharedPrefs, EncryptedPrefs encryptedPrefs, BiometricHandler biometricHandler,
      AnalyticsHelper analyticsHelper, FeatureStore featureStore) {
    return new WelcomeViewModel(brandsRepository, sharedPrefs, encryptedPrefs, biometricHandler, analyticsHelper, featureStore);
  }
}
