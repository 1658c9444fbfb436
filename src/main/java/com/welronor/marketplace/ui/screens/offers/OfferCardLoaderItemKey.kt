/*
 * Maps a lazy list index to an item key by passing the item at that index to the given key
 * provider.
 */
package com.welronor.marketplace.ui.screens.offers

class OfferCardLoaderItemKey(
  private val keyProvider: (Any?) -> Any?,
  private val items: List<Any?>
) : Function1<Int, Any?> {
    public override operator fun invoke(index: Int): Any? {
        val item = items.get(index = index)
        return keyProvider(item)
    }
}
