/*
 * Declares typed key-value storage: store, read with a default, remove, and check presence.
 */
package com.welronor.mysynchrony.utils

interface SharedPrefs {
    fun <T> put(key: String, value: T)
    operator fun <T> get(key: String, defaultValue: T): T
    fun remove(key: String)
    fun contains(key: String): Boolean
}
