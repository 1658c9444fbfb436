/*
 * Shows store search results as RecyclerView rows, and leaves every displayed value and action to
 * the owning LocationListFragment. onCreateViewHolder inflates a row, and onBindViewHolder fills
 * it through the fragment's formatting methods and wires up its two click listeners. A row click
 * hands the store to the fragment for selection. The favorite button flips the flag, logs
 * analytics and updates the stored favorites through the fragment.
 */
package com.welronor.mysynchrony.locator.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.locator.LocationSearchResultViewHolder
import com.welronor.mysynchrony.locator.LocatorAnalytics
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.synchronysdk.gpslocator.services.GPSStore

/**
 * Recycler view adapter for the list of store search results.
 */
class LocationListAdapter(searchResults: List<GPSStore>, fragment: LocationListFragment?)
    : RecyclerView.Adapter<LocationSearchResultViewHolder>() {

    /**
     * The list is fixed when the adapter is built, so the row count changes only when the fragment
     * builds a new adapter.
     */
    private val stores: List<GPSStore> = searchResults
    /**
     * When this is null every bound text is null, the favorite flag shows unchecked and clicks do
     * nothing.
     */
    private val fragment: LocationListFragment? = fragment

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: LocationSearchResultViewHolder, position: Int) {
        val store = stores[position]
        holder.binding.storeDistance.text = fragment?.getDistanceText(store)
        holder.binding.storeName.text = fragment?.getStoreName(store)
        holder.binding.storeStatus.text = fragment?.getStreetAddress(store)
        holder.binding.storeAddress.text = fragment?.getCityStateZip(store)
        holder.binding.storeIcon.setImageDrawable(fragment?.getStoreIcon(store))
        holder.binding.favoriteFlag.isChecked = fragment?.isFavorite(store) ?: false
        // Spoken text for the distance replaces every "mi" with "miles", so "2.3 mi" is read as
        // "2.3 miles".
        holder.binding.storeDistance.contentDescription = holder.binding.storeDistance.text.toString().replace("mi", "miles")
        // The spoken address is set only when both the street address and the fragment's context
        // are non-null, and is null otherwise.
        holder.binding.storeStatus.contentDescription = fragment?.getStreetAddress(store)?.let { fragment.context?.let { context -> MSUtils.normalizeAddress(it, context) } }
        holder.binding.favoriteFlag.contentDescription = fragment?.getString(R.string.talkback_favorite_button_content_description, store.name)
        // Listeners are set again on each bind so a recycled holder always acts on the store it
        // currently shows.
        holder.binding.root.setOnClickListener {
            onRowClicked(store, it)
        }
        holder.binding.favoriteButton.setOnClickListener {
            onFavoriteToggled(holder, store, it)
        }
    }

    /**
     * Creates the RecyclerView Row Item View
     *
     * @param parent parent container
     *
     * @return LocationSearchResultViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationSearchResultViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        val rowItem = LayoutInflater.from(fragment?.context)
            .inflate(R.layout.view_holder_location_search_result, parent, false)
        return LocationSearchResultViewHolder(rowItem)
    }

    /**
     * onClick handler for selecting the row in a list
     */
    private fun onRowClicked(store: GPSStore, view: View) {
        fragment?.selectStore(store)
    }

    /**
     * onClick handler for marking a store as a favorite
     */
    private fun onFavoriteToggled(holder: LocationSearchResultViewHolder, store: GPSStore, view: View) {
        // The flag is flipped first, so the branch below reads the new state: true means the store
        // is being favorited.
        holder.binding.favoriteFlag.isChecked = !holder.binding.favoriteFlag.isChecked
        when (holder.binding.favoriteFlag.isChecked) {
            true -> {
                fragment?.analyticsHelper?.let {
                    with(LocatorAnalytics) { it.trackButtonClickWithType(fragment.session, fragment.getString(R.string.value_locator_analytics_favorite_flag), type = fragment.getString(R.string.value_locator_analytics_button)) }
                }
                // If we weren't able to add the favorite, no longer check the flag
                if (fragment?.addFavorite(store) == false) {
                    // A null fragment makes the comparison false, so the flag then stays checked.
                    holder.binding.favoriteFlag.isChecked = false
                }
            }
            false -> {
                fragment?.analyticsHelper?.let {
                    with(LocatorAnalytics) { it.trackButtonClickWithType(fragment.session, fragment.getString(R.string.value_locator_analytics_unfavorite_flag), type = fragment.getString(R.string.value_locator_analytics_button)) }
                }
                // Unchecking calls setPreferredStore with the same store rather than a removal
                // method.
                fragment?.setPreferredStore(store)
                // remove from list
                if (fragment?.getFilter() == "favorite") {
                    // Forces every visible row to rebind, which re-reads each row's values from
                    // the fragment.
                    notifyDataSetChanged()
                }
            }
        }
    }

}
