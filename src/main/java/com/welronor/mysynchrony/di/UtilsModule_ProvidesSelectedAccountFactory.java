/*
 * Supplies the selected Account by handing the Session to UtilsModule.provideAccount. Both get()
 * and the static provideSelectedAccount are marked Nullable, so injection sites must handle a
 * missing account. Each get() asks the Session provider and the module again, so the value is
 * whatever the module returns for that Session at that moment, not one fixed at creation.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.domain.Account;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesSelectedAccountFactory implements Factory<Account> {
  private final UtilsModule utilsModule;

  private final Provider<Session> sessionProvider;

  private UtilsModule_ProvidesSelectedAccountFactory(UtilsModule utilsModule,
      Provider<Session> sessionProvider) {
    this.utilsModule = utilsModule;
    this.sessionProvider = sessionProvider;
  }

  @Override
  @Nullable
  public Account get() {
    return provideSelectedAccount(utilsModule, sessionProvider.get());
  }

  public static UtilsModule_ProvidesSelectedAccountFactory create(UtilsModule utilsModule,
      Provider<Session> sessionProvider) {
    return new UtilsModule_ProvidesSelectedAccountFactory(utilsModule, sessionProvider);
  }

  @Nullable
  public static Account provideSelectedAccount(UtilsModule instance, Session session) {
    // The module result is returned as is, without passing through Preconditions.checkNotNullFromProvides, so a null
    // Account reaches the caller.
    return instance.provideAccount(session);
  }
}
