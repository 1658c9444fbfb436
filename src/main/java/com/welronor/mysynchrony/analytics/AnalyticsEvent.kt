/*
 * Collects string key-value attributes for one analytics event; adding a pair whose key already
 * exists replaces its value.
 */
package com.welronor.mysynchrony.analytics

import kotlin.Pair

class AnalyticsEvent(vararg entries: Pair<String, String>) {

    private val attributes: MutableMap<String, String> = mutableMapOf(*entries)

    fun addAttributes(vararg entries: Pair<String, String>) {
        this.attributes.putAll(entries)
    }

    fun getAttributes(): Map<String, String> {
        return attributes
    }
}
