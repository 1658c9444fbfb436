package com.welronor.mysynchrony;

import com.welronor.onering.core.logging.Logging;
import com.welronor.onering.core.networking.credit.CreditAnonClient;
import com.welronor.onering.core.networking.credit.CreditAuthClient;
import com.welronor.onering.core.networking.credit.CreditBasicAuthClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Creates a new OneRing per get(). It combines the authenticated, anonymous and basic-auth credit
 * clients with logging, and the providers are read in argument order.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OneRing_Factory implements Factory<OneRing> {
    private Provider<CreditAuthClient> creditAuthClientProvider;
    private Provider<CreditAnonClient> creditAnonClientProvider;
    private Provider<CreditBasicAuthClient> creditBasicAuthClientProvider;
    private Provider<Logging> loggingProvider;

    private OneRing_Factory(Provider<CreditAuthClient> provider, Provider<CreditAnonClient> provider2, Provider<CreditBasicAuthClient> provider3, Provider<Logging> provider4) {
        this.creditAuthClientProvider = provider;
        this.creditAnonClientProvider = provider2;
        this.creditBasicAuthClientProvider = provider3;
        this.loggingProvider = provider4;
    }

    public static OneRing_Factory create(Provider<CreditAuthClient> provider, Provider<CreditAnonClient> provider2, Provider<CreditBasicAuthClient> provider3, Provider<Logging> provider4) {
        return new OneRing_Factory(provider, provider2, provider3, provider4);
    }

    @Override
    public OneRing get() {
        return newInstance(this.creditAuthClientProvider.get(), this.creditAnonClientProvider.get(), this.creditBasicAuthClientProvider.get(), this.loggingProvider.get());
    }

    public static OneRing newInstance(CreditAuthClient creditAuthClient, CreditAnonClient creditAnonClient, CreditBasicAuthClient creditBasicAuthClient, Logging logging) {
        return new OneRing(creditAuthClient, creditAnonClient, creditBasicAuthClient, logging);
    }
}
