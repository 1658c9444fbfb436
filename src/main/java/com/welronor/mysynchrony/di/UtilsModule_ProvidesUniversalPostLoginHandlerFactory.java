/*
 * Builds the UniversalPostLoginHandler from five dependencies: Session, Syf, ApptimizeServiceImpl,
 * AnalyticsHelper and IdleTimeoutManager. create stores the module and one provider per dependency
 * without calling any of them. get() resolves all five in a fixed order and passes them to
 * proxyProvidesUniversalPostLoginHandler. That method forwards them to
 * provideUniversalPostLoginHandler on the held UtilsModule and throws if the handler comes back
 * null.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.ApptimizeServiceImpl;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.login.welcome.universal.UniversalPostLoginHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvidesUniversalPostLoginHandlerFactory implements Factory<UniversalPostLoginHandler> {
  private final UtilsModule module;

  /**
   * Five providers follow, each asked once per get() in declaration order: session, syf,
   * apptimizeService, analyticsHelper, idleTimeoutManager.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<Syf> syfProvider;

  private final Provider<ApptimizeServiceImpl> apptimizeServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<IdleTimeoutManager> idleTimeoutManagerProvider;

  private UtilsModule_ProvidesUniversalPostLoginHandlerFactory(UtilsModule module,
      Provider<Session> sessionProvider, Provider<Syf> syfProvider,
      Provider<ApptimizeServiceImpl> apptimizeServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.syfProvider = syfProvider;
    this.apptimizeServiceProvider = apptimizeServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.idleTimeoutManagerProvider = idleTimeoutManagerProvider;
  }

  @Override
  public UniversalPostLoginHandler get() {
    // Every dependency is resolved before the module method runs. A provider that fails stops the
    // call before any handler exists.
    return proxyProvidesUniversalPostLoginHandler(module, sessionProvider.get(), syfProvider.get(), apptimizeServiceProvider.get(), analyticsHelperProvider.get(), idleTimeoutManagerProvider.get());
  }

  /**
   * Stores the providers lazily, so building this factory forces none of the five dependencies to
   * be created.
   */
  public static UtilsModule_ProvidesUniversalPostLoginHandlerFactory create(UtilsModule module,
      Provider<Session> sessionProvider, Provider<Syf> syfProvider,
      Provider<ApptimizeServiceImpl> apptimizeServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider) {
    return new UtilsModule_ProvidesUniversalPostLoginHandlerFactory(module, sessionProvider, syfProvider, apptimizeServiceProvider, analyticsHelperProvider, idleTimeoutManagerProvider);
  }

  /**
   * Lets a caller that already holds all five objects build the handler directly. The arguments go
   * to the module in the same order as the parameters, and a null result throws
   * NullPointerException.
   */
  public static UniversalPostLoginHandler proxyProvidesUniversalPostLoginHandler(UtilsModule instance,
      Session session, Syf syf, ApptimizeServiceImpl apptimizeService,
      AnalyticsHelper analyticsHelper, IdleTimeoutManager idleTimeoutManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideUniversalPostLoginHandler(session, syf, apptimizeService, analyticsHelper, idleTimeoutManager));
  }
}
