/*
 * Builds MainViewModel objects from three providers: get pulls one AuthRepository, one
 * FeatureStore and one Session and passes them to newInstance, which calls the constructor. Each
 * get call creates a new view model, and any sharing comes only from the providers.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.data.AuthRepository;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MainViewModel_Factory implements Factory<MainViewModel> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<FeatureStore> featureStoreProvider;
    private final Provider<Session> sessionProvider;

    /**
     * Private, so create is the only way to obtain this factory.
     */
    private MainViewModel_Factory(Provider<AuthRepository> authRepositoryProvider, Provider<FeatureStore> featureStoreProvider, Provider<Session> sessionProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.featureStoreProvider = featureStoreProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public MainViewModel get() {
        return newInstance(this.authRepositoryProvider.get(), this.featureStoreProvider.get(), this.sessionProvider.get());
    }

    public static MainViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider, Provider<FeatureStore> featureStoreProvider, Provider<Session> sessionProvider) {
        return new MainViewModel_Factory(authRepositoryProvider, featureStoreProvider, sessionProvider);
    }

    /**
     * Takes ready values instead of providers, so a caller that already holds the three objects
     * can build a view model without a factory.
     */
    public static MainViewModel newInstance(AuthRepository authRepository, FeatureStore featureStore, Session session) {
        return new MainViewModel(authRepository, featureStore, session);
    }
}
