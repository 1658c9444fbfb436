package com.welronor.marketplace.ui.accountsummary

import com.welronor.marketplace.marketplace.Offer

/**
 * Map-building steps the analytics helpers share.
 */
object PairMapFactory {
    /** A new map holding the two pairs, in that order. */
    fun mapFactory(key1: String, value1: Any, key2: String, value2: Any): MutableMap<String, Any> =
        mutableMapOf(key1 to value1, key2 to value2)
}

object PairMapAppender {
    /** Puts the two pairs into the map and starts the text of the value that follows them. */
    fun putPairsAndNewBuilder(map: MutableMap<String, Any>, key1: String, value1: Any, key2: String, value2: Any): StringBuilder {
        map[key1] = value1
        map[key2] = value2
        return StringBuilder()
    }
}

object EventMapFactory {
    /** Checks that the named offer is there and starts its event map with the one pair. */
    fun createOfferMap(offer: Offer?, name: String, key: String, value: Any): MutableMap<String, Any> {
        requireNotNull(offer) { name }
        return mutableMapOf(key to value)
    }
}
