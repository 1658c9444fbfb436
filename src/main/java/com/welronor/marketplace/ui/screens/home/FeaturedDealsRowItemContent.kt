/*
 * Turns a two-argument item lambda and a list into a function of the index alone, which passes on
 * the item at that index.
 */
package com.welronor.marketplace.ui.screens.home

class FeaturedDealsRowItemContent<T>(
    private val itemContent: (Int, T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        itemContent(index, items[index])
}
