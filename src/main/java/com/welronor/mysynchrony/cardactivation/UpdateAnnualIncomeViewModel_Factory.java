/*
 * Creates annual income update view models. get resolves the customer repository and then the
 * session from their providers, and hands them to newInstance, which calls the constructor. A
 * factory is obtained through create, because its constructor is private.
 */
package com.welronor.mysynchrony.cardactivation;

import com.welronor.mysynchrony.data.CustomerRepository;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class UpdateAnnualIncomeViewModel_Factory implements Factory<UpdateAnnualIncomeViewModel> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private UpdateAnnualIncomeViewModel_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<Session> sessionProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call builds a new view model; nothing is stored between calls.
   */
  @Override
  public UpdateAnnualIncomeViewModel get() {
    return newInstance(customerRepositoryProvider.get(), sessionProvider.get());
  }

  public static UpdateAnnualIncomeViewModel_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider, Provider<Session> sessionProvider) {
    return new UpdateAnnualIncomeViewModel_Factory(customerRepositoryProvider, sessionProvider);
  }

  /**
   * Skips the providers when the caller already holds both dependencies.
   */
  public static UpdateAnnualIncomeViewModel newInstance(CustomerRepository customerRepository,
      Session session) {
    return new UpdateAnnualIncomeViewModel(customerRepository, session);
  }
}
