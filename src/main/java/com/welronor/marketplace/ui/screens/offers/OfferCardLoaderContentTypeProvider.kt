/*
 * Maps a lazy list index to a content type by passing the item at that index to the given
 * provider. An out-of-range index throws.
 */
package com.welronor.marketplace.ui.screens.offers

class OfferCardLoaderContentTypeProvider(
  private val contentTypeProvider: (Any?) -> Any?,
  private val items: List<Any?>
) : Function1<Int, Any?> {
    public override operator fun invoke(index: Int): Any? {
        val item = items.get(index = index)
        return contentTypeProvider(item)
    }
}
