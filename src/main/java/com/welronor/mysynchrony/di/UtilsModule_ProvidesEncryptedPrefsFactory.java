/*
 * Supplies an EncryptedPrefs wrapper built by UtilsModule.provideEncryptedPrefs from an
 * EncryptedSharedPreferences. get() first asks its provider for the preferences object, then
 * passes it to the module through the static provideEncryptedPrefs. That method throws
 * NullPointerException through Preconditions.checkNotNullFromProvides if the module returns null.
 * EncryptedPrefs is also among the inputs that UtilsModule_ProvidesBiometricHandlerFactory asks
 * for.
 */
package com.welronor.mysynchrony.di;

import androidx.security.crypto.EncryptedSharedPreferences;

import com.welronor.mysynchrony.utils.EncryptedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidesEncryptedPrefsFactory implements Factory<EncryptedPrefs> {
  private final UtilsModule utilsModule;

  /**
   * Asked for a value on every get(), so the preferences object is obtained before the module
   * method runs.
   */
  private final Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider;

  private UtilsModule_ProvidesEncryptedPrefsFactory(UtilsModule utilsModule,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    this.utilsModule = utilsModule;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public EncryptedPrefs get() {
    return provideEncryptedPrefs(utilsModule, encryptedSharedPreferencesProvider.get());
  }

  public static UtilsModule_ProvidesEncryptedPrefsFactory create(UtilsModule utilsModule,
      Provider<EncryptedSharedPreferences> encryptedSharedPreferencesProvider) {
    return new UtilsModule_ProvidesEncryptedPrefsFactory(utilsModule, encryptedSharedPreferencesProvider);
  }

  public static EncryptedPrefs provideEncryptedPrefs(UtilsModule instance,
      EncryptedSharedPreferences encryptedSharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedPrefs(encryptedSharedPreferences));
  }
}
