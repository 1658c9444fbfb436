/*
 * Supplies the AuthSsnState by calling provideAuthSsnState on the stored ViewModelModule. get()
 * goes through the static proxyAuthSsnState.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.ssn.AuthSsnState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_AuthSsnStateFactory implements Factory<AuthSsnState> {
  private ViewModelModule module;

  @Override
  public AuthSsnState get() {
    return proxyAuthSsnState(this.module);
  }

  public static AuthSsnState proxyAuthSsnState(ViewModelModule instance) {
    // Dagger's Preconditions rejects a null state with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSsnState());
  }
}
