/*
 * Supplies EnterCodeReducer to Dagger by calling provideEnterCodeReducer() on the module passed to
 * its constructor. No instance is held here, so each get() calls the module afresh.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.code.EnterCodeReducer;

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
public final class ViewModelModule_EnterCodeReducerFactory implements Factory<EnterCodeReducer> {
  private final ViewModelModule module;

  public ViewModelModule_EnterCodeReducerFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public EnterCodeReducer get() {
    return provideEnterCodeReducer(module);
  }

  // A null reducer from the module becomes a NullPointerException instead of a null injection.
  public static EnterCodeReducer provideEnterCodeReducer(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnterCodeReducer());
  }
}
