/*
 * Builds PaymentConfirmationViewModel instances from an injected TransactionRepository and
 * Session, plus two values known only at runtime: a MakePaymentInfo and a payment date string.
 * Because of those runtime values, it does not implement Factory. Callers reach createViewModel,
 * for example through PaymentConfirmationViewModelV2Factory_Impl, and that method resolves both
 * providers per call and passes everything to newInstance.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.data.TransactionRepository;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentConfirmationViewModel_Factory {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private PaymentConfirmationViewModel_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Session> sessionProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PaymentConfirmationViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<Session> sessionProvider) {
    return new PaymentConfirmationViewModel_Factory(transactionRepositoryProvider, sessionProvider);
  }

  public static PaymentConfirmationViewModel newInstance(
      TransactionRepository transactionRepository, Session session, MakePaymentInfo makePaymentInfo,
      String finalPaymentDateValue) {
    return new PaymentConfirmationViewModel(transactionRepository, session, makePaymentInfo, finalPaymentDateValue);
  }

  /**
   * Each call resolves both providers anew. It passes makePaymentInfo and finalPaymentDateValue
   * through unchecked, so null values reach the constructor as is.
   */
  public PaymentConfirmationViewModel createViewModel(MakePaymentInfo makePaymentInfo,
      String finalPaymentDateValue) {
    return newInstance(transactionRepositoryProvider.get(), sessionProvider.get(), makePaymentInfo, finalPaymentDateValue);
  }
}
