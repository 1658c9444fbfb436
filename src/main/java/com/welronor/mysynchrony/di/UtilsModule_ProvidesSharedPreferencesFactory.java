/*
 * Supplies an Android SharedPreferences to the Dagger graph by asking the held UtilsModule for it.
 * The module method runs again on every get(), and whether it hands back the same object is up to
 * the module. The constructor is private, so the factory is built only through create.
 */
package com.welronor.mysynchrony.di;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final UtilsModule module;

  private UtilsModule_ProvidesSharedPreferencesFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return proxyProvidesSharedPreferences(module);
  }

  public static UtilsModule_ProvidesSharedPreferencesFactory create(UtilsModule module) {
    return new UtilsModule_ProvidesSharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvidesSharedPreferences(UtilsModule instance) {
    // A null from provideSharedPreferences makes Dagger's Preconditions throw NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences());
  }
}
