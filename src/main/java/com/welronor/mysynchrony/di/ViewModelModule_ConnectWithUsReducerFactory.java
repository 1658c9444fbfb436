/*
 * Supplies a ConnectWithUsReducer by calling provideConnectWithUsReducer on the stored
 * ViewModelModule. get() uses the static proxy so both routes share one call.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.connect.ConnectWithUsReducer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ConnectWithUsReducerFactory implements Factory<ConnectWithUsReducer> {
  private ViewModelModule module;

  @Override
  public ConnectWithUsReducer get() {
    return proxyConnectWithUsReducer(this.module);
  }

  public static ConnectWithUsReducer proxyConnectWithUsReducer(ViewModelModule instance) {
    // Dagger's Preconditions rejects a null reducer with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectWithUsReducer());
  }
}
