/*
 * Dagger uses this factory to make BottomNavViewModel instances from four Providers handed to
 * create(). The constructor is private, so create() is the only way to obtain a factory. Each
 * get() asks every Provider for a value, in the order prefs, session, update checker, feature
 * store, then passes them to newInstance. Whether two view models share a dependency depends only
 * on what each Provider returns.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.utils.AppUpdateCheckerUtil;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new BottomNavViewModel on every get(). Nothing is cached.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BottomNavViewModel_Factory implements Factory<BottomNavViewModel> {
    /**
     * The four Provider fields are fixed at construction and never replaced, so every get() draws
     * from the same sources.
     */
    private final Provider<SharedPrefs> prefsProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AppUpdateCheckerUtil> appUpdateCheckerProvider;
    private final Provider<FeatureStore> featureStoreProvider;

    private BottomNavViewModel_Factory(Provider<SharedPrefs> prefsProvider, Provider<Session> sessionProvider, Provider<AppUpdateCheckerUtil> appUpdateCheckerProvider, Provider<FeatureStore> featureStoreProvider) {
        this.prefsProvider = prefsProvider;
        this.sessionProvider = sessionProvider;
        this.appUpdateCheckerProvider = appUpdateCheckerProvider;
        this.featureStoreProvider = featureStoreProvider;
    }

    @Override
    public BottomNavViewModel get() {
        // The providers are queried fresh on each call instead of once in the constructor, so a
        // Provider that yields a new object per call gives each view model its own copy.
        return newInstance(this.prefsProvider.get(), this.sessionProvider.get(), this.appUpdateCheckerProvider.get(), this.featureStoreProvider.get());
    }

    public static BottomNavViewModel_Factory create(Provider<SharedPrefs> prefsProvider, Provider<Session> sessionProvider, Provider<AppUpdateCheckerUtil> appUpdateCheckerProvider, Provider<FeatureStore> featureStoreProvider) {
        return new BottomNavViewModel_Factory(prefsProvider, sessionProvider, appUpdateCheckerProvider, featureStoreProvider);
    }

    /**
     * Callers that already hold the four values can build a view model here without any Providers;
     * get() also ends up here, so the constructor call lives in one place.
     */
    public static BottomNavViewModel newInstance(SharedPrefs prefs, Session session, AppUpdateCheckerUtil appUpdateChecker, FeatureStore featureStore) {
        return new BottomNavViewModel(prefs, session, appUpdateChecker, featureStore);
    }
}
