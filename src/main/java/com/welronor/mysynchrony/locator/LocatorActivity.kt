/*
 * Runs the store locator screen for the card network passed in the launching intent. It picks the
 * layout, sets up the toolbar, the two search fields and the filter chips, and swaps a prompt,
 * list or map fragment into the content frame. Search text, coordinates, the filter and the chosen
 * fragment name are kept in LocatorViewModel. User actions write to the model, and the activity
 * reacts by collecting its state and error flows. Location comes from the fused location client's
 * last known fix or from geocoding the typed place, and the public helpers at the end build store
 * icons, distances and address text from the same model.
 */
package com.welronor.mysynchrony.locator

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import butterknife.ButterKnife
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.locator.ErrorState.ErrorType
import com.welronor.mysynchrony.locator.list.LocationListFragment
import com.welronor.mysynchrony.locator.map.LocationMapFragment
import com.welronor.mysynchrony.utils.MSUtils
import com.welronor.mysynchrony.utils.dialog.SyfDialog
import com.welronor.synchronysdk.gpslocator.services.GPSStore
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.launch

/**
 * Almost every member reads the lateinit vm and view fields. initialize must therefore finish
 * before any listener, helper or collector runs.
 */
@Instrumented
class LocatorActivity : BaseActivity() {
    /**
     * Filled by BaseApplication.daggerComponent.inject in initialize. It has to be set before vm
     * is obtained from ViewModelProvider a few lines later.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained through ViewModelProvider, so it outlives activity recreation. The search text,
     * coordinates, filter and fragment name stored in it survive a rotation.
     */
    private lateinit var vm: LocatorViewModel
    /**
     * The fragment most recently put into content_frame. analyticsScreenName, refreshList and
     * resetCurrentFragment choose their behaviour by its runtime type.
     */
    private lateinit var currentFragment: BaseFragment
    private lateinit var storeSearchEditText: TextInputEditText
    private lateinit var locationSearchEditText: TextInputEditText
    private lateinit var locationSearchLayout: TextInputLayout

    /**
     * Assigned only in onCreateOptionsMenu. showListView and showMapView write their titles, so
     * calling either before the menu is inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var listItem: MenuItem
    private lateinit var mapItem: MenuItem

    private fun setupFragment() {
        val bundle = Bundle()
        // The network travels to the fragment under the same CARD_CATEGORY key the activity reads
        // from its intent. Only the prompt fragment gets this bundle; the list fragment in the
        // other branch is created without arguments.
        bundle.putSerializable("CARD_CATEGORY", vm.network)
        val transaction = supportFragmentManager.beginTransaction()

        // This call also stores the result in vm.isPermissionGranted, which requestLocation checks
        // further down.
        if (hasLocationPermission()) {
            vm.currentFragmentName = LocationListFragment::class.java.simpleName

            currentFragment = createCurrentFragment()
            locationSearchEditText.setText(getString(R.string.locator_locator_current_location))
            // With permission, the field shows the current-location placeholder and the end icon
            // becomes the clear variant. Without it, the icon becomes the add variant.
            updateEndIcon(true)
            updateSearchTextColor()
            // The location search field, its layout and vm.fusedLocationClient are all used here,
            // so initialize must assign them before calling setupFragment.
            requestLocation()
        } else {
            updateEndIcon(false)
            vm.currentFragmentName = LocationPromptFragment::class.java.simpleName
            currentFragment =
                LocationPromptFragment().apply { arguments = bundle }
        }

        // Debug log of the chosen fragment; it has no effect on the transaction.
        LogInstrumentation.d("Current Fragment", currentFragment.toString())
        transaction.replace(R.id.content_frame, currentFragment)
        // Each swap adds a back-stack entry named after the fragment class. The back callback in
        // initialize finishes the activity instead of popping these entries.
        transaction.addToBackStack(currentFragment.javaClass.simpleName)
        transaction.commit()
    }

    /**
     * Reads only the coarse location permission. It caches the answer in vm, so later checks in
     * requestLocation see this snapshot rather than asking the system again.
     */
    fun hasLocationPermission(): Boolean {
        val permission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        vm.isPermissionGranted = permission == PERMISSION_GRANTED
        return vm.isPermissionGranted
    }

