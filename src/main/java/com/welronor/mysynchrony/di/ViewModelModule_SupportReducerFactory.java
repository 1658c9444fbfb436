/*
 * Supplies SupportReducer to Dagger by calling the module's provideSupportReducer() each time
 * get() runs. This class stores no reducer between calls.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.support.SupportReducer;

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
public final class ViewModelModule_SupportReducerFactory implements Factory<SupportReducer> {
  private final ViewModelModule module;

  public ViewModelModule_SupportReducerFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public SupportReducer get() {
    return provideSupportReducer(module);
  }

  // A null result from the module becomes a NullPointerException rather than a null injection.
  public static SupportReducer provideSupportReducer(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSupportReducer());
  }
}
