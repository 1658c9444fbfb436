/*
 * Collects the string route names that identify the marketplace screens, pills, the filter modal,
 * the web view, and the loading and failure states in navigation. Most are compile-time constants.
 * Four search and deals routes are built when the object is initialized, as a base name, a slash
 * and a placeholder from RoutePlaceholder, so they are vals rather than consts. CURRENT_ROUTE is
 * the only mutable member and is shared by any code in the module that reads or writes it.
 */
package com.welronor.marketplace.ui.ui

import com.welronor.marketplace.ui.screens.home.RoutePlaceholder

public object MarketplaceScreen {
  public const val HOME_SCREEN: String = "home"

  public const val FAVORITES_SCREEN: String = "favourites_pill"

  public const val EVERYDAY_VALUE_SCREEN: String = "everyday_value_pill"

  public const val EXPIRING_SOON_SCREEN: String = "expiringsoon_pill"

  public const val DEALS_SCREEN: String = "deals_screen_pill"

  public const val FINANCING_SCREEN: String = "financing_screen_pill"

  public const val FILTER_MODAL: String = "filtermodal"

  public const val RETAIL_DETAIL_SCREEN: String = "retaildetailscreen"

  public const val OFFER_DETAIL_SCREEN: String = "offerdetailsscreen"

  public const val NETWORK_COMPONENT_SCREEN: String = "networkcomponentscreen"

  public const val PARTNER_BRANDS_SCREEN: String = "partnerbrandsscreen"

  /**
   * This holds the same value as PARTNER_BRANDS_SCREEN, so both names resolve to one route string.
   */
  public const val BRANDS: String = "partnerbrandsscreen"

  public const val SYF_NETWORK_SCREEN: String = "synchronynetworkscreen"

  public const val WA_WEB_VIEW: String = "wawebview"

  public const val FEATURED_FINANCING_OFFERS: String = "featured_financing_offers"

  /**
   * This gives "searchscreen/" followed by the SEARCH placeholder text, and the three routes below
   * follow the same pattern.
   */
  internal val SEARCH_SCREEN: String = "searchscreen" + "/" +
      RoutePlaceholder.SEARCH.placeholder

  internal val NETWORK_DEALS: String = "networkdeals" + "/" +
      RoutePlaceholder.NETWORK.placeholder

  internal val CATEGORY_DEALS: String = "category_deals" + "/" +
      RoutePlaceholder.CATEGORY.placeholder

  internal val PARTNER_BRAND: String = "partnerbrand" + "/" +
      RoutePlaceholder.PARTNER_BRAND.placeholder

  public const val SEARCH_VIEW: String = "searchview"

  public const val RETAIL_COMPONENT_LIST_SCREEN: String = "retailcomponentlistscreen"

  public const val SEASONAL_OFFERS: String = "seasonaloffers"

  public const val LOADING: String = "loading"

  public const val API_FAILURE: String = "apifailure"

  public const val ALL_OFFERS: String = "alloffers"

  /**
   * It is nullable and starts as an empty string, so readers must handle both null and empty.
   */
  internal var CURRENT_ROUTE: String? = ""
}
