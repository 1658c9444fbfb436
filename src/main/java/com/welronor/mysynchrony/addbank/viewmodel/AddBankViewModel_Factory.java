/*
 * Builds AddBankViewModel instances from a single Session provider. create wraps the provider, and
 * each get() pulls a Session and passes it to newInstance, which constructs a new view model every
 * time.
 */
package com.welronor.mysynchrony.addbank.viewmodel;

import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddBankViewModel_Factory implements Factory<AddBankViewModel> {
  private final Provider<Session> sessionProvider;

  private AddBankViewModel_Factory(Provider<Session> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AddBankViewModel get() {
    return newInstance(sessionProvider.get());
  }

  public static AddBankViewModel_Factory create(Provider<Session> sessionProvider) {
    return new AddBankViewModel_Factory(sessionProvider);
  }

  /**
   * Direct constructor call for callers that already hold a Session; it makes no null check.
   */
  public static AddBankViewModel newInstance(Session session) {
    return new AddBankViewModel(session);
  }
}
