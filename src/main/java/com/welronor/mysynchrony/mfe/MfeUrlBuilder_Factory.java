/*
 * Supplies MfeUrlBuilder objects to Dagger. create wraps a Session provider, and each get call
 * draws a Session from it and hands it to newInstance, which calls the MfeUrlBuilder constructor.
 */
package com.welronor.mysynchrony.mfe;

import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MfeUrlBuilder_Factory implements Factory<MfeUrlBuilder> {
  private final Provider<Session> sessionProvider;

  private MfeUrlBuilder_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MfeUrlBuilder get() {
    // The provider is read on every call rather than once, so each builder gets whatever Session
    // the provider returns at that moment.
    return newInstance(sessionProvider.get());
  }

  public static MfeUrlBuilder_Factory create(Provider<Session> sessionProvider) {
    return new MfeUrlBuilder_Factory(sessionProvider);
  }

  public static MfeUrlBuilder newInstance(Session session) {
    return new MfeUrlBuilder(session);
  }
}
