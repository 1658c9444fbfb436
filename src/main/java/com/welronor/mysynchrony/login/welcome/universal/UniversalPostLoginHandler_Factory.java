/*
 * Builds UniversalPostLoginHandler objects from five providers: a Session, a Syf, a service
 * implementation, an AnalyticsHelper and an IdleTimeoutManager. create is the only way in, because
 * the constructor is private. get reads each provider once and passes the values to newInstance,
 * which constructs a new handler for every call. As a Factory of UniversalPostLoginHandler, this
 * class fits the Provider<UniversalPostLoginHandler> that UniversalSignInViewModel_Factory takes.
 */
package com.welronor.mysynchrony.login.welcome.universal;

import com.welronor.mysynchrony.ApptimizeServiceImpl;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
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
public final class UniversalPostLoginHandler_Factory implements Factory<UniversalPostLoginHandler> {
  private Provider<Session> sessionProvider;

  private Provider<Syf> syfProvider;

  private Provider<ApptimizeServiceImpl> apptimizeServiceProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<IdleTimeoutManager> idleTimeoutManagerProvider;

  private UniversalPostLoginHandler_Factory(Provider<Session> sessionProvider,
      Provider<Syf> syfProvider, Provider<ApptimizeServiceImpl> apptimizeServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider) {
    this.sessionProvider = sessionProvider;
    this.syfProvider = syfProvider;
    this.apptimizeServiceProvider = apptimizeServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.idleTimeoutManagerProvider = idleTimeoutManagerProvider;
  }

  /**
   * Stores the providers without calling them, so building the factory triggers no work in any
   * dependency.
   */
  public static UniversalPostLoginHandler_Factory create(Provider<Session> sessionProvider,
      Provider<Syf> syfProvider, Provider<ApptimizeServiceImpl> apptimizeServiceProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<IdleTimeoutManager> idleTimeoutManagerProvider) {
    return new UniversalPostLoginHandler_Factory(sessionProvider, syfProvider, apptimizeServiceProvider, analyticsHelperProvider, idleTimeoutManagerProvider);
  }

  @Override
  public UniversalPostLoginHandler get() {
    // newInstance always uses new, so two get calls return two distinct handlers even when every
    // provider returns the same objects. Sharing one handler has to come from how this factory is
    // bound elsewhere.
    return newInstance(sessionProvider.get(), syfProvider.get(), apptimizeServiceProvider.get(), analyticsHelperProvider.get(), idleTimeoutManagerProvider.get());
  }

  /**
   * Lets callers that already hold all five values skip the providers.
   */
  public static UniversalPostLoginHandler newInstance(Session session, Syf syf,
      ApptimizeServiceImpl apptimizeService, AnalyticsHelper analyticsHelper,
      IdleTimeoutManager idleTimeoutManager) {
    return new UniversalPostLoginHandler(session, syf, apptimizeService, analyticsHelper, idleTimeoutManager);
  }
}
