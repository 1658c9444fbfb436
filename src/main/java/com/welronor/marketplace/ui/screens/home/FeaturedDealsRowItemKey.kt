/*
 * Wraps a list as a function from index to key; an out-of-range index throws.
 */
package com.welronor.marketplace.ui.screens.home

class FeaturedDealsRowItemKey<T>(
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        items[index]?.let { null }
}
