/*
 * Stores the given flag in the manager's preferences DataStore under the boolean key
 * "pre_login_key", and suspends until the edit has been written.
 */
package com.welronor.marketplace.ui.ui

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import com.welronor.marketplace.ui.PreferencesManager

public suspend fun PreferencesManager.savePreference(preferenceValue: Boolean) {
  var preferenceKey: Preferences.Key<Boolean> = booleanPreferencesKey(
      name = "pre_login_key"
  )
  // The edit applies the change as one transaction and replaces any earlier value stored under
  // that key.
  dataStore.edit(
      transform = { preferences ->
        preferences[preferenceKey] = preferenceValue
      }
  )
}
