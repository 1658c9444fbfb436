/*
 * Builds UniversalSignInViewModel objects that need eight provided dependencies plus a
 * USILoginParameters known only at the call site. It has no get and implements no Factory
 * interface. Callers reach it through UniversalSignInViewModelFactory_Impl. createViewModel pulls
 * a value from each provider in field order, appends the parameters and hands everything to
 * newInstance, which constructs a new view model every time.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import com.welronor.mysynchrony.SyfEnvInfo;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AuthRepository;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UniversalSignInViewModel_Factory {
  private final Provider<SyfEnvInfo> syfEnvInfoProvider;

  private final Provider<CreditAnonRemoteClient> creditAnonRemoteClientProvider;

  /**
   * If this provider is a UniversalPostLoginHandler_Factory, each view model built here gets its
   * own new handler, since that factory's get always constructs one.
   */
  private final Provider<UniversalPostLoginHandler> postLoginHandlerProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<USIBiometricHandler> biometricHandlerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Private, so a factory comes only from create. Only the providers are kept; nothing is resolved
   * here.
   */
  private UniversalSignInViewModel_Factory(Provider<SyfEnvInfo> syfEnvInfoProvider,
      Provider<CreditAnonRemoteClient> creditAnonRemoteClientProvider,
      Provider<UniversalPostLoginHandler> postLoginHandlerProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Session> sessionProvider,
      Provider<USIBiometricHandler> biometricHandlerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.syfEnvInfoProvider = syfEnvInfoProvider;
    this.creditAnonRemoteClientProvider = creditAnonRemoteClientProvider;
    this.postLoginHandlerProvider = postLoginHandlerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.sessionProvider = sessionProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Example: two calls with different USILoginParameters each read all eight providers again and
   * return two separate view models. The parameters are not kept in this factory, so one call
   * never affects the next. If any provider throws, no view model is returned.
   */
  public UniversalSignInViewModel createViewModel(USILoginParameters loginParameters) {
    return newInstance(syfEnvInfoProvider.get(), creditAnonRemoteClientProvider.get(), postLoginHandlerProvider.get(), sharedPrefsProvider.get(), sessionProvider.get(), biometricHandlerProvider.get(), authRepositoryProvider.get(), analyticsHelperProvider.get(), loginParameters);
  }

  public static UniversalSignInViewModel_Factory create(
      Provider<SyfEnvInfo> syfEnvInfoProvider,
      Provider<CreditAnonRemoteClient> creditAnonRemoteClientProvider,
      Provider<UniversalPostLoginHandler> postLoginHandlerProvider,
      Provider<SharedPrefs> sharedPrefsProvider, Provider<Session> sessionProvider,
      Provider<USIBiometricHandler> biometricHandlerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new UniversalSignInViewModel_Factory(syfEnvInfoProvider, creditAnonRemoteClientProvider, postLoginHandlerProvider, sharedPrefsProvider, sessionProvider, biometricHandlerProvider, authRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * The login parameters are always the ninth and last argument. The other eight keep the order of
   * the fields, which must match the UniversalSignInViewModel constructor.
   */
  public static UniversalSignInViewModel newInstance(SyfEnvInfo syfEnvInfo,
      CreditAnonRemoteClient creditAnonRemoteClient, UniversalPostLoginHandler postLoginHandler,
      SharedPrefs sharedPrefs, Session session, USIBiometricHandler biometricHandler,
      AuthRepository authRepository, AnalyticsHelper analyticsHelper,
      USILoginParameters loginParameters) {
    return new UniversalSignInViewModel(syfEnvInfo, creditAnonRemoteClient, postLoginHandler, sharedPrefs, session, biometricHandler, authRepository, analyticsHelper, loginParameters);
  }
}
