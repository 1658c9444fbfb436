/*
 * Builds LegacyBiometricCheckForUSIViewModel objects that need both provided dependencies and a
 * boolean known only at the call site. It implements no Factory interface and has no get. Callers
 * reach it through LegacyBiometricCheckForUSIViewModelFactory_Impl instead. createViewModel
 * fetches the repository, encrypted prefs, post-login handler, shared prefs and analytics helper,
 * then appends useBiometric.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.PSCCLoginRepository;
import com.welronor.mysynchrony.login.PostLoginHandler;
import com.welronor.mysynchrony.utils.EncryptedPrefs;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegacyBiometricCheckForUSIViewModel_Factory {
  private final Provider<PSCCLoginRepository> repositoryProvider;

  private final Provider<EncryptedPrefs> prefsProvider;

  private final Provider<PostLoginHandler> handlerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private LegacyBiometricCheckForUSIViewModel_Factory(
      Provider<PSCCLoginRepository> repositoryProvider,
      Provider<EncryptedPrefs> prefsProvider, Provider<PostLoginHandler> handlerProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
    this.handlerProvider = handlerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Example: createViewModel(false) reads the five providers in field order and calls newInstance
   * with false as the last argument, which gives a new view model. The flag is never stored in
   * this factory, so calls with true and false can alternate freely.
   */
  public LegacyBiometricCheckForUSIViewModel createViewModel(boolean useBiometric) {
    return newInstance(repositoryProvider.get(), prefsProvider.get(), handlerProvider.get(), sharedPrefsProvider.get(), analyticsHelperProvider.get(), useBiometric);
  }

  public static LegacyBiometricCheckForUSIViewModel_Factory create(
      Provider<PSCCLoginRepository> repositoryProvider,
      Provider<EncryptedPrefs> prefsProvider, Provider<PostLoginHandler> handlerProvider,
      Provider<SharedPrefs> sharedPrefsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new LegacyBiometricCheckForUSIViewModel_Factory(repositoryProvider, prefsProvider, handlerProvider, sharedPrefsProvider, analyticsHelperProvider);
  }

  /**
   * The boolean comes last here and in the constructor call. The other five arguments keep the
   * order of the fields.
   */
  public static LegacyBiometricCheckForUSIViewModel newInstance(PSCCLoginRepository repository,
      EncryptedPrefs prefs, PostLoginHandler handler, SharedPrefs sharedPrefs,
      AnalyticsHelper analyticsHelper, boolean useBiometric) {
    return new LegacyBiometricCheckForUSIViewModel(repository, prefs, handler, sharedPrefs, analyticsHelper, useBiometric);
  }
}
