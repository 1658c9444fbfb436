/*
 * Supplies DatePickerViewModel instances for Dagger: each get() resolves the Session provider and
 * passes the result to newInstance, which calls the constructor. create is the only way to obtain
 * the factory, and newInstance can be used alone when a Session is already at hand.
 */
package com.welronor.mysynchrony.makepayment;

import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DatePickerViewModel_Factory implements Factory<DatePickerViewModel> {
  private final Provider<Session> sessionProvider;

  private DatePickerViewModel_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DatePickerViewModel get() {
    return newInstance(sessionProvider.get());
  }

  public static DatePickerViewModel_Factory create(Provider<Session> sessionProvider) {
    return new DatePickerViewModel_Factory(sessionProvider);
  }

  public static DatePickerViewModel newInstance(Session session) {
    return new DatePickerViewModel(session);
  }
}
