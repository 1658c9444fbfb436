package com.welronor.synchronysdk.carecredit.locator

/**
 * Results arrive only through the callback, because findProvider returns nothing.
 */
interface CareCreditLocatorMethods {
  /**
   * Searches for providers matching the given request.
   * @param callback ProviderSearchCallbacks that receives the search result.
   * @param request CareCreditLocatorService.Request describing the search.
   */
  fun findProvider(callback: ProviderSearchCallbacks, request: CareCreditLocatorService.Request)
}
