package com.welronor.mysynchrony.multiaccount

/** Per-item value factory that always yields null. */
object PortraitListItemDefaultContentType2 : (Any?) -> Any? {
	/**
	 * Ignores its argument, so the result is null for every input, null included.
	 */
	override fun invoke(item: Any?): Any? = null
}