    // Haversine distance between two coordinates, formatted in miles
    private fun calculateDistance(
        lat1: String,
        long1: String,
        lat2: String,
        long2: String
    ): String {
        val latDistance = Math.toRadians(lat2.toDouble() - lat1.toDouble())
        val lonDistance = Math.toRadians(long2.toDouble() - long1.toDouble())

        val a = sin(latDistance / 2) * sin(latDistance / 2) + cos(
            Math.toRadians(lat1.toDouble())
        ) * cos(Math.toRadians(lat2.toDouble())) * sin(lonDistance / 2) * sin(
            lonDistance / 2
        )

        // The Haversine central angle is multiplied by 6371 (mean Earth radius in km), then by
        // 1000 to get metres, then divided by 1609.34 metres per mile.
        val results = 6371 * (2 * atan2(sqrt(a), sqrt(1 - a))) * 1000 / 1609.34
        // US symbols keep '.' as the decimal separator whatever the device locale is, and the
        // pattern always gives two decimals (for example 0.5 becomes "0.50").
        val df = DecimalFormat("0.00", DecimalFormatSymbols
            .getInstance(Locale.US))

        return df.format(results)
    }

    //region Analytics
    private val analyticsScreenName: String
        get() = when (currentFragment) {
            is LocationPromptFragment -> "LOCATOR"
            is LocationListFragment -> "LOCATORLIST"
            is LocationMapFragment -> {
                // On the map, the name shows whether a store is selected. setSelectedStore(null)
                // switches it back to LOCATORMAP.
                if (vm.selectedStore == null) {
                    "LOCATORMAP"
                } else {
                    "LOCATORRESULTSMERCHANT"
                }
            }
            else -> "LOCATOR"
        }

    //endregion

    private fun createCurrentFragment(): BaseFragment {
        // Matching is on simple class names. A null or unknown vm.currentFragmentName falls back to the list
        // fragment.
        return if (vm.currentFragmentName == LocationListFragment::class.java.simpleName) {
            LocationListFragment()
        } else if (vm.currentFragmentName == LocationMapFragment::class.java.simpleName) {
            LocationMapFragment()
        } else if (vm.currentFragmentName == LocationPromptFragment::class.java.simpleName) {
            LocationPromptFragment()
        } else {
            LocationListFragment()
        }
    }

