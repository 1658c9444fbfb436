/*
 * Selects and tags offers, brands and retail cards for the marketplace screens. The methods filter
 * the lists they receive by offer type, network, industry, featured or premium flags, keywords and
 * expiry message. Several of them first check lists cached in DataStore under string keys and
 * return those unchanged when present. The seasonal, expiring-soon and featured selections build
 * on one another: featured deals and expiring-soon offers subtract the seasonal set by offer id.
 * The tag transformer saves a merged network list before it replaces offers with their tagged
 * copies, and tagging works through copy with a new expiryMsg.
 */
package com.welronor.marketplace.ui

import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.marketplace.OfferType
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.models.MarketplaceNetworks
import com.welronor.marketplace.ui.models.OWCSResponse
import com.welronor.marketplace.ui.models.Retail
import com.welronor.marketplace.ui.utils.sanitizeNetworkName
import java.time.LocalDate
import kotlin.random.Random

/**
 * Holds no fields of its own. Every cached list is read from and written to DataStore, so results
 * depend on what earlier calls have saved there.
 */
class FeaturesManager {
    /**
     * Returns every offer for the "All" category. Otherwise it finds, among financing and deal
     * offers only, the first industry whose name equals the category, then keeps offers of any
     * type whose brand lists that industry. Example: category "Crafts" found on a deal offer also
     * keeps an everyday-value offer whose brand lists the same industry.
     */
    internal fun filterOfferByNetworkCategory(offers: List<Offer>, selectedCategory: String): List<Offer> {
        val applyFilter = offers.filter {
            it.offerType.name == OfferType.FINANCING_OFFERS.queryValue || it.offerType.name == OfferType.DEALS.queryValue
        }
        if (selectedCategory == "All") return offers.toMutableList()
        val industry = applyFilter.flatMap {
            it.brand.industry
        }.firstOrNull {
            it.name == selectedCategory
        }
        return offers.filter {
            industry in it.brand.industry
        }.toMutableList()
    }

    /**
     * Filter Brands whose industries include Sewing
     */
    internal fun filterBrandsBySewingByMoreNetwork(brands: List<OfferMetadata.Brand>): List<OfferMetadata.Brand> {
        // A brand qualifies if any of its industry names contains "Sewing" as a case-sensitive
        // substring. A null industries list yields null, which is not equal to true, so such
        // brands are dropped.
        val sewingIndustryBrands = brands.filter { brand ->
            brand.industries?.any { industry ->
                industry.name.contains("Sewing")
            } == true
        }.toMutableList()
        return sewingIndustryBrands
    }

    /**
     * Filter Brands whose sanitized network name and the sanitized network title contain one another
     */
    internal fun filterBrandsByCuttingEdgeNetwork(
        networkTitle: String,
        brands: List<OfferMetadata.Brand>
    ): List<OfferMetadata.Brand> {
        // Both sides are sanitized the same way before the two-way containment test, so a network
        // name that is a shorter or longer form of the title still matches.
        val sanitizedTitle = networkTitle.sanitizeNetworkName()
        return brands.filter {
            val networkName = it.network?.name?.let { name -> name.sanitizeNetworkName() }
            // The empty check rejects brands whose sanitized name is empty, which any title would
            // otherwise contain.
            networkName != null &&
                    (networkName.contains(sanitizedTitle) || sanitizedTitle.contains(networkName)) &&
                    networkName.isNotEmpty()
        }.toMutableList()
    }

    /**
     * Filter Offers by Selected Network For Currently For Sewing Tab
     */
    internal fun filterOffersBySewingByMoreNetwork(
        offers: List<Offer>, network: String?, isOffersEmpty: Boolean, synchrony_sewing: String = "Synchrony Sewing & More"
    ): List<Offer> {
        val applyFilter = offers.filter {
            it.offerType.name == OfferType.FINANCING_OFFERS.queryValue || it.offerType.name == OfferType.DEALS.queryValue
        }
        // Offers are returned only when the caller reports the offer list empty and the network
        // equals synchrony_sewing. In every other case the result is empty.
        val sewingOffers = when {
            isOffersEmpty && network.orEmpty() == synchrony_sewing -> {
                // Collects every sewing industry across the financing and deal offers, then keeps
                // only the offers whose brand lists all of them. Example: if two offers carry
                // sewing industries A and B respectively, an offer qualifies only when its brand
                // has both A and B.
                val filteredIndustries = applyFilter.flatMap { it.brand.industry }
                    .filter { industry ->
                        industry.name.contains("Sewing")
                    }

                applyFilter.filter { brand ->
                    brand.brand.industry.containsAll(filteredIndustries)
                }
            }

            else -> emptyList()
        }
        return sewingOffers.toMutableList()
    }

