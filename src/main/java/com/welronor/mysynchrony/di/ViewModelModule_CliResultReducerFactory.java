/*
 * Supplies a CliResultReducer by calling provideCliResultReducer on a ViewModelModule fixed at
 * construction. get() routes through the static proxy, which also serves callers that hold a
 * module directly.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.result.CliResultReducer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_CliResultReducerFactory implements Factory<CliResultReducer> {
  private final ViewModelModule module;

  public ViewModelModule_CliResultReducerFactory(ViewModelModule module) {
    // The module is final, so every get() on this factory uses the same ViewModelModule.
    this.module = module;
  }

  @Override
  public CliResultReducer get() {
    return proxyCliResultReducer(this.module);
  }

  public static CliResultReducer proxyCliResultReducer(ViewModelModule instance) {
    // A null reducer from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCliResultReducer());
  }
}
