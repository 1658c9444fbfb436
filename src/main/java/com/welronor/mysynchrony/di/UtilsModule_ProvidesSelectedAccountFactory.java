package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.domain.Account;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies the selected Account, which the module reads from the Session.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesSelectedAccountFactory implements Factory<Account> {
  private UtilsModule utilsModule;

  private Provider<Session> sessionProvider;

  @Override
  @Nullable
  public Account get() {
    return provideSelectedAccount(utilsModule, sessionProvider.get());
  }

  @Nullable
  public static Account provideSelectedAccount(UtilsModule instance, Session session) {
    // The module result is returned as is, without passing through Preconditions.checkNotNullFromProvides, so a null
    // Account reaches the caller.
    return instance.provideAccount(session);
  }
}
