// Stand-in for the Airship Android SDK (not served by any registry): the contact's named user, attributes and tag groups in memory.
package com.urbanairship.contacts

/**
 * Keeps the named user, attributes and tag groups only in this object's memory. Airship's contact
 * also persists them and sends them to its servers.
 */
class Contact {
    @Volatile
    var namedUserId: String? = null
        private set
    private val attributeMap = mutableMapOf<String, String>()
    private val tagGroupMap = mutableMapOf<String, MutableSet<String>>()

    /** Current attributes (read back by tests). */
    val attributes: Map<String, String> get() = synchronized(attributeMap) { attributeMap.toMap() }

    /** Current tags per group (read back by tests). */
    val tagGroups: Map<String, Set<String>>
        get() = synchronized(tagGroupMap) { tagGroupMap.mapValues { it.value.toSet() } }

    fun identify(namedUserId: String) {
        this.namedUserId = namedUserId
    }

    fun editAttributes(): AttributeEditor = AttributeEditor()

    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor()

    inner class AttributeEditor {
        private val edits = mutableMapOf<String, String>()

        fun setAttribute(key: String, value: String) = apply { edits[key] = value }

        fun apply() {
            synchronized(attributeMap) { attributeMap.putAll(edits) }
        }
    }

    inner class TagGroupsEditor {
        private val edits = mutableListOf<(MutableMap<String, MutableSet<String>>) -> Unit>()

        fun setTags(group: String, tags: Set<String>): TagGroupsEditor {
            edits.add { it[group] = tags.toMutableSet() }
            return this
        }

        fun addTag(group: String, tag: String): TagGroupsEditor {
            edits.add { it.getOrPut(group) { mutableSetOf() }.add(tag) }
            return this
        }

        fun removeTag(group: String, tag: String): TagGroupsEditor {
            edits.add { it[group]?.remove(tag) }
            return this
        }

        fun apply() {
            synchronized(tagGroupMap) { edits.forEach { it(tagGroupMap) } }
        }
    }
}
