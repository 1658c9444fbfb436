/*
 * Wraps an EncryptedSharedPreferences provider and builds a new SyfEncryptedPrefs from its current
 * value on each get(). newInstance can also be called directly with a preferences object.
 */
package com.welronor.mysynchrony.utils;

import androidx.security.crypto.EncryptedSharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyfEncryptedPrefs_Factory implements Factory<SyfEncryptedPrefs> {
  /**
   * Not final, but only the private constructor assigns it.
   */
  private Provider<EncryptedSharedPreferences> preferences;

  private SyfEncryptedPrefs_Factory(Provider<EncryptedSharedPreferences> preferences) {
    this.preferences = preferences;
  }

  @Override
  public SyfEncryptedPrefs get() {
    // Reads the provider on every call, so each SyfEncryptedPrefs gets whatever preferences object
    // the binding returns at that moment.
    return newInstance(preferences.get());
  }

  public static SyfEncryptedPrefs_Factory create(Provider<EncryptedSharedPreferences> preferences) {
    return new SyfEncryptedPrefs_Factory(preferences);
  }

  public static SyfEncryptedPrefs newInstance(EncryptedSharedPreferences preferences) {
    return new SyfEncryptedPrefs(preferences);
  }
}
