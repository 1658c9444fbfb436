/*
 * Declares a string key-value store with nullable reads, reads with a default, writes and removal.
 */
package com.welronor.mysynchrony.utils

interface EncryptedPrefs {
    fun getStringOrNull(key: String): String?
    fun getString(key: String, defaultValue: String): String
    fun putString(key: String, value: String)
    fun remove(key: String)
}
