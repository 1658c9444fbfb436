/*
 * Builds the CliResultState from an Account. The public constructor stores the module and an
 * account provider. get() resolves the account and passes it to provideCliResultState, whose
 * result is null-checked.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.result.CliResultState;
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
public final class ViewModelModule_CliResultStateFactory implements Factory<CliResultState> {
  private ViewModelModule module;
  private Provider<Account> accountProvider;

  public ViewModelModule_CliResultStateFactory(ViewModelModule module, Provider<Account> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public CliResultState get() {
    // The account is fetched on every call. Nothing is cached between calls.
    return proxyCliResultState(this.module, this.accountProvider.get());
  }

  public static CliResultState proxyCliResultState(ViewModelModule instance, @Nullable Account account) {
    return Preconditions.checkNotNullFromProvides(instance.provideCliResultState(account));
  }
}
