/*
 * Shows stores as markers on a map and shows the selected store's details in a bottom sheet, with
 * an analytics event for each interaction. initViews picks the store list by filter, requests the
 * map asynchronously and wires the sheet's buttons. onMapReady styles the map and, when location
 * permission is granted, waits for the map to load before addStoreMarkers draws one marker per
 * store and fits the camera to them. A marker tap finds the store by its position, makes it the
 * activity's selected store and fills the sheet. showFavoriteStores and showAllStores swap the
 * list, clear the map and rerun onMapReady, so the marker pass repeats.
 */
package com.welronor.mysynchrony.locator.map

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentLocatorMapBinding
import com.welronor.mysynchrony.databinding.SheetLocationDetailsBinding
import com.welronor.mysynchrony.locator.LocatorActivity
import com.welronor.mysynchrony.locator.LocatorAnalytics.trackButtonClick
import com.welronor.mysynchrony.locator.LocatorAnalytics.trackButtonClickWithType
import com.welronor.mysynchrony.locator.LocatorAnalytics.trackPageLoad
import com.welronor.mysynchrony.locator.LocatorAnalytics.trackPageSummary
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.mysynchrony.webview.WebviewActivity
import com.welronor.synchronysdk.gpslocator.services.GPSStore
import timber.log.Timber

