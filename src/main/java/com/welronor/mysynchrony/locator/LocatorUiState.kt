/*
 * Holds the locator screen state, which starts at LocatorState.Initial with every flag false.
 */
package com.welronor.mysynchrony.locator

data class LocatorUiState(
    val locationStateLocatorState: LocatorState = LocatorState.Initial,
    val shouldRefreshStores: Boolean = false,
    val favoritesFiltered: Boolean = false,
    val shouldGoToListFragment: Boolean = false,
)
