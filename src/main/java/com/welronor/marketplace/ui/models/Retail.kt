package com.welronor.marketplace.ui.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Retail data class representing a single section in the offer response.
 * @param header Header title corresponding to the retail section
 * @param body Body text corresponding to retail section
 * @param subtitle Subtitle text corresponding to retail section
 * @param getDetailTitle Text corresponding to the details link displayed
 * @param featureCardState State defining whether or not to display a featured card tag on the offer
 * @param featureCardText Text corresponding to the feature card state
 * @param image Image URL corresponding to the credit card logo
 * @param disclosure Class object, containing legal disclosures and rates
 * @param cta List of RetailCTA models that are representative of a specific call to action for the given offer.
 */
@Serializable
data class Retail(
    val header: String?,
    val body: List<String>?,
    val subtitle: String?,
    @SerialName("get_details_text")
    val getDetailTitle: String?,
    @SerialName("feature_card")
    val featureCardState: Boolean,
    @SerialName("feature_card_text")
    val featureCardText: String?,
    val image: String?,
    val disclosure: Disclosure,
    val cta: List<RetailCTA>
) {
    /**
     * The companion is reached as Retail.hardcodedRetailData without an instance, and it is not
     * part of the serialized form, since kotlinx.serialization only encodes primary constructor
     * properties.
     */
    companion object {
        /**
         * Because this is a custom getter rather than a stored value, every read builds a new list
         * of three new Retail objects. Value equality between reads holds, but reference identity
         * does not, so avoid reading it in a tight loop or keying on identity. Every entry has
         * featureCardState set to false, so featureCardText is carried but no feature tag is
         * shown. Each cta list puts the primary button first and one non-primary button second.
         * The first and third entries share the same body, subtitle and image.
         */
        val hardcodedRetailData: List<Retail>
            get() = listOf(
                Retail(
                    header = "MyHomeBuild Rewards Credit Card",
                    body = listOf("Extra 35% off select purchases when you open and use a Northfield Credit Card"),
                    subtitle = "Extra 35% off select purchases when you open and use a Northfield Credit Card",
                    getDetailTitle = "Get Detail",
                    featureCardState = false,
                    featureCardText = "Featured Card",
                    image = "https://www.issuer.example/sites/cards/img/homebuild_rewards_card_328x205_%281%29.png",
                    disclosure = Disclosure("", ""),
                    cta = listOf(
                        RetailCTA("Apply", "https://google.com", true),
                        RetailCTA("See if you prequalify", "https://google.com", false)
                    )
                ),
                Retail(
                    header = "BulkMart Credit Card",
                    body = listOf("Get a $30 statement credit when you open a BulkMart credit card account and use it to make $30 in eligible BulkMart purchases within 30 days",
                        "Doubles as your membership card"),
                    subtitle = "Get a $30 statement credit when you open a BulkMart credit card account and use it to make $30 in eligible BulkMart purchases within 30 days.",
                    getDetailTitle = "Get Detail",
                    featureCardState = false,
                    featureCardText = "Featured Card",
                    image = "https://www.issuer.example/sites/cards/img/bulkmart_credit_cards_side.png",
                    disclosure = Disclosure("", ""),
                    cta = listOf(
                        RetailCTA("Apply", "https://google.com", true),
                        RetailCTA("See if you prequalify", "https://google.com", false)
                    )
                ),
                Retail(
                    header = "Northfield Credit Card",
                    body = listOf("Extra 35% off select purchases when you open and use a Northfield Credit Card"),
                    subtitle = "Extra 35% off select purchases when you open and use a Northfield Credit Card",
                    getDetailTitle = "Get Detail",
                    featureCardState = false,
                    featureCardText = "Featured Card",
                    image = "https://www.issuer.example/sites/cards/img/homebuild_rewards_card_328x205_%281%29.png",
                    disclosure = Disclosure("", ""),
                    cta = listOf(
                        RetailCTA("Apply", "https://google.com", true),
                        RetailCTA("See if you prequalify", "https://google.com", false)
                    )
                )
            )
    }
}
