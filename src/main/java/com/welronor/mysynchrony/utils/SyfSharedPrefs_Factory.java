/*
 * Wraps a SharedPreferences provider and builds a new SyfSharedPrefs from its current value on
 * each get(). newInstance builds one directly from a given preferences object.
 */
package com.welronor.mysynchrony.utils;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyfSharedPrefs_Factory implements Factory<SyfSharedPrefs> {
  private Provider<SharedPreferences> preferences;

  private SyfSharedPrefs_Factory(Provider<SharedPreferences> preferences) {
    this.preferences = preferences;
  }

  @Override
  public SyfSharedPrefs get() {
    // One provider read per call. Two SyfSharedPrefs share a SharedPreferences only if the
    // provider returns the same object.
    return newInstance(preferences.get());
  }

  public static SyfSharedPrefs_Factory create(Provider<SharedPreferences> preferences) {
    return new SyfSharedPrefs_Factory(preferences);
  }

  public static SyfSharedPrefs newInstance(SharedPreferences preferences) {
    return new SyfSharedPrefs(preferences);
  }
}
