/*
 * Turns a per-item key function into an index-based lookup over items.
 */
package com.welronor.mysynchrony.activity

class StatementsItemKeyLookup(val key: (Any) -> Any, val items: List<Any>) : (Int) -> Any {
    /**
     * The index must be within items, because items[index] is read directly.
     */
    fun keyAt(index: Int): Any {
        return key(items[index])
    }

    override fun invoke(index: Int): Any {
        return keyAt(index)
    }
}
