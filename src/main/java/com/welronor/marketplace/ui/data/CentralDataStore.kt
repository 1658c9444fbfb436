/*
 * Contract for a string-keyed cache with save, retrieve, remove and clear-all, plus filter flags
 * and a favourite offer id set exposed as properties.
 */
package com.welronor.marketplace.ui.data

import com.welronor.marketplace.ui.models.OWCSResponse

interface CentralDataStore {

    var shouldFilterReturnToDefault: Boolean
    var shouldLoadFilterSelectionFromStore: Boolean
    var storeFavouriteOfferId: MutableSet<String>

    fun <R : Any> save(key: String, data: R)

    fun <R> retrieve(key: String): R?

    fun removeCache(key: String): Any?

    fun storeFavouriteOfferIdOrRemove(offerId: String, add: Boolean)

    fun storeOWCSResponse(owcsResponse: OWCSResponse)

    fun clearAllCache()
}
