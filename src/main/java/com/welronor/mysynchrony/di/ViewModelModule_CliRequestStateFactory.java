/*
 * Builds the CliRequestState from an Account. get() resolves the account from accountProvider and
 * passes it with the module to proxyCliRequestState. That method calls provideCliRequestState and
 * checks that the returned state is not null.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestState;
import com.welronor.mysynchrony.domain.Account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_CliRequestStateFactory implements Factory<CliRequestState> {
  private ViewModelModule module;
  private Provider<Account> accountProvider;

  @Override
  public CliRequestState get() {
    return proxyCliRequestState(this.module, this.accountProvider.get());
  }

  public static CliRequestState proxyCliRequestState(ViewModelModule instance, @Nullable Account account) {
    return Preconditions.checkNotNullFromProvides(instance.provideCliRequestState(account));
  }
}
