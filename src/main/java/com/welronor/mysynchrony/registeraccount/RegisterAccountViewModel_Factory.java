/*
 * Dagger factory that builds a RegisterAccountViewModel from a BrandsRepository and a Session. The
 * two providers are held from create onward. Each get asks both providers for a value and passes
 * the results to newInstance, which calls the constructor.
 */
package com.welronor.mysynchrony.registeraccount;

import com.welronor.mysynchrony.data.BrandsRepository;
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
public final class RegisterAccountViewModel_Factory implements Factory<RegisterAccountViewModel> {
  private final Provider<BrandsRepository> brandsRepositoryProvider;

  private final Provider<Session> sessionProvider;

  // The constructor is private, so create is the only way to obtain this factory.
  private RegisterAccountViewModel_Factory(
      Provider<BrandsRepository> brandsRepositoryProvider, Provider<Session> sessionProvider) {
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  // Each call builds a new view model, with a repository and session taken from the providers at
  // that moment.
  @Override
  public RegisterAccountViewModel get() {
    return newInstance(brandsRepositoryProvider.get(), sessionProvider.get());
  }

  public static RegisterAccountViewModel_Factory create(
      Provider<BrandsRepository> brandsRepositoryProvider, Provider<Session> sessionProvider) {
    return new RegisterAccountViewModel_Factory(brandsRepositoryProvider, sessionProvider);
  }

  // Builds the view model straight from given values, skipping the providers.
  public static RegisterAccountViewModel newInstance(BrandsRepository brandsRepository,
      Session session) {
    return new RegisterAccountViewModel(brandsRepository, session);
  }
}
