package com.welronor.marketplace.ui.screens.offers

// Applies the given function to the item at the requested index.
internal class OffersItemAtIndexTransform7<T>(
    private val transform: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
     */
    override operator fun invoke(index: Int): Any? = transform(items[index])
}
