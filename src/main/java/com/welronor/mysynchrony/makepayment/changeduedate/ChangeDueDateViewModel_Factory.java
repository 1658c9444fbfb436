/*
 * Supplies ChangeDueDateViewModel instances that need only injected values. Unlike the other
 * view-model factories shown, it therefore implements Factory and can serve directly as a
 * provider. get() resolves the Session and PaymentRepository providers and passes them to
 * newInstance, which builds a new view model on every call.
 */
package com.welronor.mysynchrony.makepayment.changeduedate;

import com.welronor.mysynchrony.data.PaymentRepository;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeDueDateViewModel_Factory implements Factory<ChangeDueDateViewModel> {
  private final Provider<Session> session;

  private final Provider<PaymentRepository> paymentRepository;

  /**
   * Private, so instances come only from create.
   */
  private ChangeDueDateViewModel_Factory(Provider<Session> session,
                                         Provider<PaymentRepository> paymentRepository) {
    this.session = session;
    this.paymentRepository = paymentRepository;
  }

  @Override
  public ChangeDueDateViewModel get() {
    return newInstance(session.get(), paymentRepository.get());
  }

  public static ChangeDueDateViewModel_Factory create(Provider<Session> session,
                                                      Provider<PaymentRepository> paymentRepository) {
    return new ChangeDueDateViewModel_Factory(session, paymentRepository);
  }

  /**
   * Argument order matches the view-model constructor: session first, then paymentRepository.
   */
  public static ChangeDueDateViewModel newInstance(Session session,
                                                   PaymentRepository paymentRepository) {
    return new ChangeDueDateViewModel(session, paymentRepository);
  }
}
