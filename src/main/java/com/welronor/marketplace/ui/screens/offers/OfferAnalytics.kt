/*
 * Builds the analytics payloads for the marketplace offer screens. These cover the offer list, a
 * single offer, and the partner-brand modal. Each call starts a fresh map, or for the show-more
 * button a ClickEventData, from constants, sanitized offer and brand names, and slugified button
 * labels. The pagename value comes from PairMapAppender.putPairsAndNewBuilder, which is handed the
 * map and two key/value pairs; the string of its returned builder, with a suffix appended, becomes
 * pagename. Page-view events also copy the dy_id and dy_sessionid values from DataStore. No state
 * is kept between calls.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.analytics.data.ClickEventData
import com.welronor.marketplace.marketplace.Offer
import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.accountsummary.EventMapFactory
import com.welronor.marketplace.ui.accountsummary.PairMapAppender
import com.welronor.marketplace.ui.convertToSlug
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

object OfferAnalytics {

    /**
     * The pagename suffix marks the screen kind: "-deals" for the offer list, "-offer" for a
     * single offer, and "-details" for the partner-brand modal.
     */
    const val PAGE_FUNCTION_SINGLE_OFFER = "view-single-offer"
    const val CLICK = "click"
    const val PAGE_VIEW = "pageview"
    const val BUTTON_TYPE = "button"
    const val BUTTON_TYPE_LINK = "link"
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION = "view-offers"
    const val PAGE_SUBFUNCTION_PB_MODAL = "partner-brand"

    /**
     * The arguments go to ClickEventData by position, so their order fixes which field each value
     * fills. The fifth field is always empty, and the category c gives "<sanitized c>-deals".
     */
    fun showMoreClicked(string: String): ClickEventData {
        return ClickEventData(
            CLICK,
            PAGE_KIND,
            PAGE_FUNCTION,
            (string.sanitize() + "-deals"),
            "",
            BUTTON_TYPE,
            "show-more"
        )
    }

    /**
     * event_type is put into the map before putPairsAndNewBuilder receives it. Keys assigned after
     * that call overwrite any key of the same name the call may have written.
     */
    fun offerClicked(offer: Offer, category: String): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagekind", PAGE_KIND,
            "pagefunction", PAGE_FUNCTION
        ).append((category.sanitize()) + "-deals").toString()
        params["type"] = BUTTON_TYPE
        params["title"] = offer.brand.name.sanitize()

        params["offer_id"] = offer.offerId.sanitize()
        params["offer_type"] = offer.offerType.name.sanitize()

        // This fixed literal is the same one used as the middle segment of the composite offer_id
        // in offerOpened and createOffersAnalyticString.
        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    fun searchFilterButtonClicked(offer: Offer): Map<String, Any> {

        // createOfferMap supplies the starting map, seeded with this offer, "offer" and the
        // event_type pair. The map it returns must be mutable for the assignments below.
        val params = EventMapFactory.createOfferMap(
            offer,
            "offer",
            "event_type",
            CLICK
        )

        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagekind",
            PAGE_KIND,
            "pagefunction",
            PAGE_FUNCTION_SINGLE_OFFER
        ).append((offer.brand.name.sanitize()) + "-offer").toString()
        // These constants are declared near the end of the object; as const vals they resolve no
        // matter where they are declared.
        params["button_type"] = SEARCH_BUTTON_TYPE
        params["button_title"] = SEARCH_BUTTON_TITLE

        return params
    }

    fun offerOpened(offer: Offer): Map<String, Any> {

        val params = EventMapFactory.createOfferMap(
            offer,
            "offer",
            "event_type",
            PAGE_VIEW
        )

        // Page views set pagekind directly and pass pagefunction and pagesubfunction to the
        // appender. Click events instead pass pagekind and pagefunction.
        params["pagekind"] = PAGE_KIND
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagefunction", PAGE_FUNCTION_SINGLE_OFFER,
            "pagesubfunction", ""
        ).append((offer.brand.name.sanitize()) + "-offer").toString()
        params["attr"] = ""

        params["offer_type"] = offer.offerType.name.sanitize()

        // Joins the sanitized id, the fixed literal, and the sanitized brand with pipes, for
        // example "<id>|mysyfanapp|<brand>". This is the same format one element of
        // createOffersAnalyticString produces.
        params["offer_id"] = (offer.offerId.sanitize()) + "|mysyfanapp|" + offer.brand.name.sanitize()

        // A missing key yields null and then "" through the elvis operator. A stored value that is
        // not a String makes the cast throw ClassCastException.
        params["dy_id"] = (DataStore.retrieve("dy_id") as String?) ?: ""
        params["dy_sessionid"] = (DataStore.retrieve("dy_sessionid") as String?) ?: ""
        return params
    }

    /**
     * This body matches applyCtaClicked, getDetailsCtaClicked and shopCtaClicked exactly. Among
     * these four events, only the slugified label passed in tells them apart.
     */
    fun preQualifyCtaClicked(offer: Offer, label: String): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagekind",
            PAGE_KIND,
            "pagefunction",
            PAGE_FUNCTION_SINGLE_OFFER
        ).append((offer.brand.name.sanitize()) + "-offer").toString()
        params["type"] = BUTTON_TYPE_LINK
        // Labels go through convertToSlug, while names and ids go through sanitize, so the two may
        // format text differently.
        params["button_title"] = label.convertToSlug()

        params["offer_id"] = offer.offerId.sanitize()
        params["offer_type"] = offer.offerType.name.sanitize()

        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    fun applyCtaClicked(offer: Offer, label: String): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagekind",
            PAGE_KIND,
            "pagefunction",
            PAGE_FUNCTION_SINGLE_OFFER
        ).append((offer.brand.name.sanitize()) + "-offer").toString()
        params["type"] = BUTTON_TYPE_LINK
        params["button_title"] = label.convertToSlug()

        params["offer_id"] = offer.offerId.sanitize()
        params["offer_type"] = offer.offerType.name.sanitize()

        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    fun getDetailsCtaClicked(offer: Offer, label: String): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagekind",
            PAGE_KIND,
            "pagefunction",
            PAGE_FUNCTION_SINGLE_OFFER
        ).append((offer.brand.name.sanitize()) + "-offer").toString()
        params["type"] = BUTTON_TYPE_LINK
        params["button_title"] = label.convertToSlug()

        params["offer_id"] = offer.offerId.sanitize()
        params["offer_type"] = offer.offerType.name.sanitize()

        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    fun shopCtaClicked(offer: Offer, label: String): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagekind",
            PAGE_KIND,
            "pagefunction",
            PAGE_FUNCTION_SINGLE_OFFER
        ).append((offer.brand.name.sanitize()) + "-offer").toString()
        params["type"] = BUTTON_TYPE_LINK
        params["button_title"] = label.convertToSlug()

        params["offer_id"] = offer.offerId.sanitize()
        params["offer_type"] = offer.offerType.name.sanitize()

        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    /**
     * The modal is reached by brand, not by offer, so no offer_id or offer_type is added. The
     * pagename ends in "<sanitized brand>-details".
     */
    fun partnerBrandModalOpened(brand: OfferMetadata.Brand): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = PAGE_VIEW
        params["pagekind"] = PAGE_KIND
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagefunction",
            PAGE_FUNCTION,
            "pagesubfunction",
            PAGE_SUBFUNCTION_PB_MODAL
        ).append((brand.name.sanitize()) + "-details").toString()

        params["dy_id"] = (DataStore.retrieve("dy_id") as String?) ?: ""
        params["dy_sessionid"] = (DataStore.retrieve("dy_sessionid") as String?) ?: ""

        return params
    }

    /**
     * Unlike the single-offer CTAs, this uses the plain BUTTON_TYPE and carries no offer fields
     * and no dy identifiers.
     */
    fun partnerBrandModalShopCtaClicked(
        brand: OfferMetadata.Brand,
        label: String
    ): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagekind"] = PAGE_KIND
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagefunction",
            PAGE_FUNCTION,
            "pagesubfunction",
            PAGE_SUBFUNCTION_PB_MODAL
        ).append((brand.name.sanitize()) + "-details").toString()

        params["type"] = BUTTON_TYPE
        params["button_title"] = label.convertToSlug()

        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    /**
     * Builds the same keys and values as partnerBrandModalShopCtaClicked; only the label that is
     * passed in differs.
     */
    fun partnerBrandModalApplyCtaClicked(
        brand: OfferMetadata.Brand,
        label: String
    ): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = CLICK
        params["pagekind"] = PAGE_KIND
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagefunction", PAGE_FUNCTION,
            "pagesubfunction", PAGE_SUBFUNCTION_PB_MODAL
        ).append((brand.name.sanitize()) + "-details").toString()

        params["type"] = BUTTON_TYPE
        params["button_title"] = label.convertToSlug()

        params["deviceOStype"] = "mysyfanapp"

        return params
    }

    /**
     * Sends the list page view. The string parameter is the category text that becomes "<sanitized
     * string>-deals", as in showMoreClicked and offerClicked.
     */
    fun offerPageLaunch(
        offers: List<Offer>,
        string: String
    ): Map<String, Any> {

        val params = mutableMapOf<String, Any>()

        params["event_type"] = PAGE_VIEW
        params["pagekind"] = PAGE_KIND
        params["pagename"] = PairMapAppender.putPairsAndNewBuilder(
            params,
            "pagefunction", PAGE_FUNCTION,
            "pagesubfunction", ""
        ).append((string.sanitize()) + "-deals").toString()
        params["attr"] = ""

        // An empty list gives an empty string here, not a missing key.
        params["offer_id"] = createOffersAnalyticString(offers)

        params["dy_id"] = (DataStore.retrieve("dy_id") as String?) ?: ""
        params["dy_sessionid"] = (DataStore.retrieve("dy_sessionid") as String?) ?: ""

        return params
    }

    const val SEARCH_BUTTON_TYPE = "search"
    const val SEARCH_BUTTON_TITLE = "search-filter"

    /**
     * Sanitizes each offer's id and brand name, joins them per offer as "id|mysyfanapp|brand",
     * then joins all entries with commas in list order. For example, two offers with sanitized ids
     * a and b and brands X and Y give "a|mysyfanapp|X,b|mysyfanapp|Y".
     */
    internal fun createOffersAnalyticString(offers: List<Offer>): String {
        return offers
            .map { offer -> "${offer.offerId.sanitize()}|mysyfanapp|${offer.brand.name.sanitize()}" }
            .joinToString(",")
    }

}
