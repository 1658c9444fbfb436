/*
 * Builds a OneRing from three credit client objects and a Logging object. get resolves
 * CreditAuthClient, CreditAnonClient, CreditBasicAuthClient and then Logging, in that order
 * because Java evaluates arguments left to right, and hands them to newInstance, which calls the
 * constructor. Each get call yields a new OneRing.
 */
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OneRing_Factory implements Factory<OneRing> {
    /**
     * The four providers hold four different types, so the compiler catches a swapped argument;
     * they are set once in the private constructor.
     */
    private Provider<CreditAuthClient> creditAuthClientProvider;
    private Provider<CreditAnonClient> creditAnonClientProvider;
    private Provider<CreditBasicAuthClient> creditBasicAuthClientProvider;
    private Provider<Logging> loggingProvider;

    private OneRing_Factory(Provider<CreditAuthClient> creditAuthClientProvider, Provider<CreditAnonClient> creditAnonClientProvider, Provider<CreditBasicAuthClient> creditBasicAuthClientProvider, Provider<Logging> loggingProvider) {
        this.creditAuthClientProvider = creditAuthClientProvider;
        this.creditAnonClientProvider = creditAnonClientProvider;
        this.creditBasicAuthClientProvider = creditBasicAuthClientProvider;
        this.loggingProvider = loggingProvider;
    }

    public static OneRing_Factory create(Provider<CreditAuthClient> creditAuthClientProvider, Provider<CreditAnonClient> creditAnonClientProvider, Provider<CreditBasicAuthClient> creditBasicAuthClientProvider, Provider<Logging> loggingProvider) {
        return new OneRing_Factory(creditAuthClientProvider, creditAnonClientProvider, creditBasicAuthClientProvider, loggingProvider);
    }

    @Override
    public OneRing get() {
        // If one provider throws, the providers after it are never asked and no OneRing is built.
        return newInstance(this.creditAuthClientProvider.get(), this.creditAnonClientProvider.get(), this.creditBasicAuthClientProvider.get(), this.loggingProvider.get());
    }

    /**
     * Lets a caller that already holds all four objects build a OneRing without going through
     * providers.
     */
    public static OneRing newInstance(CreditAuthClient creditAuthClient, CreditAnonClient creditAnonClient, CreditBasicAuthClient creditBasicAuthClient, Logging logging) {
        return new OneRing(creditAuthClient, creditAnonClient, creditBasicAuthClient, logging);
    }
}
