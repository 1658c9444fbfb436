/*
 * Builds a SharedPrefs from an Android SharedPreferences. get() first resolves the
 * SharedPreferences from its provider, then hands it with the held UtilsModule to
 * proxyProvidesSharedPrefs. That method calls provideSharedPrefs and rejects a null result, so the
 * SharedPreferences always exists before SharedPrefs is made.
 */
package com.welronor.mysynchrony.di;

import android.content.SharedPreferences;

import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvidesSharedPrefsFactory implements Factory<SharedPrefs> {
  private final UtilsModule module;

  /**
   * This provider is asked on each get(), not when the factory is built.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private UtilsModule_ProvidesSharedPrefsFactory(UtilsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefs get() {
    return proxyProvidesSharedPrefs(module, sharedPreferencesProvider.get());
  }

  public static UtilsModule_ProvidesSharedPrefsFactory create(UtilsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UtilsModule_ProvidesSharedPrefsFactory(module, sharedPreferencesProvider);
  }

  /**
   * Lets a caller that already holds a SharedPreferences build SharedPrefs without a Provider. A
   * null result throws NullPointerException.
   */
  public static SharedPrefs proxyProvidesSharedPrefs(UtilsModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefs(sharedPreferences));
  }
}
