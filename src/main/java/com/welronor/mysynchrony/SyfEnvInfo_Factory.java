/*
 * Builds a SyfEnvInfo from a Syf taken from its provider; each get call asks the provider once and
 * returns a new SyfEnvInfo.
 */
package com.welronor.mysynchrony;

import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyfEnvInfo_Factory implements Factory<SyfEnvInfo> {
    private Provider<Syf> syfProvider;

    /**
     * Private; create wraps the provider without calling it.
     */
    private SyfEnvInfo_Factory(Provider<Syf> syfProvider) {
        this.syfProvider = syfProvider;
    }

    public static SyfEnvInfo_Factory create(Provider<Syf> syfProvider) {
        return new SyfEnvInfo_Factory(syfProvider);
    }

    @Override
    public SyfEnvInfo get() {
        return newInstance(this.syfProvider.get());
    }

    /**
     * Skips the provider when a Syf is already at hand.
     */
    public static SyfEnvInfo newInstance(Syf syf) {
        return new SyfEnvInfo(syf);
    }
}
