/*
 * A function object that maps an index to transform applied to the item at that index.
 */
package com.welronor.mysynchrony.activity

class TransactionsIndexedAccessor(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Any) -> Any? {

    fun itemAt(index: Int): Any? {
        return transform(items[index])
    }

    override fun invoke(index: Any): Any? {
        // Any Number works, so 2.9 truncates to 2; a non-Number throws ClassCastException.
        return itemAt((index as Number).toInt())
    }
}
