/*
 * Converts the decoded metadata response into the OfferMetadata model and holds the two request
 * paths that both handlers use. Each of the four lists is copied element by element in its
 * original order, so an empty input list yields an empty output list.
 */
@file:JvmName("GetOffersMetadataHandlerKt")

package com.welronor.marketplace.marketplace

/**
 * A brand's nested network and industries stay null when the response omits them, instead of
 * becoming empty objects or lists.
 */
internal fun GetOffersMetadataResponseBody.toOffersMetadata(): OfferMetadata {
    val brandDto = mutableListOf<OfferMetadata.Brand>()
    // Map the data.
    brand.forEach { it ->
        brandDto.add(
            OfferMetadata.Brand(
                name = it.name,
                logo = it.logo,
                featured = it.featured,
                image = it.image,
                applyUrl = it.applyUrl,
                shopUrl = it.shopUrl,
                description = it.description,
                network = it.network?.let { network ->
                    OfferMetadata.Network(
                        name = network.name,
                        description = network.description,
                        pageUrl = network.pageUrl,
                        icon = network.icon,
                    )
                },
                industries = it.industries?.map { industry ->
                    OfferMetadata.Industry(
                        name = industry.name,
                        icon = industry.icon,
                        image = industry.image,
                    )
                },
            ),
        )
    }
    // Map the industry list.
    val industryDto = mutableListOf<OfferMetadata.Industry>()
    // Top-level industries are mapped separately from those nested inside brands, so the same
    // industry can appear in both places.
    industry.forEach { it ->
        industryDto.add(
            OfferMetadata.Industry(
                name = it.name,
                icon = it.icon,
                image = it.image,
            ),
        )
    }
    // Map the network as well.
    val networkDto = mutableListOf<OfferMetadata.Network>()
    network.forEach { it ->
        networkDto.add(
            OfferMetadata.Network(
                name = it.name,
                description = it.description,
                pageUrl = it.pageUrl,
                icon = it.icon,
            ),
        )
    }
    // Map offer type now.
    val offerTypeDto = mutableListOf<OfferMetadata.OfferType>()
    // Only name and icon are copied for offer types.
    offerType.forEach {
        offerTypeDto.add(
            OfferMetadata.OfferType(
                name = it.name,
                icon = it.icon,
            ),
        )
    }
    // Create complete response.
    return OfferMetadata(
        brand = brandDto,
        industry = industryDto,
        network = networkDto,
        offerType = offerTypeDto,
    )
}

/**
 * Base path; the handlers add type parameters to it at request time.
 */
internal const val MD_PATH = "/v1/marketing/offers/metadata"
/**
 * Mock variant with type=all fixed in the string, which is why mock requests add no type
 * parameters.
 */
internal const val META_DATA_MOCK_PATH = "/v1/marketing/offers/metadata?type=all"