class LocationMapFragment : LocatorChildFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady runs, and every use goes through a safe call, so a call that comes
     * earlier does nothing to the map.
     */
    private var map: GoogleMap? = null
    /**
     * Replaced on each onMapReady, so the camera fit covers only the current store list and not
     * points from an earlier one.
     */
    private var boundsBuilder: LatLngBounds.Builder? = null

    private lateinit var binding: FragmentLocatorMapBinding
    private lateinit var sheetBinding: SheetLocationDetailsBinding
    private lateinit var vm: LocationMapViewModel

    /**
     * An empty list makes addStoreMarkers only center the camera, with no markers drawn.
     */
    private var stores: List<GPSStore>? = emptyList()

    /**
     * Markers and the bounds camera update wait until the map has loaded, because newLatLngBounds
     * needs a map view that has been laid out.
     */
    private val mapLoadedCallback = GoogleMap.OnMapLoadedCallback {
        addStoreMarkers()
    }

    override fun getTitle(): String = getString(R.string.locator_title_stores)
    override fun getLayoutId(): Int = R.layout.fragment_locator_map

    @SuppressLint("WrongConstant")
    override fun initViews() {
        vm = LocationMapViewModel(this)

        analyticsHelper.trackPageLoad(session)

        // Only the filter value "favorite" selects favorites, and any other value loads all
        // stores.
        stores = if (getFilter() == "favorite") {
            getFavoriteStores()
        } else {
            getAllStores()
        }

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)!!.getMapAsync(this)
        if (getSelectedStore() != null) {
            getSelectedStore()?.let { showDetailsSheet(it) }
        }

        sheetBinding.run {
            actionButton.setOnClickListener {
                val type = getString(R.string.locator_action_icon_store_detail)
                val template = getString(R.string.button_directions)

                analyticsHelper.trackButtonClickWithType(session, template, type = type)
                val lat = getSelectedStore()?.latitude
                val lng = getSelectedStore()?.longitude
                val address = getSelectedStore()?.streetAddress + " " + getSelectedStore()?.streetAddress2
                // The two street lines are joined by a space in the q query. For example, a store
                // at 40.1, -75.2 gives "geo:40.1,-75.2?q=12 Main St Suite 4".
                val uri = Uri.parse("geo:$lat,$lng?q=$address")
                val directionsIntent = Intent(Intent.ACTION_VIEW, uri)
                directionsIntent.setPackage("com.google.android.apps.maps")
                // setPackage limits resolution to one maps app. If that app is missing,
                // resolveActivity returns null and the tap only records analytics.
                if (activity != null && directionsIntent.resolveActivity(requireActivity().packageManager) != null) {
                    startActivity(directionsIntent)
                }
            }
            detailsContainer.setOnClickListener {
                val type = getString(R.string.locator_action_icon_store_detail)
                val template = getString(R.string.button_tap_to_call)

                analyticsHelper.trackButtonClickWithType(session, template, type = type)
                // Nothing is dialed when the fragment has no context or the selected store has no
                // phone.
                context?.let { ctx ->
                    getSelectedStore()?.phone?.let { phone -> MSUtils.callNumber(ctx, phone) }
                }
            }
            hoursLayout.setOnClickListener {
                val type = getString(R.string.locator_action_icon_store_detail)
                val template = getString(R.string.button_hours)

                analyticsHelper.trackButtonClickWithType(session, template, type = type)
                // The web view gets the screen title, the selected store's url and a fixed screen
                // key through string extras.
                startActivity(
                    Intent(requireActivity(), WebviewActivity::class.java).apply {
                        putExtra("TITLE", getString(R.string.locator_title_stores))
                        putExtra("WEBLINK", getSelectedStore()?.url)
                        putExtra("SCREEN", "LOCATOR_WEBVIEW")
                    }
                )
            }
            rowLayout.setOnClickListener {
                val type = getString(R.string.locator_action_icon_store_detail)
                val template = getString(R.string.locator_action_share_card)

                analyticsHelper.trackButtonClickWithType(session, template, type = type)
                // The share intent comes from the view model and is wrapped in a chooser, so the
                // user picks the target app.
                startActivity(Intent.createChooser(vm.createShareIntent(), "Share Intent"))
            }
            selectCheckBox.setOnClickListener {
                // A click listener runs after the CheckBox has toggled, so isChecked already holds
                // the new state.
                val button = it as CheckBox
                val checked = button.isChecked

                if (checked) {
                    val type = getString(R.string.locator_action_icon_store_detail)
                    val template = getString(R.string.locator_action_favorite)

                    analyticsHelper.trackButtonClickWithType(session, template, type = type)
                    getSelectedStore()?.let { store ->
                        if (addFavorite(store)) {
                            vm.updateMarkerIcon(
                                store = store,
                                favorite = true
                            )
                        } else {
                            // When addFavorite returns false the tick is undone, so the box stays
                            // unchecked and the marker icon is left as it was.
                            button.isChecked = false
                        }
                    }
                } else {
                    val type = getString(R.string.locator_action_icon_store_detail)
                    val template = getString(R.string.locator_action_unfavorite)

                    analyticsHelper.trackButtonClickWithType(session, template, type = type)
                    // setPreferredStore runs before the icon refresh, so the marker is redrawn after the
                    // flag changes.
                    getSelectedStore()?.let { setPreferredStore(it) }
                    getSelectedStore()?.let {
                        vm.updateMarkerIcon(
                            store = it,
                            favorite = false
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // sheetBinding is lateinit and is set here from the included sheet layout. The sheet code
        // in initViews and showDetailsSheet reads it.
        binding = FragmentLocatorMapBinding.inflate(layoutInflater)
        sheetBinding = binding.sheetInclude

        return binding.root
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Starts an empty builder on every call, including the reruns from showFavoriteStores and
        // showAllStores.
        boundsBuilder = LatLngBounds.Builder()

        map = googleMap.apply {
            // When the style resource is missing, the error is logged and the map keeps its
            // default style.
            try {
                val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
                setMapStyle(style)
            } catch (ex: Resources.NotFoundException) {
                Timber.e(ex, "Can't find style.")
            }
        }

        // Only with the location permission are the location layer, pin taps and store markers enabled;
        // otherwise the map is only centered.
        if (hasLocationPermission()) {
            googleMap.apply {
                isMyLocationEnabled = true
                setOnMarkerClickListener(this@LocationMapFragment)
                setOnMapLoadedCallback(mapLoadedCallback)
            }
        } else {
            // Without permission no markers are added and the camera only moves to the default
            // center once loading ends.
            waitForMapLoaded(googleMap)
        }
    }

    /**
     * A null map is ignored. Otherwise the camera move is deferred until the map reports it has
     * loaded.
     */
    private fun waitForMapLoaded(googleMap: GoogleMap?) {
        googleMap?.setOnMapLoadedCallback {
            moveCameraToCenter(googleMap)
        }
    }

    private fun moveCameraToCenter(map: GoogleMap) {
        // Zoom level 3 gives a wide, continent-scale view around the view model's default center.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(vm.defaultCenter, 3f))
    }

    private fun addStoreMarkers() {
        if (stores?.isEmpty() == true) {
            waitForMapLoaded(map)
            return
        }

        // Each store's coordinates are converted to Double and added to the bounds before its
        // marker, so the final camera fit covers every store.
        stores!!.forEach { store ->
            val latLng = LatLng(
                store.latitude.toDouble(),
                store.longitude.toDouble()
            )
            boundsBuilder!!.include(latLng)

            val marker = map?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .icon(vm.getMarkerIcon(store))
                    .snippet(store.name)
            )

            // The marker is tagged with the store id and added to vm.markers. addMarker can return
            // null, and then both steps are skipped.
            marker?.let {
                it.tag = store.id
                vm.markers.add(it)
            }
        }

        // Fits all included points with 100 px of padding on each side of the map view.
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder!!.build(), 100))
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val template = getString(R.string.locator_action_map_pin_tap)
        // screenName is read before the selection below changes, so it shows whether a store was
        // already selected before this tap.
        analyticsHelper.trackButtonClick(session, screenName, template)

        // The store is found by the marker's position. When nothing matches, the earlier selection
        // stays and its sheet is shown again.
        val store = vm.findStoreAt(marker.position)
        if (store != null) {
            (activity as LocatorActivity).setSelectedStore(store)
        }
        getSelectedStore()?.let {
            showDetailsSheet(it)
        }

        // Returning false lets the map run its default marker behavior too, which centers the
        // camera on the marker and opens its info window.
        return false
    }

    private val screenName: String
        get() {
            // The name depends only on whether the activity currently has a selected store.
            return if (getSelectedStore() == null) {
                "LOCATORMAP"
            } else {
                "LOCATORRESULTSMERCHANT"
            }
        }

    /**
     * Texts and the favorite box come from the store argument, but the phone and hours buttons
     * depend on getSelectedStore. The two match because every caller passes the selected store.
     */
    private fun showDetailsSheet(store: GPSStore) {
        analyticsHelper.trackPageSummary(session)

        sheetBinding.root.visibility = View.VISIBLE
        sheetBinding.run {
            addressText.text = getStoreName(store)
            valueText.text = getDistanceText(store)
            primaryText.text = getStreetAddress(store)
            secondaryText.text = getCityStateZip(store)

            // Every action color below uses getNetworkColor, so the button background, icon tints
            // and labels all share one color.
            chevronImage.setImageDrawable(getStoreIcon(store))

            actionButton.setBackgroundColor(getNetworkColor())

            // Each hidden button lowers weightSum by one, so the remaining buttons share the row
            // width; with phone and url both empty, 3 buttons' weight becomes 1. A button hidden
            // for the previous store is shown again and gives its one back.
            if (getSelectedStore()?.phone?.isEmpty()!!) {
                if (detailsContainer.visibility != View.GONE) buttonRow.weightSum = buttonRow.weightSum - 1
                detailsContainer.visibility = View.GONE
            } else {
                if (detailsContainer.visibility == View.GONE) buttonRow.weightSum = buttonRow.weightSum + 1
                detailsContainer.visibility = View.VISIBLE
                iconImage.imageTintList = ColorStateList.valueOf(getNetworkColor())
                labelText.setTextColor(getNetworkColor())
            }

            if (getSelectedStore()?.url?.isEmpty()!!) {
                if (hoursLayout.visibility != View.GONE) buttonRow.weightSum = buttonRow.weightSum - 1
                hoursLayout.visibility = View.GONE
            } else {
                if (hoursLayout.visibility == View.GONE) buttonRow.weightSum = buttonRow.weightSum + 1
                hoursLayout.visibility = View.VISIBLE
                hoursIcon.imageTintList = ColorStateList.valueOf(getNetworkColor())
                hoursText.setTextColor(getNetworkColor())
            }

            rowIcon.imageTintList = ColorStateList.valueOf(getNetworkColor())
            rowText.setTextColor(getNetworkColor())

            // Setting isChecked in code does not fire the click listener, so opening the sheet
            // never adds or removes a favorite.
            selectCheckBox.isChecked = isFavorite(store)
        }

        // The sheet opens collapsed on every call, even if it was expanded for the previous store.
        BottomSheetBehavior.from(sheetBinding.root).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only a full expansion is recorded. Other states, such as collapsing or
                    // dragging, send no event.
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            val type = getString(R.string.locator_action_icon_store_detail)
                            val template = getString(R.string.locator_action_sheet_slide_up)
                            analyticsHelper.trackButtonClickWithType(
                                session,
                                template,
                                type = type
                            )
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    /**
     * Hides the sheet and clears the markers, then reruns onMapReady. That rebuilds the bounds and
     * restyles the map, and the favorites are drawn once the load callback fires.
     */
    fun showFavoriteStores() {
        stores = getFavoriteStores()
        map?.clear()

        sheetBinding.root.visibility = View.GONE

        map?.let { onMapReady(it) }
    }

    /**
     * Works like showFavoriteStores but loads every store. It does nothing to the map if the map
     * is not ready yet.
     */
    fun showAllStores() {
        stores = getAllStores()
        map?.clear()

        sheetBinding.root.visibility = View.GONE

        map?.let { onMapReady(it) }
    }
}
