/*
 * Adapts EncryptedSharedPreferences to EncryptedPrefs. Reads fall back to null or to a given
 * default, and each write or removal commits one key through apply.
 */
package com.welronor.mysynchrony.utils

import androidx.security.crypto.EncryptedSharedPreferences
import javax.inject.Inject

internal class SyfEncryptedPrefs @Inject constructor(
    private val encryptedSharedPreferences: EncryptedSharedPreferences
) : EncryptedPrefs {
    override fun getStringOrNull(key: String): String? = encryptedSharedPreferences.getString(key, null)

    /**
     * Because the default is non-null, the result is non-null; checkNotNull turns the platform
     * type into String.
     */
    override fun getString(key: String, defaultValue: String): String =
        checkNotNull(encryptedSharedPreferences.getString(key, defaultValue))

    override fun putString(key: String, value: String) {
        // apply updates the in-memory value at once and writes to disk in the background.
        encryptedSharedPreferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        encryptedSharedPreferences.edit().remove(key)
            .apply()
    }
}
