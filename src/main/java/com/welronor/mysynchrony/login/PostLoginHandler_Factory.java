/*
 * Builds PostLoginHandler instances from seven dependencies: Session, Android SharedPreferences,
 * Syf, BiometricHandler, IdleTimeoutManager, AnalyticsHelper and ApptimizeServiceImpl. The factory
 * holds one provider per dependency, and get() resolves them all and passes the values to
 * newInstance, which calls the PostLoginHandler constructor. The factory itself caches nothing, so
 * every get() yields a separate PostLoginHandler.
 */
package com.welronor.mysynchrony.login;

import android.content.SharedPreferences;

import com.welronor.mysynchrony.ApptimizeServiceImpl;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostLoginHandler_Factory implements Factory<PostLoginHandler> {
  private Provider<Session> sessionProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Syf> syfProvider;

  private Provider<BiometricHandler> biometricHandlerProvider;

  private Provider<IdleTimeoutManager> idleTimeoutManagerProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<ApptimizeServiceImpl> apptimizeServiceProvider;

  private PostLoginHandler_Factory(Provider<Session> sessionProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Syf> syfProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ApptimizeServiceImpl> apptimizeServiceProvider) {
    this.sessionProvider = sessionProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.syfProvider = syfProvider;
    this.biometricHandlerProvider = biometricHandlerProvider;
    this.idleTimeoutManagerProvider = idleTimeoutManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.apptimizeServiceProvider = apptimizeServiceProvider;
  }

  /**
   * This is the sole way to build the factory, since the constructor is private. The seven
   * providers are stored without being called.
   */
  public static PostLoginHandler_Factory create(Provider<Session> sessionProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Syf> syfProvider,
      Provider<BiometricHandler> biometricHandlerProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ApptimizeServiceImpl> apptimizeServiceProvider) {
    return new PostLoginHandler_Factory(sessionProvider, sharedPreferencesProvider, syfProvider, biometricHandlerProvider, idleTimeoutManagerProvider, analyticsHelperProvider, apptimizeServiceProvider);
  }

  @Override
  public PostLoginHandler get() {
    // All seven providers are read on each call, left to right, so any provider that builds its
    // value on demand does that work here. If one throws, the earlier ones have already been
    // resolved and no PostLoginHandler is created.
    return newInstance(sessionProvider.get(), sharedPreferencesProvider.get(), syfProvider.get(), biometricHandlerProvider.get(), idleTimeoutManagerProvider.get(), analyticsHelperProvider.get(), apptimizeServiceProvider.get());
  }

  /**
   * Parameter order mirrors the PostLoginHandler constructor argument for argument. Values are
   * passed through unchanged, so whatever the caller supplies, null included, reaches the
   * constructor.
   */
  public static PostLoginHandler newInstance(Session session, SharedPreferences sharedPreferences,
      Syf syf, BiometricHandler biometricHandler, IdleTimeoutManager idleTimeoutManager,
      AnalyticsHelper analyticsHelper, ApptimizeServiceImpl apptimizeService) {
    return new PostLoginHandler(session, sharedPreferences, syf, biometricHandler, idleTimeoutManager, analyticsHelper, apptimizeService);
  }
}
