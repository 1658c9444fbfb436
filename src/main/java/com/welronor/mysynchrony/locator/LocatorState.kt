/*
 * Lists the four locator states as singleton objects, so when checks over them can be exhaustive.
 */
package com.welronor.mysynchrony.locator

sealed class LocatorState {
    data object Initial : LocatorState()
    data object LoadingLocations : LocatorState()
    data object LocationsLoaded : LocatorState()
    data object NoLocationsLoaded : LocatorState()

}