    /**
     * Filter Brands by Selected Network
     */
    internal fun filterByBrands(
        network: MarketplaceNetworks?,
        brands: List<OfferMetadata.Brand>
    ): List<OfferMetadata.Brand> {
        // Each of the two fixed titles routes to its dedicated filter. Any other title, or a null
        // network, compares sanitized names for equality, so a null network keeps only brands
        // whose network name is also null.
        val filterResult = when (network?.title) {
            "Synchrony Sewing & More" -> {
                filterBrandsBySewingByMoreNetwork(
                    brands = brands
                )
            }

            "Cutting Edge Credit Card" -> {
                filterBrandsByCuttingEdgeNetwork(
                    networkTitle = "Cutting Edge Credit Card", brands = brands
                )
            }

            else -> brands.filter {
                it.network?.name?.let { name -> name.sanitizeNetworkName() } ==
                        network?.title?.let { title -> title.sanitizeNetworkName() }
            }
        }
        return filterResult.toMutableList()
    }

    /**
     * Filter Offers by Selected Network
     */
    internal fun filterByNetwork(offers: List<Offer>, network: String?): List<Offer> {
        // Only financing and deal offers with a non-empty brand network name take part.
        val applyFilter = offers.filter {
            it.offerType.name == OfferType.FINANCING_OFFERS.queryValue || it.offerType.name == OfferType.DEALS.queryValue
        }.filter {
            ((it.brand.network?.name ?: "").isNotEmpty())
        }
        // An offer matches when either name is a case-insensitive prefix of the other. Example:
        // selection "Home" and brand network "Home Design" match in either order. A null or empty
        // selection is a prefix of every name, so all remaining offers pass.
        return applyFilter.filter {
            val networkSelected = it.brand.network?.name ?: ""
            networkSelected.startsWith(
                prefix = network.orEmpty(),
                ignoreCase = true
            ) || (network ?: "").startsWith(prefix = networkSelected, ignoreCase = true)
        }
    }

    /**
     * Unlike the exact type checks elsewhere in this class, this filter and the everyday-value
     * filter compare type names ignoring case.
     */
    internal fun filterAllDeals(offers: List<Offer>) = offers.filter {
        it.offerType.name.equals(OfferType.DEALS.queryValue, ignoreCase = true)
    }.toMutableList()

    internal fun filterEverydayValueOffers(offers: List<Offer>) = offers.filter {
        it.offerType.name.equals(OfferType.EVERYDAY_VALUE.queryValue, ignoreCase = true)
    }.toMutableList()

    /**
     * Find the stored offer with the given offer id, from the network offers or from all offers
     */
    internal fun findOfferItem(offerId: String, isNetwork: Boolean?): Offer {
        // Throws NullPointerException through !! when the chosen stored list is absent or holds no
        // offer with this id. Network lookups read the list saved by
        // findAllSeasonalAndExpiringOffers.
        val allOffers = DataStore.retrieve("allOffers") as List<Offer>?
        return if (isNetwork == true) {
            (DataStore.retrieve("network_offers_list") as List<Offer>?)?.find {
                it.offerId == offerId
            }!!
        } else {
            allOffers?.find {
                it.offerId == offerId
            }!!
        }
    }

    /**
     * Filter Offers by Seasonal Type
     */
    internal fun filterSeasonalOffers(shuffle: Boolean = false, offers: List<Offer>?): MutableList<Offer> {
        // A non-empty stored seasonal list wins, and the offers argument is then ignored.
        // Otherwise seasonal offers are featured deals or financing offers with keywords, each
        // copied with the fixed limited-time tag.
        val storedSeasonalOffers = DataStore.retrieve(key = "seasonalOffers") as List<Offer>?
        if (storedSeasonalOffers.isNullOrEmpty()) {
            val offers = offers?.filter {
                it.brand.featured
            }?.filter {
                !it.keywords.isNullOrEmpty() && (it.offerType.name == OfferType.DEALS.queryValue || it.offerType.name == OfferType.FINANCING_OFFERS.queryValue)
            }?.map {
                it.copy(expiryMsg = "Limited Time Offer")
            }.orEmpty()
            // Only a shuffled result is saved, so a non-empty shuffled list fixes the order for
            // later calls. Unshuffled results are recomputed on every call.
            return if (shuffle) {
                val shuffledList = offers.shuffled(Random(System.currentTimeMillis())).toMutableList()
                DataStore.save("seasonalOffers", shuffledList)
                shuffledList
            } else offers.toMutableList()
        }
        return storedSeasonalOffers.toMutableList()
    }

