/*
 * Builds the analytics event maps for the partner brands screen: brand clicks, favourite toggles,
 * the filter page view and the "see results" button. Each method returns a fresh map of string
 * keys to values and shares only the constants declared here. Brand names are passed through
 * sanitize before being placed in a map, and selected brands are flattened into one ';'-separated
 * string.
 */
package com.welronor.marketplace.ui.screens.partnerbrands

import com.welronor.marketplace.marketplace.OfferMetadata
import com.welronor.marketplace.ui.accountsummary.PairMapFactory
import com.welronor.marketplace.ui.data.DataStore
import com.welronor.marketplace.ui.utils.sanitize

/**
 * Constants shared by all event builders, so every event from this screen reports the same page
 * kind and page names.
 */
object PartnerBrandsAnalytics {
    const val PAGE_KIND = "marketplace"
    const val PAGE_FUNCTION_LANDING = "landing-page"
    const val PAGE_FUNCTION_FILTER = "partner-brand-filter"
    const val PAGE_NAME = "view"
    const val PAGE_SUBFUNCTION = ""
    const val PAGE_NAME_FILTER = "partner-brand-selection"
    const val PAGE_VIEW = "pageview"
    const val CLICK = "click"
    const val BUTTON_TYPE = "button"
    const val BUTTON_TITLE = "see-results"

    /**
     * Click event for toggling a brand's favourite state on the filter page. LinkedHashMap keeps
     * the keys in insertion order.
     */
    fun clickFavUnFav(isFavourite: Boolean, brandName: String): Map<String, Any> {
        val pairs = LinkedHashMap<String, Any>()
        pairs["event_type"] = CLICK
        pairs["pagekind"] = PAGE_KIND
        pairs["pagefunction"] = PAGE_FUNCTION_FILTER
        pairs["pagename"] = PAGE_NAME_FILTER
        pairs["button_type"] = BUTTON_TYPE
        // The favourite state sets the prefix, so favouriting a brand named X gives "favorite-"
        // plus sanitized X and unfavouriting gives "unfavorite-" plus sanitized X.
        val brandTitle = if (isFavourite) "favorite-${brandName.sanitize()}" else "unfavorite-${brandName.sanitize()}"
        pairs["button_title"] = brandTitle
        return pairs
    }

    /**
     * Click event for a brand tile on the landing page, using the landing page function and the
     * generic "view" page name rather than the filter page values.
     */
    fun partnerBrandsClicked(brandName: String): Map<String, Any> {
        val pairs = LinkedHashMap<String, Any>()
        pairs["event_type"] = CLICK
        pairs["pagekind"] = PAGE_KIND
        pairs["pagefunction"] = PAGE_FUNCTION_LANDING
        pairs["pagename"] = PAGE_NAME
        pairs["button_type"] = BUTTON_TYPE
        pairs["button_title"] = brandName.sanitize()
        return pairs
    }

    /**
     * Page-view event for the partner brand selection page; the first two keys come from
     * PairMapFactory and the rest are added to the map it returns.
     */
    fun partnerBrandsPageLaunch(): Map<String, Any> {
        val pairs = PairMapFactory.mapFactory("event_type", PAGE_VIEW, "pagekind", PAGE_KIND)
        pairs["pagefunction"] = PAGE_FUNCTION_FILTER
        pairs["pagesubfunction"] = PAGE_SUBFUNCTION
        pairs["pagename"] = PAGE_NAME_FILTER
        // Both ids are read from DataStore at the moment the event is built; when a key has no
        // stored value the field is sent as an empty string rather than left out.
        pairs["dy_id"] = (DataStore.retrieve("dy_id") as String?) ?: ""
        pairs["dy_sessionid"] = (DataStore.retrieve("dy_sessionid") as String?) ?: ""
        return pairs
    }

    /**
     * Click event for the "see results" button; a null or empty brand list still produces the
     * event with an empty attr value.
     */
    fun partnerBrandsSeeResultButtonClicked(selectedBrands: List<OfferMetadata.Brand>?): Map<String, Any> {
        val pairs = PairMapFactory.mapFactory("event_type", CLICK, "pagekind", PAGE_KIND)
        pairs["pagefunction"] = PAGE_FUNCTION_FILTER
        pairs["pagename"] = PAGE_NAME_FILTER
        pairs["button_type"] = BUTTON_TYPE
        pairs["button_title"] = BUTTON_TITLE
        // For brands named A and B this gives "A;B", each name sanitized first.
        pairs["attr"] = selectedBrands.joinBrandNames()
        return pairs
    }

    private fun OfferMetadata.Brand.toBrandName() = this.name.sanitize()

    // Sanitized brand names joined by ';', or an empty string when there are none.
    private fun List<OfferMetadata.Brand>?.joinBrandNames() = listOfNotNull(this?.joinToString(";") { it.toBrandName() }).filter { it.isNotEmpty() }.joinToString(";")
}