    /**
     * The lint warning is suppressed because the call is guarded only by the cached
     * vm.isPermissionGranted flag, not by a fresh permission check. When the flag is false,
     * nothing happens and no callback fires.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation() {
        if (vm.isPermissionGranted) {
            // The listener is tied to this activity, so the callback is dropped once the activity
            // stops.
            vm.fusedLocationClient.lastLocation
                .addOnCompleteListener(this, this::onLocationResult)
        }
    }

    private fun onLocationResult(task: Task<Location>) {
        // A failed task is ignored without any error state, so the loading UI is left as the model
        // last set it.
        if (!task.isSuccessful) return
        val location = task.result

        // lastLocation can be null when no fix is cached. The model is then asked to start live
        // updates instead of refreshing with stale coordinates.
        if (location == null) {
            vm.startLocationUpdates(vm.fusedLocationClient)
            return
        } else {
            vm.latitude = location.latitude
            vm.longitude = location.longitude
            // Coordinates are written before refreshResults so the refresh searches around the new
            // point.
            vm.refreshResults()
        }
    }

    /**
     * Turns vm.searchLocation into coordinates and triggers a refresh. It runs synchronously on
     * the caller's thread.
     */
    private fun geocodeSearchText(context: Context?) {
        // This compares against the literal "Current Location", not against the string resource
        // used to fill the field. Only an exact match takes the last-known-location path.
        if (vm.searchLocation == "Current Location") {
            requestLocation()
            return
        }

        // A null context skips geocoding completely, with no refresh and no error.
        val geocoder: Geocoder? = if (context != null) Geocoder(context) else null

        if (geocoder != null) {
            try {
                // Up to 5 matches are requested, but only the first is used.
                val addresses = geocoder.getFromLocationName(vm.searchLocation, 5)
                // A null list skips the refresh. An empty list makes get(0) throw
                // IndexOutOfBoundsException, which the catch below turns into InvalidCity.
                val address = addresses?.get(0)
                if (address != null) {
                    vm.latitude = address.latitude
                    vm.longitude = address.longitude
                    vm.refreshResults()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Setting errorType is expected to reach vm.errorState, whose InvalidCity branch
                // in initialize shows the no-city dialog.
                vm.errorType = ErrorType.InvalidCity
            }
        }
    }

    /**
     * vm.clearShouldGoToListFragment runs after the transaction is committed.
     */
    private fun showListView() {
        // The name is set first because createCurrentFragment builds the fragment from
        // vm.currentFragmentName.
        vm.currentFragmentName = LocationListFragment::class.java.simpleName

        currentFragment = createCurrentFragment()
        val transaction = supportFragmentManager.beginTransaction()

        listItem.title =
            getString(R.string.locator_view) + getString(R.string.locator_view_list_selected)
        mapItem.title =
            getString(R.string.locator_view_map) + getString(R.string.locator_view_map_not_selected)
        transaction.replace(R.id.content_frame, currentFragment)
        transaction.addToBackStack(currentFragment.javaClass.simpleName)
        transaction.commit()
        vm.clearShouldGoToListFragment()
    }

    /**
     * Chooses among four end icons: clear (current location shown) or add (no location), in the
     * green AUTO style or the blue style for every other network, including null.
     */
    private fun updateEndIcon(currentLocation: Boolean) {
        if (currentLocation) {
            if (vm.network == Account.Network.AUTO) {
                locationSearchLayout.endIconDrawable =
                    ContextCompat.getDrawable(this, R.drawable.clear_circle_green_24)
                locationSearchLayout.setEndIconTintList(ContextCompat.getColorStateList(
                    this,
                    com.welronor.marketplace.ui.R.color.car_care_green
                ))
            } else {
                locationSearchLayout.endIconDrawable =
                    ContextCompat.getDrawable(this, R.drawable.clear_circle_24)
                locationSearchLayout.setEndIconTintList(ContextCompat.getColorStateList(
                    this,
                    com.welronor.marketplace.ui.R.color.home_blue
                ))
            }
        } else {
            if (vm.network == Account.Network.AUTO) {
                locationSearchLayout.endIconDrawable =
                    ContextCompat.getDrawable(this, R.drawable.add_circle_green_24)
                locationSearchLayout.setEndIconTintList(ContextCompat.getColorStateList(
                    this,
                    com.welronor.marketplace.ui.R.color.car_care_green
                ))
            } else {
                locationSearchLayout.endIconDrawable =
                    ContextCompat.getDrawable(this, R.drawable.add_circle_24)
                locationSearchLayout.setEndIconTintList(ContextCompat.getColorStateList(
                    this,
                    com.welronor.marketplace.ui.R.color.home_blue
                ))
            }
        }
    }

    //region Listeners
    private fun onStoreSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

        // The view and key event are not used. Both search fields act only on the IME search
        // action.
        return handleSearchAction(actionId)
    }

