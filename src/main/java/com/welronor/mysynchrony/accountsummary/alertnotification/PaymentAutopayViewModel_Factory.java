/*
 * Builds PaymentAutopayViewModel from two injected providers plus a flag and an optional list of
 * alerts supplied on each call. Because get takes arguments, this class does not implement Factory
 * and serves as the delegate of PaymentAutopayViewModelFactory_Impl.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification;

import com.welronor.mysynchrony.data.AlertsRepository;
import com.welronor.mysynchrony.domain.Alert;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentAutopayViewModel_Factory {
  private final Provider<Session> sessionProvider;

  private final Provider<AlertsRepository> alertsRepositoryProvider;

  private PaymentAutopayViewModel_Factory(Provider<Session> sessionProvider,
      Provider<AlertsRepository> alertsRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
  }

  /**
   * For example, get(false, null) calls newInstance(session, repository, false, null) and returns
   * a new view model with no deep-link alerts. The providers are read on every call.
   */
  public PaymentAutopayViewModel get(boolean isFromDeeplink, @Nullable List<Alert> deepLinkAlert) {
    return newInstance(sessionProvider.get(), alertsRepositoryProvider.get(), isFromDeeplink, deepLinkAlert);
  }

  public static PaymentAutopayViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<AlertsRepository> alertsRepositoryProvider) {
    return new PaymentAutopayViewModel_Factory(sessionProvider, alertsRepositoryProvider);
  }

  /**
   * The flag and the nullable list follow the two dependencies in the view model constructor's
   * order, and this method passes the list without copying it.
   */
  public static PaymentAutopayViewModel newInstance(Session session,
      AlertsRepository alertsRepository, boolean isFromDeeplink, @Nullable List<Alert> deepLinkAlert) {
    return new PaymentAutopayViewModel(session, alertsRepository, isFromDeeplink, deepLinkAlert);
  }
}
