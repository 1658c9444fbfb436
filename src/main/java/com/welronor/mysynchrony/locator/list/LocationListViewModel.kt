package com.welronor.mysynchrony.locator.list

import androidx.lifecycle.ViewModel

/**
 * View model for the location list.
 */
class LocationListViewModel(view: LocationListFragment) : ViewModel() {

    /**
     * The fragment this view model belongs to.
     */
    private val fragment = view


}
