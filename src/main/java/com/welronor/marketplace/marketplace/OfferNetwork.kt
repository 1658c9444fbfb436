/*
 * Two network choices whose labels contain a trademark symbol, a non-ASCII character.
 */
package com.welronor.marketplace.marketplace

enum class OfferNetwork(val queryValue: String) {
    SYNCHRONY_CAR_CARE("Synchrony Car Care™"),
    SYNCHRONY_HOME("Synchrony HOME™"),
}
