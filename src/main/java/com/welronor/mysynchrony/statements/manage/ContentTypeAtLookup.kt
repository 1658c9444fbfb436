package com.welronor.mysynchrony.statements.manage

/**
 * Yields no value for any index; the item is still read, so an index outside the list fails.
 */
class ContentTypeAtLookup(private val items: List<Any?>): (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        val item = items[index]
        // Every valid index gives the same null, so no two items differ.
        return null
    }
}
