/*
 * Does the same index lookup as TransactionsIndexedAccessor, but transform and items are mutable
 * lateinit fields.
 */
package com.welronor.mysynchrony.activity

class TransactionsItemAccessor : (Any) -> Any? {
    // Assigned by the caller after construction.
    internal lateinit var transform: (Any?) -> Any?
    internal lateinit var items: List<Any?>

    /**
     * Calling this before both fields are set throws UninitializedPropertyAccessException.
     */
    fun itemAt(index: Int): Any? {
        return transform(items[index])
    }

    override fun invoke(index: Any): Any? {
        return itemAt((index as Number).toInt())
    }
}
