/*
 * Produces LocatorViewModel objects from three provided dependencies: Syf, Session and
 * ResourceProvider. create() captures the providers behind a private constructor, get() resolves
 * them, and newInstance passes the resolved values straight to the LocatorViewModel constructor.
 */
package com.welronor.mysynchrony.locator;

import com.welronor.mysynchrony.utils.ResourceProvider;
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
public final class LocatorViewModel_Factory implements Factory<LocatorViewModel> {
  private final Provider<Syf> syfProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private LocatorViewModel_Factory(Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<ResourceProvider> resourceProviderProvider) {
    this.syfProvider = syfProvider;
    this.sessionProvider = sessionProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public LocatorViewModel get() {
    // Returns a new LocatorViewModel on every call, querying the three providers in parameter
    // order, with Syf first, each time get() runs.
    return newInstance(syfProvider.get(), sessionProvider.get(), resourceProviderProvider.get());
  }

  public static LocatorViewModel_Factory create(Provider<Syf> syfProvider,
      Provider<Session> sessionProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new LocatorViewModel_Factory(syfProvider, sessionProvider, resourceProviderProvider);
  }

  /**
   * Useful when the values are already resolved, since it bypasses the providers entirely.
   */
  public static LocatorViewModel newInstance(Syf syf, Session session,
      ResourceProvider resourceProvider) {
    return new LocatorViewModel(syf, session, resourceProvider);
  }
}
