/*
 * Turns a per-item content-type function into an index-based lookup over items.
 */
package com.welronor.mysynchrony.activity

class StatementsItemTypeLookup(val type: (Any) -> Any?, val items: List<Any>) : (Int) -> Any? {
    /**
     * Reads items[index] directly, so the index must be in range.
     */
    fun contentTypeAt(index: Int): Any? = type(items[index])

    override fun invoke(index: Int): Any? {
        return contentTypeAt(index)
    }
}
