/*
 * Builds the key-value maps sent for analytics on the view-all-networks page: one for the page
 * view and one for a tap on a network card.
 */
package com.welronor.marketplace.ui.screens.networkcomponent

import com.welronor.marketplace.ui.utils.sanitize

import java.util.LinkedHashMap

object ExploreNetworkComponentAnalytics {
  public const val PAGE_NAME: String = "view-all-networks"

  public const val PAGE_VIEW: String = "pageview"

  public const val CLICK: String = "click"

  public const val PAGE_FUNCTION: String = "view-all-networks"

  public const val PAGE_SUBFUNCTION: String = ""

  public const val PAGE_KIND: String = "marketplace"

  public const val BUTTON_TYPE: String = "link"

  public fun networkComponentsPageLaunch(): Map<String, Any> {
    // Linked maps keep insertion order, so keys come out in the order they are put; only the
    // page-view event carries pagesubfunction.
    val map = linkedMapOf<String, Any>("event_type" to "pageview", "pagekind" to "marketplace").apply {
      put("pagefunction", "view-all-networks")
      put("pagesubfunction", "")
      put("pagename", "view-all-networks")
    }
    return map
  }

  public fun networkComponentCardClicked(networkTitle: String): Map<String, Any> {
    val map = LinkedHashMap<String, Any>().apply {
      put("event_type", "click")
      put("pagekind", "marketplace")
      put("pagefunction", "view-all-networks")
      put("pagename", "view-all-networks")
      put("button_type", "link")
      // button_title is the sanitized title plus -network; if sanitize returned dental, the value
      // would be dental-network.
      val value = StringBuilder().append(networkTitle.sanitize()).append("-network").toString()
      put("button_title", value)
    }
    return map
  }
}
