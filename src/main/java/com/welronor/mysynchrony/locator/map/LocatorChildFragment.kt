/*
 * Gives locator screens one place to reach the hosting activity's store data and actions. Every
 * open accessor casts activity to LocatorActivity and forwards the call unchanged. It therefore
 * works only while the fragment is attached to a LocatorActivity; when it is detached or hosted
 * elsewhere, the cast throws. Because each accessor is open, subclasses can override any of them.
 */
package com.welronor.mysynchrony.locator.map

import android.graphics.drawable.Drawable
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.locator.LocatorContract
import com.welronor.synchronysdk.gpslocator.services.GPSStore

/**
 * A convenience fragment that references its parent.
 *
 */
open class LocatorChildFragment : BaseFragment(), LocatorContract {

    override fun getTitle(): String = TODO("Not yet implemented")

    override fun getLayoutId(): Int = TODO("Not yet implemented")

    override fun initViews() {
        TODO("Not yet implemented")
    }

    /**
     * LocationMapViewModel uses this to swap a store's category icon for the favorite icon.
     */
    open fun isFavorite(store: GPSStore): Boolean = (activity as LocatorActivity).isStoreFavorite(store)

    open fun addFavorite(store: GPSStore): Boolean = (activity as LocatorActivity).addFavorite(store)

    open fun getStreetAddress(store: GPSStore): String? = (activity as LocatorActivity).getFormattedStreetAddress(store)

    open fun getDistanceText(store: GPSStore): String? = (activity as LocatorActivity).getDistanceText(store)

    open fun getFavoriteStores(): List<GPSStore> = (activity as LocatorActivity).getFavoriteStores()

    open fun getFilter(): String? = (activity as LocatorActivity).getFilter()

    open fun getStoreIcon(store: GPSStore): Drawable? = (activity as LocatorActivity).getStoreIcon(store)

    /**
     * Store name, street address and city-state-zip together fill the share text built in
     * LocationMapViewModel.
     */
    open fun getStoreName(store: GPSStore): String? = (activity as LocatorActivity).getPublicNameOf(store)

    /**
     * Nullable; a null or unlisted network leaves LocationMapViewModel with icon resource 0 and so
     * no custom marker icon.
     */
    open fun getNetwork(): Account.Network? = (activity as LocatorActivity).getCardCategory()

    open fun hasLocationPermission(): Boolean = (activity as LocatorActivity).hasLocationPermission()

    /**
     * Returns the activity's full result list, unlike getFavoriteStores, which returns only the preferred stores.
     */
    open fun getAllStores(): List<GPSStore> = (activity as LocatorActivity).getAllStores()

    /**
     * Null when nothing is selected, which makes the share text null.
     */
    open fun getSelectedStore(): GPSStore? = (activity as LocatorActivity).getSelectedStore()

    open fun getCityStateZip(store: GPSStore): String? = (activity as LocatorActivity).getCityStateZip(store)

    open fun getNetworkColor(): Int = (activity as LocatorActivity).getNetworkColor()

    open fun setPreferredStore(store: GPSStore) = (activity as LocatorActivity).setPreferredStore(store)
}
