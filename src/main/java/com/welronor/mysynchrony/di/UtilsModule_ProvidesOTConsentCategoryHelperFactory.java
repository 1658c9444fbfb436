/*
 * Supplies an OTConsentCategoryHelper built by UtilsModule.provideOTConsentCategoryHelper from the
 * marketplace PreferencesManager, the SharedPrefs and the FeatureStore. create keeps the module
 * and three providers. get() draws one value from each provider, in that order, and passes them
 * through the static helper. The output type is the one UtilsModule_ProvidesOneTrustHandlerFactory
 * requests alongside the OneTrust SDK.
 */
package com.welronor.mysynchrony.di;

import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OTConsentCategoryHelper;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesOTConsentCategoryHelperFactory implements Factory<OTConsentCategoryHelper> {
  private final UtilsModule utilsModule;

  /**
   * Providers are held rather than values, so each get() asks them again instead of reusing values
   * captured when create ran.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private UtilsModule_ProvidesOTConsentCategoryHelperFactory(UtilsModule utilsModule,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<FeatureStore> featureStoreProvider) {
    this.utilsModule = utilsModule;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  /**
   * Left-to-right argument evaluation calls the preferences manager provider first and the feature
   * store provider last. A throw from any of them stops the module from running.
   */
  @Override
  public OTConsentCategoryHelper get() {
    return provideOTConsentCategoryHelper(utilsModule, preferencesManagerProvider.get(), sharedPrefsProvider.get(), featureStoreProvider.get());
  }

  public static UtilsModule_ProvidesOTConsentCategoryHelperFactory create(UtilsModule utilsModule,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<FeatureStore> featureStoreProvider) {
    return new UtilsModule_ProvidesOTConsentCategoryHelperFactory(utilsModule, preferencesManagerProvider, sharedPrefsProvider, featureStoreProvider);
  }

  /**
   * Argument order must match the module method: preferences manager, then shared prefs, then
   * feature store. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static OTConsentCategoryHelper provideOTConsentCategoryHelper(UtilsModule instance,
      PreferencesManager preferencesManager, SharedPrefs sharedPrefs,
      FeatureStore featureStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideOTConsentCategoryHelper(preferencesManager, sharedPrefs, featureStore));
  }
}
