/*
 * Supplies androidx EncryptedSharedPreferences built by
 * UtilsModule.provideEncryptedSharedPreferences from a Context. get() takes a Context from the
 * stored provider and passes it on through the static method, which rejects a null result with
 * NullPointerException. The value has the type that UtilsModule_ProvidesEncryptedPrefsFactory asks
 * its provider for.
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesEncryptedPreferencesFactory implements Factory<EncryptedSharedPreferences> {
  private final UtilsModule utilsModule;

  private final Provider<Context> contextProvider;

  private UtilsModule_ProvidesEncryptedPreferencesFactory(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    this.utilsModule = utilsModule;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call runs the module method again. Any exception the module raises while building the
   * preferences reaches the caller of get() unchanged, since nothing here catches it.
   */
  @Override
  public EncryptedSharedPreferences get() {
    return provideEncryptedSharedPreferences(utilsModule, contextProvider.get());
  }

  public static UtilsModule_ProvidesEncryptedPreferencesFactory create(UtilsModule utilsModule,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvidesEncryptedPreferencesFactory(utilsModule, contextProvider);
  }

  public static EncryptedSharedPreferences provideEncryptedSharedPreferences(UtilsModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences(context));
  }
}
