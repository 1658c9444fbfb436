/*
 * Supplies the platform InputMethodManager through UtilsModule.provideInputMethodManager, which
 * takes no arguments here, so create needs only the module. get() forwards to the static
 * provideInputMethodManager. There, Preconditions.checkNotNullFromProvides turns a null from the
 * module into a NullPointerException instead of handing null to the injection site.
 */
package com.welronor.mysynchrony.di;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final UtilsModule utilsModule;

  private UtilsModule_ProvidesInputMethodManagerFactory(UtilsModule utilsModule) {
    this.utilsModule = utilsModule;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(utilsModule);
  }

  public static UtilsModule_ProvidesInputMethodManagerFactory create(UtilsModule utilsModule) {
    return new UtilsModule_ProvidesInputMethodManagerFactory(utilsModule);
  }

  public static InputMethodManager provideInputMethodManager(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager());
  }
}
