/*
 * Declares keyed string-list and boolean reads with defaults, plus feature flag checks.
 */
package com.welronor.mysynchrony

interface ApptimizeService {
    fun getStringList(key: String, defaultValue: List<String>): List<String>
    fun isFeatureFlagOn(flag: String): Boolean
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
}
