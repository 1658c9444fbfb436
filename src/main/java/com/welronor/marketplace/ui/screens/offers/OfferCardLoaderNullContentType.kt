/*
 * A content type provider that returns null for every item.
 */
package com.welronor.marketplace.ui.screens.offers

object OfferCardLoaderNullContentType : Function1<Any?, Nothing?> {
    public override operator fun invoke(it: Any?): Nothing? {
        return null
    }
}