    /**
     * Logic to check if Seasonal Feature item needs to be shown or hidden
     */
    internal fun canShowSeasonalFeature(offers: List<Offer>) =
        offers.flatMap {
            it.keywords.orEmpty()
        }.isNotEmpty()

    /**
     * Logic to check if Featured Deals item needs to be shown or hidden
     */
    internal fun canShowFeatureDeals(offers: List<Offer>) = filterFeaturedDeals(offers).isNotEmpty() && filterFeaturedDealsWithRestrictedOffersNum(
        offers
    ).isNotEmpty()

    /**
     * Featured deals.
     *
     * Outside of a pre-login session the personalized offers are used when present, otherwise the stored
     * featured offers. When neither is available, the featured, non-premium deals without keywords are taken,
     * excluding expiring offers without keywords and seasonal offers.
     */
    internal fun filterFeaturedDeals(offers: List<Offer>): List<Offer> {
        // Personalized offers apply only outside a pre-login session and only when non-empty, and
        // they get their tags transformed. Otherwise the stored featured list is used exactly as
        // stored. Either one, when non-empty, skips the fallback filtering below.
        val isSessionPrelogin = DataStore.retrieve<Boolean>("isPrelogin") == true
        val personalizedOffers = DataStore.retrieve("personalizationOffers") as List<Offer>?

        val storedFeaturedOffers = if (!isSessionPrelogin && !personalizedOffers.isNullOrEmpty()) {
            personalizedOffers.map {
                it.copy(expiryMsg = transformTag(it.expiryMsg))
            }.toMutableList()
        } else {
            DataStore.retrieve("featuredOffers") as List<Offer>?
        }
        if (!storedFeaturedOffers.isNullOrEmpty()) return storedFeaturedOffers.toMutableList()

        val featuredOffers = offers.filter { offer ->
            offer.brand.featured && offer.keywords.isNullOrEmpty() && !offer.premiumOffer && offer.offerType.name == OfferType.DEALS.queryValue
        }.toMutableList()

        // The featured offers here already have no keywords, so this step drops exactly those
        // featured deals that carry an expiry message.
        val nonOverlappingPersonalizeAndPromotion = excludeByKey(featuredOffers, offers.filter { offer ->
            !offer.expiryMsg.isNullOrEmpty() && offer.keywords.isNullOrEmpty()
        }.toMutableList()) { it.offerId }

        // Offers in the seasonal list, whether stored or freshly computed, are removed by id. The
        // unshuffled call saves nothing.
        val nonSeasonalAndFeaturedOffers =
            excludeByKey(nonOverlappingPersonalizeAndPromotion, filterSeasonalOffers(shuffle = false, offers = offers)) { it.offerId }

        return nonSeasonalAndFeaturedOffers.map {
            it.copy(expiryMsg = transformTag(it.expiryMsg))
        }.toMutableList()
    }


    /**
     * Featured deals restricted to the first 4 offers
     */
    internal fun filterFeaturedDealsWithRestrictedOffersNum(offers: List<Offer>?) = filterFeaturedDeals(offers = offers ?: listOf()).take(4)


    /**
     * Logic to check if Expiring Soon item needs to be shown or hidden
     */
    internal fun canShowExpiringSoon(offers: List<Offer>) = filterExpiringSoonOffers(offers).isNotEmpty()

    /**
     * Filter Offers by Expiring Soon Type
     */
    internal fun filterExpiringSoonOffers(offers: List<Offer>): List<Offer> {
        // A non-empty stored list is returned as stored. Otherwise offers with an expiry message
        // are kept, and when any offer has keywords the keyworded ones are dropped. Seasonal
        // offers are then subtracted by id and the remaining tags transformed, and the result is
        // not saved.
        val storeExpiringSoonOffers = DataStore.retrieve("expiringSoonOffers") as List<Offer>?
        return if (!storeExpiringSoonOffers.isNullOrEmpty()) {
            storeExpiringSoonOffers.toMutableList()
        } else {
            val applyFilter: List<Offer> = if (canShowSeasonalFeature(offers = offers)) {
                offers.filterNot {
                    it.expiryMsg.isNullOrEmpty()

                }.filter { offer -> offer.keywords.isNullOrEmpty() }.toMutableList()
            } else {
                offers.filterNot {
                    it.expiryMsg.isNullOrEmpty()
                }.toMutableList()
            }
            val remainingDealsItem =
                excludeByKey(applyFilter, filterSeasonalOffers(shuffle = false, offers = offers)) { it.offerId }.map {
                    it.copy(expiryMsg = transformTag(it.expiryMsg))
                }.toMutableList()
            remainingDealsItem
        }
    }

