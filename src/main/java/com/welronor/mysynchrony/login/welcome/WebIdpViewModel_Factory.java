/*
 * Builds WebIdpViewModel objects that need eight injected dependencies plus two values known only
 * at call time. get(rcClientData, isReauthorizing) reads every provider and passes the results,
 * followed by the two arguments, to newInstance, which hands them positionally to the constructor.
 * Unlike BrandSelectViewModel_Factory it implements no Factory interface, since its get takes
 * arguments. WebIdpAssistedViewModelFactory_Impl is the caller shown, and it exposes get as
 * create.
 */
package com.welronor.mysynchrony.login.welcome;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AuthRepository;
import com.welronor.mysynchrony.login.PostLoginHandler;
import com.welronor.mysynchrony.utils.BlackboxProvider;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebIdpViewModel_Factory {
  /**
   * Each provider is read again on every get call, so this class itself caches nothing.
   */
  private final Provider<Syf> syfProvider;

  private final Provider<SyfEnvInfo> envInfoProvider;

  private final Provider<BlackboxProvider> blackboxProvider;

  private final Provider<EncryptedSharedPreferences> encryptedPreferencesProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PostLoginHandler> postLoginHandlerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<FeatureStore> featureStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private WebIdpViewModel_Factory(Provider<Syf> syfProvider,
      Provider<SyfEnvInfo> envInfoProvider, Provider<BlackboxProvider> blackboxProvider,
      Provider<EncryptedSharedPreferences> encryptedPreferencesProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PostLoginHandler> postLoginHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider) {
    this.syfProvider = syfProvider;
    this.envInfoProvider = envInfoProvider;
    this.blackboxProvider = blackboxProvider;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.postLoginHandlerProvider = postLoginHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.featureStoreProvider = featureStoreProvider;
  }

  /**
   * Provider calls are evaluated left to right before the constructor runs. If one throws, no view
   * model is built. Otherwise each call yields a new WebIdpViewModel built with the given
   * rcClientData and isReauthorizing.
   */
  public WebIdpViewModel get(RCClientData rcClientData, boolean isReauthorizing) {
    return newInstance(syfProvider.get(), envInfoProvider.get(), blackboxProvider.get(), encryptedPreferencesProvider.get(), authRepositoryProvider.get(), postLoginHandlerProvider.get(), analyticsHelperProvider.get(), featureStoreProvider.get(), rcClientData, isReauthorizing);
  }

  /**
   * Argument order must match the private constructor, which assigns the providers to fields by
   * position.
   */
  public static WebIdpViewModel_Factory create(Provider<Syf> syfProvider,
      Provider<SyfEnvInfo> envInfoProvider, Provider<BlackboxProvider> blackboxProvider,
      Provider<EncryptedSharedPreferences> encryptedPreferencesProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PostLoginHandler> postLoginHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<FeatureStore> featureStoreProvider) {
    return new WebIdpViewModel_Factory(syfProvider, envInfoProvider, blackboxProvider, encryptedPreferencesProvider, authRepositoryProvider, postLoginHandlerProvider, analyticsHelperProvider, featureStoreProvider);
  }

  /**
   * The eight dependencies come first and rcClientData and isReauthorizing come last. This order
   * must stay in step with WebIdpViewModel's constructor and with the call in get.
   */
  public static WebIdpViewModel newInstance(Syf syf, SyfEnvInfo envInfo,
      BlackboxProvider blackboxProvider, EncryptedSharedPreferences encryptedPreferences,
      AuthRepository authRepository, PostLoginHandler postLoginHandler,
      AnalyticsHelper analyticsHelper, FeatureStore featureStore, RCClientData rcClientData,
      boolean isReauthorizing) {
    return new WebIdpViewModel(syf, envInfo, blackboxProvider, encryptedPreferences, authRepository, postLoginHandler, analyticsHelper, featureStore, rcClientData, isReauthorizing);
  }
}
