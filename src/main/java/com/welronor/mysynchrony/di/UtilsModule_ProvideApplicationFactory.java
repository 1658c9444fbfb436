/*
 * Hands the Application returned by UtilsModule.provideApplication to Dagger. The factory depends
 * on nothing but the module and is obtained through create().
 */
package com.welronor.mysynchrony.di;

import android.app.Application;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UtilsModule_ProvideApplicationFactory implements Factory<Application> {
  private final UtilsModule module;

  private UtilsModule_ProvideApplicationFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Delegates to the static proxy so that both entry paths share the same null check.
    return proxyProvideApplication(module);
  }

  public static UtilsModule_ProvideApplicationFactory create(UtilsModule module) {
    return new UtilsModule_ProvideApplicationFactory(module);
  }

  public static Application proxyProvideApplication(UtilsModule instance) {
    // A null Application from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
