/*
 * Holds one generic disclaimer text; the empty companion object lets code elsewhere add companion
 * extension functions.
 */
package com.welronor.marketplace.marketplace

data class OfferDisclaimer(
    val generic: String,
) {
    companion object
}
