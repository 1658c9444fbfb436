/*
 * Builds FreezeCardViewModel from three injected providers plus two booleans supplied on each
 * call. Because get takes arguments, this class does not implement Factory and is used as the
 * delegate of FreezeCardAssistedViewModelFactory_Impl. The providers are read fresh on every get.
 */
package com.welronor.mysynchrony.accountsummary.accountservices;

import com.welronor.mysynchrony.data.FreezeCardRepository;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreezeCardViewModel_Factory {
  private final Provider<Session> sessionProvider;

  private final Provider<FreezeCardRepository> freezeCardRepositoryProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private FreezeCardViewModel_Factory(Provider<Session> sessionProvider,
      Provider<FreezeCardRepository> freezeCardRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.sessionProvider = sessionProvider;
    this.freezeCardRepositoryProvider = freezeCardRepositoryProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  /**
   * For example, get(true, false) calls newInstance(session, repository, resources, true, false),
   * which builds a new view model with isUnfreeze true and isAssisted false. Every call yields a
   * new object.
   */
  public FreezeCardViewModel get(boolean isUnfreeze, boolean isAssisted) {
    return newInstance(sessionProvider.get(), freezeCardRepositoryProvider.get(), resourceProviderProvider.get(), isUnfreeze, isAssisted);
  }

  /**
   * The only way to obtain this factory, since the constructor is private.
   */
  public static FreezeCardViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<FreezeCardRepository> freezeCardRepositoryProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new FreezeCardViewModel_Factory(sessionProvider, freezeCardRepositoryProvider, resourceProviderProvider);
  }

  /**
   * Passes the three dependencies and then the two flags straight to the view model constructor,
   * in the same order.
   */
  public static FreezeCardViewModel newInstance(Session session,
      FreezeCardRepository freezeCardRepository, ResourceProvider resourceProvider,
      boolean isUnfreeze, boolean isAssisted) {
    return new FreezeCardViewModel(session, freezeCardRepository, resourceProvider, isUnfreeze, isAssisted);
  }
}
