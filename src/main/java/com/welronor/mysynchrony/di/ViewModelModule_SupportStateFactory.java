/*
 * Supplies SupportState to Dagger by asking the module's provideSupportState() on every get(). No
 * state is cached in this class.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.SupportState;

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
public final class ViewModelModule_SupportStateFactory implements Factory<SupportState> {
  private final ViewModelModule module;

  public ViewModelModule_SupportStateFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public SupportState get() {
    return provideSupportState(module);
  }

  // Throws NullPointerException when the module returns null for the state.
  public static SupportState provideSupportState(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportState());
  }
}
