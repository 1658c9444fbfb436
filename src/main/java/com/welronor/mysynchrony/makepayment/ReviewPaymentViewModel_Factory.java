/*
 * Builds ReviewPaymentViewModel instances from four injected dependencies plus a MakePaymentInfo
 * chosen by the caller. create only stores the four providers. createViewModel then pulls one
 * value from each provider and passes them, with the caller's MakePaymentInfo, to newInstance,
 * which runs the constructor. There is no no-argument get, so every view model needs a
 * MakePaymentInfo passed in.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.data.PaymentRepository;
import com.welronor.mysynchrony.data.TransactionRepository;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewPaymentViewModel_Factory {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SharedPrefs> sharedPrefsProvider;

  private ReviewPaymentViewModel_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Session> sessionProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static ReviewPaymentViewModel_Factory create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Session> sessionProvider, Provider<SharedPrefs> sharedPrefsProvider) {
    return new ReviewPaymentViewModel_Factory(paymentRepositoryProvider, transactionRepositoryProvider, sessionProvider, sharedPrefsProvider);
  }

  /**
   * Static and provider-free, so code that already holds resolved objects can call it directly.
   * Its parameter order must follow the ReviewPaymentViewModel constructor.
   */
  public static ReviewPaymentViewModel newInstance(PaymentRepository paymentRepository,
      TransactionRepository transactionRepository, Session session, SharedPrefs sharedPrefs,
      MakePaymentInfo makePaymentInfo) {
    return new ReviewPaymentViewModel(paymentRepository, transactionRepository, session, sharedPrefs, makePaymentInfo);
  }

  public ReviewPaymentViewModel createViewModel(MakePaymentInfo makePaymentInfo) {
    // Calls get on all four providers for each view model. Whether repeated calls share the same
    // repository, session or prefs object depends on how each binding is scoped.
    return newInstance(paymentRepositoryProvider.get(), transactionRepositoryProvider.get(), sessionProvider.get(), sharedPrefsProvider.get(), makePaymentInfo);
  }
}
