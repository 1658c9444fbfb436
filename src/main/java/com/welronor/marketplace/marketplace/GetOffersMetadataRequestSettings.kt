/*
 * Holds options for a metadata request: six metadata kinds by default, including "all", plus a
 * mock-path flag.
 */
package com.welronor.marketplace.marketplace

data class GetOffersMetadataRequestSettings(
    val metadataType: List<String> =
        listOf("all", "industry", "network", "brand", "offertype","region"),
    val useMockPath:Boolean = false
)
