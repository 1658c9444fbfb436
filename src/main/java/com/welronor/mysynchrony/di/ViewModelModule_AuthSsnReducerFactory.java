/*
 * Supplies an AuthSsnReducer by calling provideAuthSsnReducer on the stored ViewModelModule. get()
 * and the static proxyAuthSsnReducer share that single call.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.ssn.AuthSsnReducer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_AuthSsnReducerFactory implements Factory<AuthSsnReducer> {
  private ViewModelModule module;

  @Override
  public AuthSsnReducer get() {
    return proxyAuthSsnReducer(this.module);
  }

  public static AuthSsnReducer proxyAuthSsnReducer(ViewModelModule instance) {
    // A null reducer from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSsnReducer());
  }
}
