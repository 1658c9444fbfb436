/*
 * Wraps SharedPreferences with generic put and get that pick the typed editor method or getter
 * from the runtime type of the value or default. Only Int, Long, Float, Boolean and String are
 * supported; any other type throws IllegalArgumentException. Writes and removals commit through
 * apply.
 */
package com.welronor.mysynchrony.utils

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import javax.inject.Inject

internal class SyfSharedPrefs @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : SharedPrefs {
    override fun <T> put(key: String, value: T) {
        val editor: Editor = sharedPreferences.edit()
        // A null value matches no branch, so it also throws.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("Unsupported type $value")
        }
        editor.apply()
    }

    override fun <T> get(key: String, defaultValue: T): T {
        // The getter is picked from the default, not from what is stored; get("k", 0) on a key
        // stored as a Boolean makes SharedPreferences throw ClassCastException. A null default
        // throws IllegalArgumentException.
        val res: Any? = when (defaultValue) {
            is Int -> sharedPreferences.getInt(key, defaultValue)
            is Long -> sharedPreferences.getLong(key, defaultValue)
            is String -> sharedPreferences.getString(key, defaultValue)
            is Boolean -> sharedPreferences.getBoolean(key, defaultValue)
            is Float -> sharedPreferences.getFloat(key, defaultValue)
            else -> throw IllegalArgumentException("Unsupported type or defaultValue is $defaultValue")
        }
        @Suppress("UNCHECKED_CAST") // Cast is safe after 'when' logic above
        return res as T
    }

    override fun contains(key: String): Boolean = sharedPreferences.contains(key)

    override fun remove(key: String) {
        val editor: Editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }
}
