/*
 * Builds MfeViewModel from an injected Session plus caller-supplied MfeDetails. It does not
 * implement Factory and has no no-argument get, so it is reached through MfeViewModelFactory_Impl,
 * which passes the details in.
 */
package com.welronor.mysynchrony.mfe;

import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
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
public final class MfeViewModel_Factory {
  private final Provider<Session> sessionProvider;

  private MfeViewModel_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public MfeViewModel createViewModel(MfeDetails mfeDetails) {
    // A Session is drawn from the provider for each view model, while mfeDetails is passed through
    // as given.
    return newInstance(sessionProvider.get(), mfeDetails);
  }

  public static MfeViewModel_Factory create(Provider<Session> sessionProvider) {
    return new MfeViewModel_Factory(sessionProvider);
  }

  public static MfeViewModel newInstance(Session session, MfeDetails mfeDetails) {
    return new MfeViewModel(session, mfeDetails);
  }
}
