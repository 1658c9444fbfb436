/*
 * Supplies a PostLoginHandler built by UtilsModule.providePostLoginHandler from seven inputs: the
 * Session, Android SharedPreferences, the Syf object, a BiometricHandler, an IdleTimeoutManager,
 * an AnalyticsHelper and an ApptimizeServiceImpl. create stores the module and one provider per
 * input. Each get() draws a value from every provider in that order and passes them through the
 * static providePostLoginHandler. The BiometricHandler input is the type
 * UtilsModule_ProvidesBiometricHandlerFactory builds from six further inputs.
 */
package com.welronor.mysynchrony.di;

import android.content.SharedPreferences;

import com.welronor.mysynchrony.ApptimizeServiceImpl;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.login.PostLoginHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesPostLoginHandlerFactory implements Factory<PostLoginHandler> {
  private final UtilsModule utilsModule;

  private final Provider<Session> sessionProvider;

  /**
   * Plain Android SharedPreferences, a different type from the SharedPrefs that other factories
   * here take; the two are not interchangeable.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Syf> syfProvider;

  /**
   * Every provider field is read only in get(), so none of these providers is asked for a value
   * when create runs.
   */
  private final Provider<BiometricHandler> biometricHandlerProvider;

  private final Provider<IdleTimeoutManager> idleTimeoutManagerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ApptimizeServiceImpl> apptimizeServiceImplProvider;

  /**
   * Private, so create is the only way to build this factory; neither path checks the module or
   * the providers for null.
   */
  private UtilsModule_ProvidesPostLoginHandlerFactory(UtilsModule utilsModule,
      Provider<Session> sessionProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Syf> syfProvider, Provider<BiometricHandler> biometricHandlerProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ApptimizeServiceImpl> apptimizeServiceImplProvider) {
    this.utilsModule = utilsModule;
    this.sessionProvider = sessionProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.syfProvider = syfProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.idleTimeoutManagerProvider = idleTimeoutManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.apptimizeServiceImplProvider = apptimizeServiceImplProvider;
  }

  /**
   * Evaluation runs the session provider first and the apptimize service provider last. If any
   * provider throws, later ones are not asked and the module method never runs, so no partly built
   * handler is returned.
   */
  @Override
  public PostLoginHandler get() {
    return providePostLoginHandler(utilsModule, sessionProvider.get(), sharedPreferencesProvider.get(), syfProvider.get(), biometricHandlerProvider.get(), idleTimeoutManagerProvider.get(), analyticsHelperProvider.get(), apptimizeServiceImplProvider.get());
  }

  /**
   * Parameter order fixes the order in which the seven providers must be passed. All seven types
   * differ, so a wrong order fails to compile.
   */
  public static UtilsModule_ProvidesPostLoginHandlerFactory create(UtilsModule utilsModule,
      Provider<Session> sessionProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Syf> syfProvider, Provider<BiometricHandler> biometricHandlerProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ApptimizeServiceImpl> apptimizeServiceImplProvider) {
    return new UtilsModule_ProvidesPostLoginHandlerFactory(utilsModule, sessionProvider, sharedPreferencesProvider, syfProvider, biometricHandlerProvider, idleTimeoutManagerProvider, analyticsHelperProvider, apptimizeServiceImplProvider);
  }

  /**
   * Argument order must follow UtilsModule.providePostLoginHandler. The result passes through
   * Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static PostLoginHandler providePostLoginHandler(UtilsModule instance, Session session,
      SharedPreferences sharedPreferences, Syf syf, BiometricHandler biometricHandler,
      IdleTimeoutManager idleTimeoutManager, AnalyticsHelper analyticsHelper,
      ApptimizeServiceImpl apptimizeServiceImpl) {
    return Preconditions.checkNotNullFromProvides(instance.providePostLoginHandler(session, sharedPreferences, syf, biometricHandler, idleTimeoutManager, analyticsHelper, apptimizeServiceImpl));
  }
}
