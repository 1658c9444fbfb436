/*
 * Supplies EnterCodeState to Dagger through the module's provideEnterCodeState(). This class does
 * no caching, so every get() asks the module again.
 */
package com.welronor.mysynchrony.di;

import com.welronor.mysynchrony.login.code.EnterCodeState;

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
public final class ViewModelModule_EnterCodeStateFactory implements Factory<EnterCodeState> {
  private final ViewModelModule module;

  public ViewModelModule_EnterCodeStateFactory(ViewModelModule module) {
    this.module = module;
  }

  @Override
  public EnterCodeState get() {
    return provideEnterCodeState(module);
  }

  // Throws NullPointerException when the module returns null, rather than passing null on to
  // injected code.
  public static EnterCodeState provideEnterCodeState(ViewModelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnterCodeState());
  }
}
