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
     * Every accessor casts the host activity to LocatorActivity, so it throws when detached or
     * when another activity hosts this fragment.
     */
    open fun isFavorite(store: GPSStore): Boolean = (activity as LocatorActivity).isStoreFavorite(store)

    open fun isFlagged(store: GPSStore): Boolean = (activity as LocatorActivity).isStoreEligible(store)

    open fun getStoreStatus(store: GPSStore): String? = (activity as LocatorActivity).getFormattedStreetAddress(store)

    open fun getStoreLabel(store: GPSStore): String? = (activity as LocatorActivity).getDistanceText(store)

    open fun getStores(): List<GPSStore> = (activity as LocatorActivity).getStoreList()

    open fun getSelectedTitle(): String? = (activity as LocatorActivity).getSearchQuery()

    open fun getStoreIcon(store: GPSStore): Drawable? = (activity as LocatorActivity).getStoreIcon(store)

    open fun getStoreName(store: GPSStore): String? = (activity as LocatorActivity).getPublicNameOf(store)

    open fun getNetwork(): Account.Network? = (activity as LocatorActivity).getCardCategory()

    open fun isFiltered(): Boolean = (activity as LocatorActivity).hasLocationPermission()

    /**
     * Returns the activity's filtered list, unlike getStores, which returns its full storeList.
     */
    open fun getAllStores(): List<GPSStore> = (activity as LocatorActivity).getFilteredStores()

    open fun getSelectedStore(): GPSStore? = (activity as LocatorActivity).getSelectedStore()

    open fun getStoreAddress(store: GPSStore): String? = (activity as LocatorActivity).getCityStateZip(store)

    open fun getFilterCount(): Int = (activity as LocatorActivity).getResultCount()

    open fun setPreferredStore(store: GPSStore) = (activity as LocatorActivity).setPreferredStore(store)
}
