/*
 * Ignores its argument and yields null for each item, null included.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

object NullForAnyItem9 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
