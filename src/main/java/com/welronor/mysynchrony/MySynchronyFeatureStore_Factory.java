/*
 * Produces a MySynchronyFeatureStore by taking one ApptimizeService from its provider on each get
 * call and passing it to the constructor, so every call returns a new store.
 */
package com.welronor.mysynchrony;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MySynchronyFeatureStore_Factory implements Factory<MySynchronyFeatureStore> {
    private final Provider<ApptimizeService> apptimizeServiceProvider;

    /**
     * Private constructor; instances come from create, which wraps the given provider without
     * calling it.
     */
    private MySynchronyFeatureStore_Factory(Provider<ApptimizeService> apptimizeServiceProvider) {
        this.apptimizeServiceProvider = apptimizeServiceProvider;
    }

    @Override
    public MySynchronyFeatureStore get() {
        return newInstance(this.apptimizeServiceProvider.get());
    }

    public static MySynchronyFeatureStore_Factory create(Provider<ApptimizeService> apptimizeServiceProvider) {
        return new MySynchronyFeatureStore_Factory(apptimizeServiceProvider);
    }

    /**
     * Direct path that skips the provider when the service is already at hand.
     */
    public static MySynchronyFeatureStore newInstance(ApptimizeService apptimizeService) {
        return new MySynchronyFeatureStore(apptimizeService);
    }
}
