/*
 * Maps every item, null included, to null without reading the item.
 */
package com.welronor.marketplace.ui.screens.offers

internal object OffersNullForAnyItem13 : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
