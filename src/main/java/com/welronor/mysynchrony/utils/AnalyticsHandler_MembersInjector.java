/*
 * Sets the session field of an AnalyticsHandler from a stored Session provider. The provider is
 * read each time injectMembers is called, so injecting the same handler twice can replace its
 * session.
 */
package com.welronor.mysynchrony.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.Nullable;

@QualifierMetadata
@DaggerGenerated
public final class AnalyticsHandler_MembersInjector implements MembersInjector<AnalyticsHandler> {
  private Provider<Session> sessionProvider;

  /**
   * Stores the provider without calling it; the first call happens in injectMembers.
   */
  public AnalyticsHandler_MembersInjector(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<AnalyticsHandler> create(Provider<Session> sessionProvider) {
    return new AnalyticsHandler_MembersInjector(sessionProvider);
  }

  @Override
  public void injectMembers(AnalyticsHandler instance) {
    injectSession(instance, sessionProvider.get());
  }

  @InjectedFieldSignature("com.welronor.mysynchrony.utils.AnalyticsHandler.session")
  public static void injectSession(AnalyticsHandler instance,
      @Nullable Session session) {
    instance.session = session;
  }
}
