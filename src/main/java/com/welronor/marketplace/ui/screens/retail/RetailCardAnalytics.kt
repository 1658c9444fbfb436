/*
 * Builds analytics parameter maps for retail card page views and button clicks. Each builder
 * starts from the shared defaults, overwrites some keys and adds others. Brand names pass through
 * sanitize before they go into pagename or button_title.
 */
package com.welronor.marketplace.ui.screens.retail

import com.welronor.marketplace.ui.utils.sanitize

object RetailCardAnalytics {
    const val CLICK = "click"
    const val EVENT_TYPE = "pageview"

    /**
     * Returns a new map on every call, so one builder's changes never reach another's.
     * LinkedHashMap keeps insertion order, and overwritten keys keep their first position.
     */
    private fun defaultParams(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        // Clicks keep this value, and page-view builders replace it with EVENT_TYPE.
        map["event_type"] = CLICK
        map["pagekind"] = "marketplace"
        map["pagefunction"] = "landing-page"
        map["pagename"] = "view"
        map["deviceOStype"] = "mysyfanapp"
        return map
    }

    /**
     * Keeps the default deviceOStype and pagekind, giving five entries.
     */
    internal fun retailSeeMorePageViewClicked(): Map<String, Any> {
        val map = defaultParams()
        map["event_type"] = EVENT_TYPE
        map["pagefunction"] = "credit-card-listing"
        map["pagename"] = "credit-cards"
        return map
    }

    internal fun retailCardDetailPageView(brandName: String): Map<String, Any> {
        // For example, the pagename becomes the sanitized brand followed by "--creditcard".
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["event_type"] = EVENT_TYPE
        map["pagefunction"] = "view-single-card"
        map["pagename"] = "$puid--creditcard"
        return map
    }

    /**
     * Keeps event_type "click" and adds two button keys, giving seven entries. The three builders
     * below differ only in button_title.
     */
    internal fun retailCardApplyClicked(brandName: String): Map<String, Any> {
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["pagefunction"] = "view-single-card"
        map["pagename"] = "$puid--creditcard"
        map["button_type"] = "link"
        map["button_title"] = "apply"
        return map
    }

    internal fun retailCardLearnMoreClicked(brandName: String): Map<String, Any> {
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["pagefunction"] = "view-single-card"
        map["pagename"] = "$puid--creditcard"
        map["button_type"] = "link"
        map["button_title"] = "learn-more"
        return map
    }

    internal fun retailCardTermsAndRatesClicked(brandName: String): Map<String, Any> {
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["pagefunction"] = "view-single-card"
        map["pagename"] = "$puid--creditcard"
        map["button_type"] = "link"
        map["button_title"] = "terms-rates"
        return map
    }

    internal fun retailCardPrequalifiedClicked(brandName: String): Map<String, Any> {
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["pagefunction"] = "view-single-card"
        map["pagename"] = "$puid--creditcard"
        map["button_type"] = "link"
        map["button_title"] = "pre-qualify"
        return map
    }

    /**
     * Keeps the default pagefunction "landing-page" and pagename "view", and puts the brand in
     * button_title instead.
     */
    internal fun retailLandingPageCardClicked(brandName: String): Map<String, Any> {
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["button_type"] = "button"
        map["button_title"] = "$puid--creditcard"
        return map
    }

    /**
     * Same button values as the landing-page click, but pagefunction and pagename match the
     * listing page view.
     */
    internal fun retailListingScreenSingleCardClicked(brandName: String): Map<String, Any> {
        val puid = brandName.sanitize()
        val map = defaultParams()
        map["pagefunction"] = "credit-card-listing"
        map["pagename"] = "credit-cards"
        map["button_type"] = "button"
        map["button_title"] = "$puid--creditcard"
        return map
    }
}
