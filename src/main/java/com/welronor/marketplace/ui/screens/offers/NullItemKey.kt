package com.welronor.marketplace.ui.screens.offers

/**
 * Maps every item, whatever it is, to null.
 */
object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