    /**
     * Logic to check if Featured Financing Offers need to be shown or hidden
     */
    internal fun canShowFeaturedFinancingOffers(offers: List<Offer>) = getFeaturedFinancingOffers(offers).isNullOrEmpty().not()

    /**
     * Returns null only for a null input. Featured financing offers keep their original tags.
     */
    internal fun getFeaturedFinancingOffers(offers: List<Offer>?) = offers?.filter {
        it.brand.featured && it.offerType.name == OfferType.FINANCING_OFFERS.queryValue
    }


    /**
     * Logic to check if Premium Offers need to be shown or hidden
     */
    internal fun canShowPremiumOffers(offers: List<Offer>) = offers.any {
        it.premiumOffer
    }

    /**
     * Keyworded premium offers get the fixed limited-time tag and the others a transformed tag.
     * Sorting parses startDate as an ISO yyyy-MM-dd date, newest first, so a startDate in any
     * other format makes LocalDate.parse throw DateTimeParseException.
     */
    internal fun getPremiumOffers(offers: List<Offer>?) =
        offers?.filter {
            it.premiumOffer
        }?.map {
            if (!it.keywords.isNullOrEmpty()) {
                it.copy(expiryMsg = "Limited Time Offer")
            } else {
                it.copy(expiryMsg = transformTag(it.expiryMsg))
            }
        }?.sortedByDescending {
            LocalDate.parse(it.startDate)
        } ?: listOf()

    /**
     * Offers that are both seasonal and expiring keep their expiring version and are removed from the seasonal
     * list; offers still in the seasonal list are replaced by their seasonal version. The result is stored
     * as the network offers list.
     */
    internal fun findAllSeasonalAndExpiringOffers(offers: List<Offer>) {
        // filterSeasonalOffers returns a fresh mutable copy, so the removeIf below changes only
        // this local list and not the stored seasonal offers.
        val seasonalOffers = filterSeasonalOffers(offers = offers)
        val expiringOffers = offers.filter {
            !it.expiryMsg.isNullOrEmpty()
        }
        // First pass: an offer found in both lists keeps its own expiry message and is removed
        // from the local seasonal list. Second pass: offers still in that list get their seasonal
        // copy. Example: offer 7, seasonal and expiring, keeps its expiry text, while offer 8,
        // seasonal only, gets the limited-time tag.
        val expiringTaggedOffers = offers.map { offer ->
            if (seasonalOffers.any { it.offerId == offer.offerId } && expiringOffers.any { it.offerId == offer.offerId }) {
                seasonalOffers.removeIf { it.offerId == offer.offerId }
                expiringOffers.firstOrNull { it.offerId == offer.offerId }
            } else offer
        }
        val networkOffers = expiringTaggedOffers.map { offer ->
            if (seasonalOffers.any { it.offerId == offer?.offerId }) {
                seasonalOffers.firstOrNull { it.offerId == offer?.offerId }
            } else offer
        }
        // This saved list is what findOfferItem searches when isNetwork is true.
        DataStore.save("network_offers_list", networkOffers)
    }

    /**
     * Replaces offers that are expiring soon or seasonal by their tagged versions
     */
    internal fun expiringAndSeasonalOffersTagTransformer(allOffers: List<Offer>?): List<Offer> {
        // Empty or null input returns an empty list before anything is saved.
        if (allOffers.isNullOrEmpty()) return listOf()

        // save to local storage network offers
        findAllSeasonalAndExpiringOffers(offers = allOffers)

        val expiringOffers = filterExpiringSoonOffers(allOffers)
        val ids = expiringOffers.map {
            it.offerId
        }

        val expiringSoonOffers = filterExpiringSoonOffers(allOffers)
        val seasonalOffers = filterSeasonalOffers(offers = allOffers)
        val seasonalOfferIds = seasonalOffers.map {
            it.offerId
        }
        val seasonalPromoOffers = filterSeasonalOffers(offers = allOffers)

        // Expiring-soon copies replace matching offers first, then seasonal copies replace theirs,
        // so an offer in both lists ends with the seasonal limited-time tag. Offers in neither
        // list pass through unchanged, and the order of allOffers is kept.
        val seasonalOfferAddedToAllOffers = allOffers.map {
            if (ids.contains(it.offerId)) {
                expiringSoonOffers.firstOrNull { item ->
                    item.offerId == it.offerId
                } ?: it
            } else it
        }
        val seasonalOffersTagAddedToOffers = seasonalOfferAddedToAllOffers.map {
            if (seasonalOfferIds.contains(it.offerId)) {

                seasonalPromoOffers.firstOrNull { item ->
                    item.offerId == it.offerId
                } ?: it
            } else it
        }

        return seasonalOffersTagAddedToOffers
    }

