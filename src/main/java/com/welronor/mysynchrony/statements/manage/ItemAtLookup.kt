package com.welronor.mysynchrony.statements.manage

/**
 * Produces the content for the item at the given index of the list.
 */
class ItemAtLookup(private val content: (Int, Any?) -> Any?, private val items: List<Any?>): (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // An index outside items fails here, before content is called.
        val item = items[index]
        return content(index, item)
    }
}
