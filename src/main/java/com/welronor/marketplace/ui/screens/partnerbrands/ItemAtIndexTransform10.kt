package com.welronor.marketplace.ui.screens.partnerbrands

// Applies the wrapped function to the list item at the given index.
class ItemAtIndexTransform10(
    @JvmField val transform: (Any?) -> Any?,
    @JvmField val items: List<*>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
     */
    override fun invoke(index: Int): Any? = transform(items[index])
}
