/*
 * Supplies a CliRequestReducer by calling provideCliRequestReducer on the stored ViewModelModule.
 * get() delegates to the static proxy so both routes share one call.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestReducer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_CliRequestReducerFactory implements Factory<CliRequestReducer> {
  private ViewModelModule module;

  @Override
  public CliRequestReducer get() {
    return proxyCliRequestReducer(this.module);
  }

  public static CliRequestReducer proxyCliRequestReducer(ViewModelModule instance) {
    // A null reducer throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCliRequestReducer());
  }
}
