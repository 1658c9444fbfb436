/*
 * Hands the Context from UtilsModule.provideContext to Dagger. It has no dependencies besides the
 * module and is built only through create().
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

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
public final class UtilsModule_ProvideContextFactory implements Factory<Context> {
  private final UtilsModule module;

  private UtilsModule_ProvideContextFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Each call asks the module again; this class keeps no copy of the Context.
    return proxyProvideContext(module);
  }

  public static UtilsModule_ProvideContextFactory create(UtilsModule module) {
    return new UtilsModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(UtilsModule instance) {
    // A null Context throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
