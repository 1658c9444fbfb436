package com.welronor.mysynchrony.activity

class StatementsItemTypeLookup(val type: (Any) -> Any?, val items: List<Any>) : (Int) -> Any? {
    /**
     * Index must be within items; a null type passes straight through.
     */
    fun getItem(index: Int): Any? = type(items[index])

    override fun invoke(p1: Int): Any? {
        return getItem(p1)
    }
}
