/*
 * Shows either the favorite stores or all search results in a RecyclerView, and serves as the data
 * and action source for LocationListAdapter. initViews runs the setup: it clears the activity's
 * selected store and picks the list from the current filter. Each show method builds a new adapter
 * and layout manager over a fresh store list. Choosing a store passes it to the hosting
 * LocatorActivity and switches that activity to the map.
 */
package com.welronor.mysynchrony.locator.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentLocationListBinding
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.locator.LocatorAnalytics
import com.welronor.mysynchrony.locator.map.LocatorChildFragment
import com.welronor.synchronysdk.gpslocator.services.GPSStore

/**
 * knows how to display a list of locations
 */
class LocationListFragment : LocatorChildFragment() {

    /**
     * Lateinit fields must be assigned in onCreateView and initViews before any show method runs,
     * or access throws.
     */
    private lateinit var viewModel: LocationListViewModel
    private lateinit var binding: FragmentLocationListBinding
    private lateinit var adapter: LocationListAdapter

    /**
     * Displays the list of favorite stores.
     */
    fun showFavoriteList() {
        val stores = getFavoriteStores()
        adapter = LocationListAdapter(stores, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Displays the list of search results.
     */
    fun showSearchList() {
        val stores = getAllStores()
        adapter = LocationListAdapter(stores, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Casts the activity to LocatorActivity, so this throws if the fragment sits in any other
     * activity.
     */
    fun selectStore(store: GPSStore) {
        (activity as LocatorActivity).setSelectedStore(store)
        (activity as LocatorActivity).showMapView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_location_list
    }

    override fun getTitle(): String {
        return getString(R.string.locator_list_title)
    }

    override fun initViews() {
        viewModel = LocationListViewModel(this)
        (activity as LocatorActivity).setSelectedStore(null)
        // Only the exact filter "favorite" shows favorites, and any other value falls back to all
        // results.
        if (getFilter() == "favorite") {
            showFavoriteList()
        } else {
            showSearchList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own layoutInflater and without attaching to the container,
        // which the fragment manager attaches later.
        binding = FragmentLocationListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, not just the first display.
        with(LocatorAnalytics) { analyticsHelper.trackPageView(session) }
    }

}
