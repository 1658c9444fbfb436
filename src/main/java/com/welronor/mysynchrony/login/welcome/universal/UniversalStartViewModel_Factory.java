/*
 * Builds UniversalStartViewModel instances by combining nine dependencies from Dagger providers
 * with a USINavigation that the caller supplies at creation time. create wraps the providers in a
 * factory. createViewModel resolves each provider once per call and hands the values, plus the
 * navigation, to newInstance, which calls the view model constructor. Because navigation is a
 * runtime argument, the class does not implement Factory and has no no-argument get(), so callers
 * must go through createViewModel.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AuthRepository;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.EncryptedPrefs;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UniversalStartViewModel_Factory {
  /**
   * Providers are stored unresolved, so building the factory fetches no dependency; resolution
   * happens only inside createViewModel.
   */
  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<EncryptedPrefs> encryptedPrefsProvider;

  private final Provider<BiometricHandler> biometricHandlerProvider;

  private final Provider<USIBiometricHandler> usiBiometricHandlerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Private, so create is the only way to obtain an instance. It only stores the nine providers
   * and checks none of them, so a null provider surfaces later as a NullPointerException in
   * createViewModel.
   */
  private UniversalStartViewModel_Factory(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<FeatureStore> featureStoreProvider, Provider<ResourceProvider> resourceProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<USIBiometricHandler> usiBiometricHandlerProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Session> sessionProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.featureStoreProvider = featureStoreProvider;
    this.resourceProvider = resourceProvider;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.usiBiometricHandlerProvider = usiBiometricHandlerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static UniversalStartViewModel_Factory create(Provider<SharedPrefs> sharedPrefsProvider,
      Provider<FeatureStore> featureStoreProvider, Provider<ResourceProvider> resourceProvider,
      Provider<EncryptedPrefs> encryptedPrefsProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<USIBiometricHandler> usiBiometricHandlerProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Session> sessionProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new UniversalStartViewModel_Factory(sharedPrefsProvider, featureStoreProvider, resourceProvider, encryptedPrefsProvider, biometricHandlerProvider, usiBiometricHandlerProvider, authRepositoryProvider, sessionProvider, analyticsHelperProvider);
  }

  /**
   * Static path that needs no providers: it takes already resolved values and passes them in the
   * same order to the UniversalStartViewModel constructor, with navigation last.
   */
  public static UniversalStartViewModel newInstance(SharedPrefs sharedPrefs,
      FeatureStore featureStore, ResourceProvider resourceProvider,
      EncryptedPrefs encryptedPrefs, BiometricHandler biometricHandler,
      USIBiometricHandler usiBiometricHandler, AuthRepository authRepository, Session session,
      AnalyticsHelper analyticsHelper, USINavigation navigation) {
    return new UniversalStartViewModel(sharedPrefs, featureStore, resourceProvider, encryptedPrefs, biometricHandler, usiBiometricHandler, authRepository, session, analyticsHelper, navigation);
  }

  /**
   * Each call invokes get() on all nine providers. Whether two view models share, for example, the
   * same Session depends only on how that provider is bound. The navigation value is passed
   * through unchanged.
   */
  public UniversalStartViewModel createViewModel(USINavigation navigation) {
    return newInstance(sharedPrefsProvider.get(), featureStoreProvider.get(), resourceProvider.get(), encryptedPrefsProvider.get(), biometricHandlerProvider.get(), usiBiometricHandlerProvider.get(), authRepositoryProvider.get(), sessionProvider.get(), analyticsHelperProvider.get(), navigation);
  }
}
