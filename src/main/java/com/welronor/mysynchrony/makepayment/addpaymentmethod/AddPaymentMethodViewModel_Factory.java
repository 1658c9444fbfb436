/*
 * Supplies AddPaymentMethodViewModel objects through Dagger's Factory interface. get reads the
 * session and payment-account repository providers and passes both to newInstance, which calls the
 * constructor. Because the constructor is private, instances of this factory come only from
 * create.
 */
package com.welronor.mysynchrony.makepayment.addpaymentmethod;

import com.welronor.mysynchrony.data.PaymentAccountRepository;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddPaymentMethodViewModel_Factory implements Factory<AddPaymentMethodViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<PaymentAccountRepository> paymentAccountRepositoryProvider;

  private AddPaymentMethodViewModel_Factory(Provider<Session> sessionProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.paymentAccountRepositoryProvider = paymentAccountRepositoryProvider;
  }

  @Override
  public AddPaymentMethodViewModel get() {
    // Fetches both dependencies again on each get and builds a new view model each time. Any
    // sharing of the Session or repository comes from their own bindings.
    return newInstance(sessionProvider.get(), paymentAccountRepositoryProvider.get());
  }

  public static AddPaymentMethodViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<PaymentAccountRepository> paymentAccountRepositoryProvider) {
    return new AddPaymentMethodViewModel_Factory(sessionProvider, paymentAccountRepositoryProvider);
  }

  /**
   * Static, so callers that already hold resolved objects can skip the providers entirely.
   */
  public static AddPaymentMethodViewModel newInstance(Session session,
      PaymentAccountRepository paymentAccountRepository) {
    return new AddPaymentMethodViewModel(session, paymentAccountRepository);
  }
}
