/*
 * Creates an OTConsentCategoryHelper from three providers: each get call pulls a SharedPrefs, a
 * PreferencesManager and a FeatureStore, in that order, and passes them to newInstance. Every call
 * builds a new helper.
 */
package com.welronor.mysynchrony;

import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OTConsentCategoryHelper_Factory implements Factory<OTConsentCategoryHelper> {
    /**
     * The three provider fields are assigned once, in the private constructor, and are only read
     * afterwards.
     */
    private Provider<SharedPrefs> sharedPrefsProvider;
    private Provider<PreferencesManager> preferencesManagerProvider;
    private Provider<FeatureStore> featureStoreProvider;

    private OTConsentCategoryHelper_Factory(Provider<SharedPrefs> sharedPrefsProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<FeatureStore> featureStoreProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.featureStoreProvider = featureStoreProvider;
    }

    /**
     * Wraps the providers without calling them, so none is resolved until get runs.
     */
    public static OTConsentCategoryHelper_Factory create(Provider<SharedPrefs> sharedPrefsProvider, Provider<PreferencesManager> preferencesManagerProvider, Provider<FeatureStore> featureStoreProvider) {
        return new OTConsentCategoryHelper_Factory(sharedPrefsProvider, preferencesManagerProvider, featureStoreProvider);
    }

    @Override
    public OTConsentCategoryHelper get() {
        return newInstance(this.sharedPrefsProvider.get(), this.preferencesManagerProvider.get(), this.featureStoreProvider.get());
    }

    /**
     * Skips the providers for a caller that already holds all three objects, and builds the helper
     * through its constructor in the same argument order.
     */
    public static OTConsentCategoryHelper newInstance(SharedPrefs sharedPrefs, PreferencesManager preferencesManager, FeatureStore featureStore) {
        return new OTConsentCategoryHelper(sharedPrefs, preferencesManager, featureStore);
    }
}
