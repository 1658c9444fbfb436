package com.welronor.mysynchrony.multiaccount

/** Maps an item index to the value computed for the item at that index. */
class LandscapeGridItemKey4(
	private val keyFor: (Any) -> Any?,
	private val items: List<Any>,
) : (Int) -> Any? {
	/**
	 * The index must lie within items, or items[index] throws before keyFor runs.
	 */
	override fun invoke(index: Int): Any? = keyFor(items[index])
}
