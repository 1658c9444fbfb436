// Stand-in for the Airship Android SDK (not served by any registry): the device channel, its id and tags in memory.
package com.urbanairship.channel

import java.util.UUID

class AirshipChannel {
    val id: String = UUID.randomUUID().toString()
    private val tagSet = mutableSetOf<String>()

    /** The channel's current tags (read back by tests). */
    val tags: Set<String> get() = synchronized(tagSet) { tagSet.toSet() }

    fun editTags(): TagEditor = TagEditor()

    /** Edits applied together on apply(). */
    inner class TagEditor {
        private val edits = mutableListOf<Pair<Boolean, String>>()

        fun addTag(tag: String) = apply { edits.add(true to tag) }

        fun removeTag(tag: String) = apply { edits.add(false to tag) }

        fun apply() {
            synchronized(tagSet) {
                edits.forEach { (add, tag) -> if (add) tagSet.add(tag) else tagSet.remove(tag) }
            }
        }
    }
}
