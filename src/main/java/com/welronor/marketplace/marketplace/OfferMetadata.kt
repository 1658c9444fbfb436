/*
 * Describes marketplace offer metadata as four parallel lists: brands, industries, networks and
 * offer types. All of them are kotlinx.serialization data classes, so a whole tree can be decoded
 * from or encoded to a format such as JSON in one step. The nested types are plain value holders
 * with no behaviour beyond data-class equality and copying. A brand can embed its own network and
 * industry list, reusing the same nested types as the top-level lists. The companion builds a
 * fixed, hard-coded instance on every access.
 */
package com.welronor.marketplace.marketplace

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter without a default is a required field when decoding, so input
 * missing any of the four lists fails to deserialize rather than yielding an empty list.
 */
@Serializable
data class OfferMetadata(
    val brand: List<Brand>,
    val industry: List<Industry>,
    val network: List<Network>,
    val offerType: List<OfferType>,
) {
    /**
     * The first four fields are required. The trailing five default to null, so decoding accepts
     * input that omits them. Under the default Json settings, those nulls are also left out when
     * encoding. The network and industries fields hold full nested objects rather than references
     * by name, so each brand carries its own copy.
     */
    @Serializable
    data class Brand(
        val name: String,
        val image: String,
        val logo: String,
        val featured: Boolean,
        val applyUrl: String? = null,
        val shopUrl: String? = null,
        val description: String? = null,
        val network: Network? = null,
        val industries: List<Industry>? = null,
    )

    /**
     * All three fields are required strings, with no defaults, so input lacking any of them fails
     * to decode.
     */
    @Serializable
    data class Industry(
        val name: String,
        val icon: String,
        val image: String,
    )

    /**
     * Instances compare equal by field values. A network embedded in a brand and one in the
     * top-level list are equal when all four strings match, even though they are separate objects.
     */
    @Serializable
    data class Network(
        val name: String,
        val description: String,
        val icon: String,
        val pageUrl: String,
    )

    /**
     * This is the smallest entry type, with a required name and icon.
     */
    @Serializable
    data class OfferType(
        val name: String,
        val icon: String,
    )

    /**
     * This holds only the prebuilt instance below. It has no factory or parsing logic.
     */
    companion object {

        /**
         * The custom getter has no backing field, so each read constructs a new OfferMetadata with
         * fresh lists. Two reads are equal by value but are never the same object, and changes
         * made through one do not show up in the next. The instance has nine brands, seven of them
         * featured, and each with an empty image. Only the last brand sets network, and none sets
         * industries. The industry, network and offer-type lists hold one entry each. The network
         * embedded in the last brand has the same four values as the single top-level network, so
         * the two compare equal.
         */
        val dummyOfferMetadata: OfferMetadata
            get() = OfferMetadata(
                brand = listOf(
                    Brand(
                        name = "Harbor Music",
                        image = "",
                        logo = "https://cdn.example/img/harbor_music.png",
                        featured = false,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "abc123"
                    ),
                    Brand(
                        name = "Timber Yard",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = false,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Golden Grill",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = true,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Flame Burger",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = true,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Weekend Diner",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = true,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Trend Threads",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = true,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Main Street Store",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = true,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Corner Department",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-timber-yard.png",
                        featured = true,
                        applyUrl = "https://cdn.example/img/harbor_music.png",
                        shopUrl = "https://cdn.example/img/harbor_music.png",
                        description = "A wood chuck"
                    ),
                    Brand(
                        name = "Sleep Depot",
                        image = "",
                        logo = "https://cdn.example/img/circle-logo-img-sleep-depot.png",
                        featured = true,
                        applyUrl = "https://apply.example/eapply/eapply.action",
                        shopUrl = "https://www.sleepdepot.example/",
                        description = "1234",
                        network = Network(
                            name = "Hearth Network™",
                            description = "A Hearth Network™ partner",
                            icon = "https://cdn.example/img/icon_hearth.png",
                            pageUrl = "https://portal.example/hearth/cardholder.html"
                        )
                    ),
                ),
                industry = listOf(
                    Industry(
                        name = "Automotive",
                        icon = "https://cdn.example/img/icons_automotive.png",
                        image = "https://cdn.example/img/category_automotive.png"
                    )
                ),
                network = listOf(
                    Network(
                        name = "Hearth Network™",
                        description = "A Hearth Network™ partner",
                        icon = "https://cdn.example/img/icon_hearth.png",
                        pageUrl = "https://portal.example/hearth/cardholder.html"
                    )
                ),
                offerType = listOf(
                    OfferType(
                        name = "Deals",
                        icon = "https://cdn.example/img/icon_tag_reverse.png"
                    )
                )
            )
    }
}
