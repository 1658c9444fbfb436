/*
 * Turns store data read through the hosting LocatorChildFragment into map marker icons, a
 * plain-text share intent and a lookup from map coordinates back to a store. categoryIconRes maps
 * the card network and the store keyword to a drawable, and the favorite drawable takes priority
 * over it. createMarkerIcon then rasterizes the chosen drawable. The markers list is state shared
 * with callers, which updateMarkerIcon searches by tag.
 */
package com.welronor.mysynchrony.locator.map

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.gpslocator.services.GPSStore
import java.util.Locale

class LocationMapViewModel(private val fragment: LocationMapFragment) : ViewModel() {

    val defaultCenter = LatLng(39.8283, -98.5795)
    /**
     * Each entry needs its tag set to a store id, or updateMarkerIcon cannot reach it.
     */
    val markers = arrayListOf<Marker>()

    /**
     * Returns null for resource 0, which categoryIconRes gives for networks other than AUTO and
     * HOME, or when the drawable cannot be loaded.
     */
    private fun createMarkerIcon(context: Context, vectorResId: Int): BitmapDescriptor? {
        if (vectorResId == 0) return null
        return ContextCompat.getDrawable(context, vectorResId)?.run {
            // Bounds match the bitmap's intrinsic size, so the drawing fills it exactly.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    private fun categoryIconRes(store: GPSStore) = when (fragment.getNetwork()) {
        // Keywords are lowercased first, so "CAT_GAS" gives ic_loc_gas; unknown keywords fall back
        // to the last listed icon.
        Account.Network.AUTO -> when (store.storeSupplemental.extraKeywords.lowercase(Locale.getDefault())) {
            "cat_autoparts" -> R.drawable.ic_loc_autoparts
            "cat_carcare" -> R.drawable.ic_loc_carcare
            "cat_gas" -> R.drawable.ic_loc_gas
            else -> R.drawable.ic_loc_autoparts
        }
        Account.Network.HOME -> when (store.storeSupplemental.extraKeywords.lowercase(Locale.getDefault())) {
            "cat_innetwork" -> R.drawable.ic_loc_in_network
            "cat_outofnetwork" -> R.drawable.ic_loc_out_of_network
            else -> R.drawable.ic_loc_out_of_network
        }
        else -> 0
    }

    /**
     * Null when no store is selected, so the share intent then carries a null text extra.
     */
    private fun buildShareText(): String? {
        return fragment.getSelectedStore()?.let {
            fragment.getString(R.string.locator_share_text, fragment.getStoreName(it), fragment.getStreetAddress(it), fragment.getCityStateZip(it))
        }
    }

    fun getMarkerIcon(store: GPSStore): BitmapDescriptor? {
        var iconRes = categoryIconRes(store)
        if (fragment.isFavorite(store)) iconRes = R.drawable.genericfav
        return fragment.context?.run { createMarkerIcon(this, iconRes) }
    }

    /**
     * Uses exact Double equality, so it matches only coordinates built from a store's own values;
     * the first match wins.
     */
    fun findStoreAt(coordinates: LatLng): GPSStore? = fragment.getAllStores().find { store ->
        store.latitude.toDouble() == coordinates.latitude && store.longitude.toDouble() == coordinates.longitude
    }

    fun createShareIntent(): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Share Location")
            putExtra(Intent.EXTRA_TEXT, buildShareText())
        }
    }

    fun updateMarkerIcon(store: GPSStore, favorite: Boolean) {
        val iconRes = when {
            favorite -> R.drawable.genericfav
            else -> categoryIconRes(store)
        }
        for (marker in markers) {
            // Only the first marker with this tag is updated.
            if (marker.tag == store.id) {
                marker.setIcon(fragment.context?.run { createMarkerIcon(this, iconRes) })
                break
            }
        }
    }
}