    private fun onLocationSearchAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return handleSearchAction(actionId)
    }

    /**
     * Tapping the field removes the placeholder text so the user can type a place right away. Any
     * other text is left alone.
     */
    private fun onLocationSearchClick(v: View) {
        val locationEditText = locationSearchEditText
        if (locationEditText.text.toString() == getString(R.string.locator_locator_current_location)) {
            locationEditText.text?.clear()
        }
    }

    /**
     * Covers focus arriving without a click, for example from keyboard navigation, with the same
     * placeholder rule as onLocationSearchClick.
     */
    private fun onLocationSearchFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            val locationEditText = locationSearchEditText
            if (locationEditText.text.toString() == getString(R.string.locator_locator_current_location)) {
                locationEditText.text?.clear()
            }
        }
    }

    /**
     * Restores the placeholder, hides the cursor, recolours the text and then runs a search
     * exactly as if the IME search key had been pressed.
     */
    private fun onLocationSearchClear(v: View) {
        locationSearchEditText.setText(getString(R.string.locator_locator_current_location))
        locationSearchEditText.isCursorVisible = false

        updateSearchTextColor()
        handleSearchAction(EditorInfo.IME_ACTION_SEARCH)
    }
    //endregion

    //region Chip Clicks
    //Gas filter
    private fun onGasChipClick(v: View) {
        // The click is tracked with the screen name derived from the current fragment before the
        // filter changes.
        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_const_gas)) }
        // For car-care accounts the chip is forced on, so the inner check is always true and the
        // filter is always set to true. Tapping an already checked chip cannot turn it off.
        if (session.getSelectedAccount()?.isCarCareProduct == true) {
            findViewById<Chip>(R.id.chipGas).isChecked = true
            if (findViewById<Chip>(R.id.chipGas).isChecked) {
                vm.setFilter("cat_gas", true)
            } else {
                findViewById<Chip>(R.id.chipGas).isChecked = true
            }
        } else {
            // For other accounts the filter follows the chip's new checked state, so a second tap
            // clears it.
            vm.setFilter("cat_gas", (v as Chip).isChecked)
        }
        // The other three AUTO chips are unchecked here, so the chips behave as a single choice.
        findViewById<Chip>(R.id.chipCarCareServices).isChecked = false
        findViewById<Chip>(R.id.chipAutoParts).isChecked = false
        findViewById<Chip>(R.id.chipFavorites).isChecked = false

        // vm.categoryLabel is later passed to LocatorChoicesTracker when locations load.
        vm.categoryLabel = getString(R.string.locator_gas_and_fuel)
    }

    //Car care filter
    private fun onCarCareChipClick(v: View) {

        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_const_carcare)) }

        // Same forced-on rule for car-care accounts as the gas chip, here for the car care
        // category.
        if (session.getSelectedAccount()?.isCarCareProduct == true) {
            findViewById<Chip>(R.id.chipCarCareServices).isChecked = true
            if (findViewById<Chip>(R.id.chipCarCareServices).isChecked) {
                vm.setFilter("cat_carcare", true)
            } else {
                findViewById<Chip>(R.id.chipCarCareServices).isChecked = true
            }
        } else {
            vm.setFilter("cat_carcare", (v as Chip).isChecked)
        }

        findViewById<Chip>(R.id.chipGas).isChecked = false
        findViewById<Chip>(R.id.chipAutoParts).isChecked = false
        findViewById<Chip>(R.id.chipFavorites).isChecked = false

        vm.categoryLabel = getString(R.string.locator_car_care_services)
    }

    //Auto parts filter
    private fun onAutoPartsChipClick(v: View) {

        // This chip has no car-care branch, so it can be toggled off for every account.
        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_const_autoparts)) }

        findViewById<Chip>(R.id.chipCarCareServices).isChecked = false
        findViewById<Chip>(R.id.chipGas).isChecked = false
        findViewById<Chip>(R.id.chipFavorites).isChecked = false

        vm.setFilter("cat_autoparts", (v as Chip).isChecked)

        vm.categoryLabel = getString(R.string.locator_car_auto_parts)
    }

    //Favorite filter
    private fun onFavoriteFilterClick(v: View) {
        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_filter_favorites)) }
        // For car-care accounts, a tap that leaves the chip unchecked re-checks it and does not
        // call setFilter, so the filter is never cleared this way.
        if (session.getSelectedAccount()?.isCarCareProduct == true) {
            if (findViewById<Chip>(R.id.chipFavorites).isChecked) {
                vm.setFilter("favorite", true)
            } else {
                findViewById<Chip>(R.id.chipFavorites).isChecked = true
            }
        } else {
            vm.setFilter("favorite", (v as Chip).isChecked)
        }
        findViewById<Chip>(R.id.chipCarCareServices).isChecked = false
        findViewById<Chip>(R.id.chipGas).isChecked = false
        findViewById<Chip>(R.id.chipAutoParts).isChecked = false

        vm.categoryLabel = getString(R.string.locator_my_favorite_stores)

    }

    //In network filter
    private fun onInNetworkChipClick(v: View) {
        // HOME chips: in-network is chipShopFavorite, out-of-network is chipSavedStores and
        // favourites is chipFavorites. Each handler unchecks the other two.
        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_filter_innetwork)) }

        findViewById<Chip>(R.id.chipFavorites).isChecked = false
        findViewById<Chip>(R.id.chipSavedStores).isChecked = false

        vm.setFilter("cat_innetwork", (v as Chip).isChecked)

        vm.categoryLabel = getString(R.string.locator_in_network_stores)
    }

    //Out of network filter
    private fun onOutOfNetworkChipClick(v: View) {
        // Out-of-network mirrors in-network, sending its own category key with the chip's checked
        // state.
        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_filter_outofnetwork)) }

        findViewById<Chip>(R.id.chipFavorites).isChecked = false
        findViewById<Chip>(R.id.chipShopFavorite).isChecked = false

        vm.setFilter("cat_outofnetwork", (v as Chip).isChecked)

        vm.categoryLabel = getString(R.string.locator_search_out_of_network)
    }

    //Favorite store filter
    private fun onFavoriteChipClick(v: View) {
        // This handler does not touch vm.categoryLabel, so the next tracker reports the label from
        // the previously tapped chip.
        with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_nav_filter_favorites)) }
        findViewById<Chip>(R.id.chipSavedStores).isChecked = false
        findViewById<Chip>(R.id.chipShopFavorite).isChecked = false
        vm.setFilter("favorite", (v as Chip).isChecked)
    }
    //endregion

    private fun handleSearchAction(actionId: Int): Boolean {
        // Any other action id returns false, so the editor handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Both fields are copied into vm before geocoding, because geocodeSearchText reads
            // vm.searchLocation.
            vm.searchQuery = storeSearchEditText.text.toString()
            vm.searchLocation = locationSearchEditText.text.toString()
            geocodeSearchText(this)

            // hide keyboard on search
            val inputManager = this
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When nothing has focus the token is null, and no keyboard is hidden.
            inputManager.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                0
            )
            return true
        }
        return false
    }

    /**
     * Only list and map fragments react. For a prompt fragment nothing is redrawn, but the loading
     * state is still reset.
     */
    private fun refreshList() {
        when (currentFragment) {
            is LocationListFragment -> {
                (currentFragment as LocationListFragment).showSearchList()
            }
            is LocationMapFragment -> {
                (currentFragment as LocationMapFragment).showAllStores()
            }
        }

        // Runs after the redraw so the same shouldRefreshStores flag does not trigger another
        // refresh.
        vm.resetLoadingState()
    }

    /**
     * Reports the search choices under the screen name of the fragment shown when results arrive.
     */
    private fun trackChoices(tracker: LocatorChoicesTracker, numOfResults: Int) {
        analyticsHandler.logSearchResults(
            analyticsScreenName,
            tracker,
            numOfResults
        )
    }

    /**
     * Shows an apology dialog with one OK button that only dismisses it. The body comes from the
     * given string resource id.
     */
    private fun showErrorDialog(messageId: Int) {

        SyfDialog.newInstance(
            SyfDialog.Config(
                title = getString(R.string.locator_sorry),
                body = getString(messageId),
                positiveButtonText = getString(R.string.btn_ok),
                positiveButtonClickListener = { dialog ->
                    dialog.dismiss()
                },
                positiveButtonPresent = true,
                negativeButtonPresent = false,
                headerImageRes = R.drawable.sorry
            )
        ).showDialog(supportFragmentManager)
    }

    /**
     * The bottom sheet shows vm.statusMessage. If the layout lacks either view, the safe calls
     * skip wiring the close button or setting the text.
     */
    private fun showInfoSheet() {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.bottom_sheet_info)
        dialog.findViewById<ImageView>(R.id.ibClose)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.tvInfoText)?.text = vm.statusMessage
        dialog.show()
    }

    /**
     * Redraws the favourite stores in whichever of the list or map fragment is showing, then
     * clears the UI flags so the same favoritesFiltered state does not re-trigger.
     */
    private fun resetCurrentFragment() {
        if (currentFragment is LocationListFragment) {
            (currentFragment as LocationListFragment).showFavoriteList()
        } else if (currentFragment is LocationMapFragment) {
            (currentFragment as LocationMapFragment).showFavoriteStores()
        }

        vm.clearUiFlags()
    }

    /**
     * AUTO and HOME each have their own layout. A missing or other network returns 0.
     */
    override fun getLayoutId(): Int {
        return when (intent.getSerializableExtra("CARD_CATEGORY") as Account.Network?) {
            Account.Network.AUTO -> {
                R.layout.activity_car_locator
            }
            Account.Network.HOME -> R.layout.activity_home_locator
            else -> 0
        }
    }

    /**
     * Order matters: views are bound, dependencies injected, vm created and its network set before
     * anything reads them. Fragment creation, view lookups and the location client must all be in
     * place before setupFragment.
     */
    override fun initialize() {
        ButterKnife.bind(this)

        BaseApplication.daggerComponent.inject(this)
        // The network is read from the intent on every creation and overwrites the value in the
        // retained model.
        vm = ViewModelProvider(this, viewModelFactory)[LocatorViewModel::class.java]
        vm.network =
            intent.getSerializableExtra("CARD_CATEGORY") as Account.Network?

        currentFragment = createCurrentFragment()
        // vm is a ViewModel, so vm.currentFragmentName survives activity recreation. createCurrentFragment
        // reads it back on the next initViews.
        vm.currentFragmentName = currentFragment.javaClass.simpleName

        // Collecting a flow suspends the coroutine that collects it. The state collector therefore
        // runs in a child launch so errorState can be collected at the same time. The lifecycle
        // scope cancels both when the activity is destroyed.
        lifecycleScope.launch {
            launch {
                vm.state.collect { state ->
                    if (state.shouldRefreshStores) refreshList()
                    if (state.favoritesFiltered) resetCurrentFragment()
                    if (state.shouldGoToListFragment) showListView()

                    when (state.locationStateLocatorState) {
                        LocatorState.LocationsLoaded -> {
                            hideLoading()
                            // The tracker captures the header, query, place and category label at
                            // the moment results load. The result count is the size of
                            // vm.allStores.
                            val tracker = LocatorChoicesTracker(
                                vm.headerText,
                                vm.searchQuery,
                                vm.searchLocation,
                                vm.categoryLabel
                            )
                            trackChoices(tracker, vm.allStores.size)
                        }
                        LocatorState.NoLocationsLoaded -> {
                            hideLoading()
                            // An empty result set hides the spinner and shows a plain OK dialog.
                            // Nothing is tracked.
                            showAlertDialog(title = null,
                                message = getString(R.string.locator_no_results_message),
                                positiveButtonText = getString(R.string.btn_ok),
                                positiveButtonClickListener = { dialog, _ ->
                                    dialog.dismiss()
                                }, negativeButtonText = null, negativeButtonClickListener = null)
                        }
                        LocatorState.Initial -> hideLoading()
                        LocatorState.LoadingLocations -> showLoading()
                    }
                }
            }

            // Every non-None error hides loading and calls vm.clearError before showing its dialog
            // or sheet. ErrorType.None does nothing.
            vm.errorState.collect { state ->
                when (state.getErrorType()) {
                    ErrorType.InvalidCity -> {
                        hideLoading()
                        vm.clearError()
                        showAlertDialog(title = null,
                            message = getString(R.string.locator_no_city_results),
                            positiveButtonText = getString(R.string.btn_ok),
                            positiveButtonClickListener = { dialog, _ ->
                                dialog.dismiss()
                            }, negativeButtonText = null, negativeButtonClickListener = null)
                    }
                    ErrorType.LocationLoadFailure -> {
                        hideLoading()
                        vm.clearError()
                        showAlertDialog(title = null,
                            message = getString(R.string.locator_locator_no_locations_message),
                            positiveButtonText = getString(R.string.btn_ok),
                            positiveButtonClickListener = { dialog, _ ->
                                dialog.dismiss()
                            }, negativeButtonText = null, negativeButtonClickListener = null)
                    }
                    ErrorType.TechnicalError -> {
                        hideLoading()
                        vm.clearError()
                        showErrorDialog(R.string.locator_technical_error)
                    }
                    ErrorType.FavoritesResultError -> {
                        hideLoading()
                        vm.clearError()
                        // FavoritesResultError and FavoritesMaxedError show the same info sheet.
                        // They differ only through vm.statusMessage.
                        showInfoSheet()
                    }
                    ErrorType.FavoritesMaxedError -> {
                        hideLoading()
                        vm.clearError()
                        showInfoSheet()
                    }
                    ErrorType.None -> {}
                }
            }
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.wallet_offwhite))
        toolbar.title = getString(R.string.locator_nav_const)

        setSupportActionBar(toolbar)
        // The action bar was just set from the toolbar, which is why the non-null assertion holds
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeActionContentDescription(getString(R.string.back))

        storeSearchEditText = findViewById(R.id.editTextSearch)
        locationSearchEditText = findViewById(R.id.editTextLocationSearch)
        locationSearchLayout = findViewById(R.id.tilLocationSearch)
        // setupFragment may call requestLocation, which reads this client, so it has to be
        // assigned first.
        vm.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Back always finishes the activity, skipping the fragment back stack built by the view
        // switches.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // findViewById returns null when the inflated layout has no such chip. The pre-check for
        // car-care accounts only applies where the chip exists.
        val chipCarCareServices: Chip? = findViewById(R.id.chipCarCareServices)
        if (chipCarCareServices != null) {
            chipCarCareServices.isChecked =
                session.getSelectedAccount()?.isCarCareProduct == true
        }

        locationSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The placeholder colour is re-applied on every edit, but only when the text
                // equals the placeholder.
                updateSearchTextColor()
            }
        })

        storeSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The store query is mirrored into vm on every keystroke. The location text
                // reaches vm only when a search runs.
                vm.searchQuery = storeSearchEditText.text.toString()
            }
        })

        // Runs after the text watchers are attached, so setting the placeholder text here already
        // triggers updateSearchTextColor.
        setupFragment()

        storeSearchEditText.setOnEditorActionListener { v, actionId, event ->
            onStoreSearchAction(
                v,
                actionId,
                event
            )
        }

        locationSearchEditText.setOnEditorActionListener { v, actionId, event ->
            onLocationSearchAction(
                v,
                actionId,
                event
            )
        }

        locationSearchEditText.setOnClickListener { v -> onLocationSearchClick(v) }
        locationSearchEditText.setOnFocusChangeListener { v, hasFocus ->
            onLocationSearchFocusChange(
                v,
                hasFocus
            )
        }
        locationSearchLayout.setEndIconOnClickListener { v -> onLocationSearchClear(v) }

        // Chip wiring and page tracking depend on the network. A null network wires no chips and
        // tracks no page view.
        when (vm.network) {
            Account.Network.AUTO -> {
                // By this point currentFragment has been set by setupFragment, so
                // analyticsScreenName can read it.
                with(LocatorAnalytics) { analyticsHelper.trackPageDetails(session, analyticsScreenName) }

                findViewById<Chip>(R.id.chipGas).setOnClickListener { v -> onGasChipClick(v) }
                findViewById<Chip>(R.id.chipCarCareServices).setOnClickListener { v ->
                    onCarCareChipClick(
                        v
                    )
                }
                findViewById<Chip>(R.id.chipAutoParts).setOnClickListener { v ->
                    onAutoPartsChipClick(
                        v
                    )
                }
                findViewById<Chip>(R.id.chipFavorites).setOnClickListener { v ->
                    onFavoriteFilterClick(
                        v
                    )
                }
            }
            Account.Network.HOME -> {
                with(LocatorAnalytics) { analyticsHelper.trackPageDetails(session, analyticsScreenName) }

                // HOME starts with the in-network chip checked and the matching filter key, so the
                // first results agree with the visible chip.
                findViewById<Chip>(R.id.chipShopFavorite).isChecked = true
                vm.filter = "cat_innetwork"
                findViewById<Chip>(R.id.chipShopFavorite)
                    .setOnClickListener { v -> onInNetworkChipClick(v) }
                findViewById<Chip>(R.id.chipSavedStores)
                    .setOnClickListener { v -> onOutOfNetworkChipClick(v) }
                findViewById<Chip>(R.id.chipFavorites)
                    .setOnClickListener { v -> onFavoriteChipClick(v) }
            }
            else -> {}
        }
    }

    /**
     * This fills the lateinit menu items. The list item starts marked as selected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_view, menu)
        listItem = menu.findItem(R.id.action_view_list)
        listItem.title =
            getString(R.string.locator_view) + getString(R.string.locator_view_list_selected)
        mapItem = menu.findItem(R.id.action_view_map)
        mapItem.title =
            getString(R.string.locator_view_map) + getString(R.string.locator_view_map_not_selected)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Public, unlike showListView. It builds a new map fragment through createCurrentFragment and
     * records the name in vm.
     */
    fun showMapView() {
        vm.currentFragmentName = LocationMapFragment::class.java.simpleName

        currentFragment = createCurrentFragment()
        val transaction = supportFragmentManager.beginTransaction()

        mapItem.title =
            getString(R.string.locator_view) + getString(R.string.locator_view_map_not_selected)
        listItem.title =
            getString(R.string.locator_view_map) + getString(R.string.locator_view_list_selected)
        transaction.replace(R.id.content_frame, currentFragment)
        transaction.addToBackStack(currentFragment.javaClass.simpleName)
        transaction.commit()
    }

    /**
     * Up navigation finishes the activity just like the back callback. The list and map items are
     * tracked before switching. Unknown items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_view_list -> {
                with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_list_view)) }
                showListView()
                return true
            }
            R.id.action_view_map -> {
                with(LocatorAnalytics) { analyticsHelper.trackButtonClick(session, analyticsScreenName, getString(R.string.locator_map_view)) }
                showMapView()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1001 is handled; any other code goes to super alone.
        if (requestCode == 1001) {
            // An empty result array, which can happen when the request is interrupted, counts as a
            // denial. The end icon becomes the add variant and the list is shown.
            if (grantResults.isEmpty() || grantResults[0] != PERMISSION_GRANTED) {
                updateEndIcon(false)
                showListView()
            } else {
                // The flag is set directly because requestLocation trusts vm.isPermissionGranted
                // and hasLocationPermission is not called on this path.
                vm.isPermissionGranted = true
                locationSearchEditText.setText(getString(R.string.locator_locator_current_location))
                updateEndIcon(true)
                updateSearchTextColor()
                requestLocation()
            }
        }
    }

    /**
     * Public helpers that forward to vm without extra logic. Favourite state and the preferred
     * store are decided inside the model.
     */
    fun isStoreFavorite(store: GPSStore): Boolean {
        return vm.isFavorite(store)
    }

    fun setPreferredStore(store: GPSStore) {
        vm.setPreferredStore(store)
    }

    fun addFavorite(store: GPSStore): Boolean {
        return vm.addFavorite(store)
    }

    fun setSelectedStore(store: GPSStore?) {
        vm.selectedStore = store
    }

    /**
     * The street address goes through MSUtils.normalizeName before display.
     */
    fun getFormattedStreetAddress(store: GPSStore): String {
        return MSUtils.normalizeName(store.streetAddress)
    }

    /**
     * Store coordinates are strings, and the user's are vm doubles turned into strings. The result
     * is the two-decimal mile figure inserted into the locator_distance_away string.
     */
    fun getDistanceText(store: GPSStore): String {
        val distance = calculateDistance(
            store.latitude, store.longitude,
            vm.latitude.toString(), vm.longitude.toString()
        )
        return getString(R.string.locator_distance_away, distance)
    }

    fun getStoreIcon(store: GPSStore): Drawable? {
        // Keywords are lowercased with the device locale before matching category keys. A null
        // keyword, or one that is not an exact key, falls through to the network default below.
        when (store.storeSupplemental?.extraKeywords?.lowercase(Locale.getDefault())) {
            "cat_gas" -> return AppCompatResources.getDrawable(applicationContext, R.drawable.gas_icon)
            "cat_carcare" -> return AppCompatResources.getDrawable(
                applicationContext, R.drawable.car_care_services_icon
            )
            "cat_autoparts" -> return AppCompatResources.getDrawable(applicationContext, R.drawable.auto_parts_icon)
            "cat_innetwork" -> return AppCompatResources.getDrawable(
                applicationContext, R.drawable.shop_brands_icon
            )
            "cat_outofnetwork" -> return AppCompatResources.getDrawable(
                applicationContext, R.drawable.out_of_network_icon
            )
        }
        // The fallback is the auto parts icon for AUTO and the out-of-network icon for every other
        // network, including null.
        return if (vm.network == Account.Network.AUTO) {
            AppCompatResources.getDrawable(applicationContext, R.drawable.auto_parts_icon)
        } else {
            AppCompatResources.getDrawable(applicationContext, R.drawable.out_of_network_icon)
        }
    }

    /**
     * Only the placeholder text gets a colour: green for AUTO, blue for HOME, grayish teal
     * otherwise. Any other text keeps the colour it had before.
     */
    fun updateSearchTextColor() {
        if (locationSearchEditText.text.toString() == getString(R.string.locator_locator_current_location)) {
            when (vm.network) {
                Account.Network.AUTO -> locationSearchEditText.setTextColor(
                    ContextCompat.getColor(
                        this, com.welronor.marketplace.ui.R.color.car_care_green
                    )
                )
                Account.Network.HOME -> locationSearchEditText.setTextColor(
                    ContextCompat.getColor(
                        this, com.welronor.marketplace.ui.R.color.home_blue
                    )
                )
                else -> locationSearchEditText.setTextColor(ContextCompat.getColor(this, R.color.grayish_teal))
            }
        }
    }

    fun getPublicNameOf(store: GPSStore): String {
        return MSUtils.normalizeName(store.name)
    }

    /**
     * The city is normalized, but state and zip are passed to the format string unchanged.
     */
    fun getCityStateZip(store: GPSStore): String {
        return getString(
            R.string.locator_city_state_zip,
            MSUtils.normalizeName(store.city),
            store.state,
            store.zipcode
        )
    }

    fun getCardCategory(): Account.Network? {
        return vm.network
    }

    fun getFilter(): String {
        return vm.filter
    }

    fun getSelectedStore(): GPSStore? {
        return vm.selectedStore
    }

    /**
     * Returns the model's filtered favourites list, not all favourites.
     */
    fun getFavoriteStores(): MutableList<GPSStore> {
        return vm.getFilteredFavorites()
    }

    fun getAllStores(): MutableList<GPSStore> {
        return vm.allStores
    }

    fun getNetworkColor(): Int {
        return vm.networkColor
    }
}