    /**
     * Capitalizes the first character of the last space-separated word only and rejoins with
     * single spaces. Example: "ends in 3 days" becomes "ends in 3 Days", and "soon" becomes
     * "Soon". Null stays null.
     */
    internal fun transformTag(value: String?): String? {
        if (value == null) {
            return null
        }
        val separator = " "
        val stringFormatting = value.split(separator).run {
            val lastWord = this.last().replaceFirstChar { it.uppercaseChar() }
            val joinedOthers = dropLast(1).joinToString(separator) + (if (size > 1) separator else "") + lastWord
            joinedOthers
        }
        return stringFormatting
    }


    internal fun isFavouriteOffer(offer: Offer): Boolean {
        // A missing stored id set means no offer counts as a favourite.
        val set = DataStore.retrieve("favouriteOffersIds") as Set<String>?
        return set?.contains(offer.offerId) ?: false
    }

    /**
     * Toggles the offer's id in the stored favourite set based on its current state, then passes
     * DataStore.storeFavouriteOfferId to the preferences manager. The toggle runs first so the
     * preference receives the updated set.
     */
    internal suspend fun updatingFavoriteStore(offer: Offer, preference: PreferencesManager) {
        if (isFavouriteOffer(offer)) {
            DataStore.storeFavouriteOfferIdOrRemove(offer.offerId, add = false)
        } else {
            DataStore.storeFavouriteOfferIdOrRemove(offer.offerId, add = true)
        }
        preference.updateFavouriteOffers(DataStore.storeFavouriteOfferId)
    }

    /**
     * Falls back to the first hardcoded retail entry when no retails are stored or none has this
     * header.
     */
    internal fun findRetailItem(header: String) = (DataStore.retrieve("retails") as List<Retail>?)?.find {
        it.header == header
    } ?: Retail.hardcodedRetailData[0]


    /**
     * Prefers the stored OWCS response and otherwise uses OWCSResponse.retrieveOWCSResponse. It
     * matches on network id, not title, and returns null when nothing matches.
     */
    internal fun findSynchronyNetwork(networkName: String) =
        ((DataStore.retrieve("owcsResponse") as OWCSResponse?)?.networks
            ?: OWCSResponse.retrieveOWCSResponse().networks).find {
            it.id == networkName
        }

    /**
     * Shuffles the retail cards for a new session, marking only the first one, and stores them
     */
    fun reshuffledRetailCard(retails: List<Retail> = emptyList(), sessionStatus: Boolean): List<Retail> {
        // A new session shuffles with a time seed, marks only the first card as featured, then
        // saves and reads the list back. An existing session returns the stored cards. Both fall
        // back to the input when nothing non-empty is stored.
        if (sessionStatus) {
            val shuffledRetails = retails.shuffled(Random(System.currentTimeMillis())).mapIndexed { index, retail ->
                if (index == 0) retail.copy(featureCardState = true) else retail.copy(featureCardState = false)
            }
            DataStore.save("retails", shuffledRetails)
            val storedRetails = DataStore.retrieve("retails") as List<Retail>? ?: retails
            if (storedRetails.isNotEmpty()) return storedRetails
        } else {
            val storedRetails = DataStore.retrieve("retails") as List<Retail>? ?: emptyList()
            if (storedRetails.isNotEmpty()) return storedRetails
        }
        return retails
    }

    /**
     * Items whose key is not among the keys of the excluded items
     */
    private fun <T, K> excludeByKey(items: List<T>, excluded: List<T>, key: (T) -> K): List<T> {
        // Keys are collected into a set, so each item check is a hash lookup. Items keep their
        // order, and duplicates among them are not removed.
        val excludedKeys = excluded.map(key).toSet()
        return items.filter {
            !excludedKeys.contains(key(it))
        }.toMutableList()
    }

    companion object {
        /**
         * Shared instance. Because the class holds no fields, every instance behaves the same.
         */
        val INSTANCE: FeaturesManager = FeaturesManager()
    }
}
