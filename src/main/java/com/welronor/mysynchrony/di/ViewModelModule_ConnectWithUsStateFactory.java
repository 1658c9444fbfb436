/*
 * Supplies ConnectWithUsState to Dagger by asking the ViewModelModule it was constructed with.
 * This class keeps no cached instance, so each get() call reaches the module's
 * provideConnectWithUsState() again.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.connect.ConnectWithUsState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelModule_ConnectWithUsStateFactory implements Factory<ConnectWithUsState> {
  private final ViewModelModule module;

  public ViewModelModule_ConnectWithUsStateFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public ConnectWithUsState get() {
    return provideConnectWithUsState(module);
  }

  // Usable without a factory instance; a null from provideConnectWithUsState() raises
  // NullPointerException instead of being returned to the caller.
  public static ConnectWithUsState provideConnectWithUsState(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectWithUsState());
  }
}
