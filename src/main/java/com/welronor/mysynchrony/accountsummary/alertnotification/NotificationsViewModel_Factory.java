/*
 * Builds NotificationsViewModel instances from four dependency providers. create is the only way
 * to obtain the factory. get reads every provider on each call and passes the values to
 * newInstance, which calls the view model constructor. No instance is cached, so each get returns
 * a new view model.
 */
package com.welronor.mysynchrony.accountsummary.alertnotification;

import com.welronor.mysynchrony.data.AlertsRepository;
import com.welronor.mysynchrony.data.CustomerRepository;
import com.welronor.mysynchrony.mfe.MfeUrlBuilder;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * The provider fields are final, set by the private constructor, and read only in get.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AlertsRepository> alertsRepositoryProvider;

  private final Provider<MfeUrlBuilder> mfeUrlBuilderProvider;

  /**
   * Private, so the static create method is the only way to obtain a factory.
   */
  private NotificationsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    this.sessionProvider = sessionProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    this.mfeUrlBuilderProvider = mfeUrlBuilderProvider;
  }

  /**
   * The providers are called left to right as Java evaluates the arguments. If one throws, no view
   * model is built.
   */
  @Override
  public NotificationsViewModel get() {
    return newInstance(sessionProvider.get(), customerRepositoryProvider.get(), alertsRepositoryProvider.get(), mfeUrlBuilderProvider.get());
  }

  /**
   * Stores the four providers in the same order as the constructor's parameters.
   */
  public static NotificationsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<MfeUrlBuilder> mfeUrlBuilderProvider) {
    return new NotificationsViewModel_Factory(sessionProvider, customerRepositoryProvider, alertsRepositoryProvider, mfeUrlBuilderProvider);
  }

  /**
   * The single place where NotificationsViewModel is constructed. The argument order must match
   * its constructor.
   */
  public static NotificationsViewModel newInstance(Session session,
      CustomerRepository customerRepository, AlertsRepository alertsRepository,
      MfeUrlBuilder mfeUrlBuilder) {
    return new NotificationsViewModel(session, customerRepository, alertsRepository, mfeUrlBuilder);
  }
}
