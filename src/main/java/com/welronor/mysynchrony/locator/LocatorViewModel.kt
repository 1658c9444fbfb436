package com.welronor.mysynchrony.locator

import android.annotation.SuppressLint
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.locator.ErrorState.ErrorType
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.gpslocator.services.GPSLocationErrorResponse
import com.welronor.synchronysdk.gpslocator.services.GPSLocationRequest
import com.welronor.synchronysdk.gpslocator.services.GPSLocationResponse
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorCallback
import com.welronor.synchronysdk.gpslocator.services.GPSStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * The store locator's search (point, store text, category filter), its results and the preferred
 * stores of the card's network (home or car care).
 */
class LocatorViewModel @Inject constructor(
    private val syf: Syf,
    private val session: Session,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    var network: Account.Network? = null
    var currentFragmentName: String? = null
    var isPermissionGranted = false
    var selectedStore: GPSStore? = null
    lateinit var fusedLocationClient: FusedLocationProviderClient

    var latitude = 0.0
    var longitude = 0.0

    /** The location field: a city or "Current Location". */
    var searchLocation = ""

    /** The store field. */
    var searchQuery = ""

    /** The chosen category's label, tracked with the search. */
    var categoryLabel = ""

    /** The category keyword sent with the search ("cat_gas"...), or "favorite" (not sent); empty for all. */
    var filter = ""

    var headerText = ""
    var statusMessage = ""
    var allStores: MutableList<GPSStore> = mutableListOf()

    private val favoritesStore = FavoritesStore()

    private val mutableState = MutableStateFlow(LocatorUiState())
    val state: StateFlow<LocatorUiState> = mutableState.asStateFlow()

    private val mutableErrorState = MutableStateFlow(ErrorState())
    val errorState: StateFlow<ErrorState> = mutableErrorState.asStateFlow()

    var errorType: ErrorType
        get() = mutableErrorState.value.getErrorType()
        set(value) {
            mutableErrorState.value = ErrorState(value)
        }

    val networkColor: Int
        get() = if (network == Account.Network.AUTO) {
            com.welronor.marketplace.ui.R.color.car_care_green
        } else {
            com.welronor.marketplace.ui.R.color.home_blue
        }

    private val locatorCallback = object : GPSLocatorCallback {
        override fun onLocatorSuccess(location: GPSLocationResponse) {
            allStores = location.results.toMutableList()
            mutableState.update {
                it.copy(
                    locationStateLocatorState = if (allStores.isEmpty()) LocatorState.NoLocationsLoaded else LocatorState.LocationsLoaded,
                    shouldRefreshStores = true,
                    favoritesFiltered = filter == "favorite"
                )
            }
        }

        override fun onLocatorFailure(errorResponse: GPSLocationErrorResponse) {
            mutableState.update { it.copy(locationStateLocatorState = LocatorState.Initial) }
            errorType = ErrorType.LocationLoadFailure
        }
    }

    /** Searches around (latitude, longitude) with the store text and the category filter. */
    fun refreshResults() {
        mutableState.update { it.copy(locationStateLocatorState = LocatorState.LoadingLocations) }
        val request = GPSLocationRequest(latitude.toString(), longitude.toString(), searchQuery, if (filter == "favorite") "" else filter)
        if (network == Account.Network.AUTO) {
            syf.getCarLocations(request, locatorCallback)
        } else {
            syf.getHomeLocations(request, locatorCallback)
        }
    }

    /** With no cached fix, waits for one live fix, then searches around it. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(client: FusedLocationProviderClient) {
        val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 0L).setMaxUpdates(1).build()
        client.requestLocationUpdates(request, object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                client.removeLocationUpdates(this)
                val location = result.lastLocation ?: return
                latitude = location.latitude
                longitude = location.longitude
                refreshResults()
            }
        }, Looper.getMainLooper())
    }

    /**
     * "favorite" narrows the shown stores to the preferred ones; any other key is the category sent
     * with the next search (unchecking clears it).
     */
    fun setFilter(key: String, checked: Boolean) {
        filter = if (checked) key else ""
        if (key == "favorite") {
            mutableState.update { it.copy(favoritesFiltered = checked, shouldRefreshStores = !checked) }
            return
        }
        refreshResults()
    }

    fun clearShouldGoToListFragment() {
        mutableState.update { it.copy(shouldGoToListFragment = false) }
    }

    fun resetLoadingState() {
        mutableState.update { it.copy(locationStateLocatorState = LocatorState.Initial) }
    }

    fun clearUiFlags() {
        mutableState.update { it.copy(shouldRefreshStores = false, favoritesFiltered = false, shouldGoToListFragment = false) }
    }

    fun clearError() {
        mutableErrorState.value = ErrorState()
    }

    fun getFilteredFavorites(): MutableList<GPSStore> =
        if (network == Account.Network.AUTO) favoritesStore.getCarFavorites() else favoritesStore.getHomeFavorites()

    fun isFavorite(store: GPSStore): Boolean = getFilteredFavorites().any { it.id == store.id }

    /** Marks the store preferred (as setPreferredStore); false when it could not be added (20 already are). */
    fun addFavorite(store: GPSStore): Boolean {
        if (!isFavorite(store)) setPreferredStore(store)
        return isFavorite(store)
    }

    /** Marks the store preferred, or unmarks it; a 21st store is refused with FavoritesMaxedError. */
    fun setPreferredStore(store: GPSStore) {
        val auto = network == Account.Network.AUTO
        if (isFavorite(store)) {
            val saved = getFilteredFavorites().first { it.id == store.id }
            if (auto) favoritesStore.removeCarFavorite(saved) else favoritesStore.removeHomeFavorite(saved)
        } else {
            val added = if (auto) favoritesStore.addCarFavorite(store) else favoritesStore.addHomeFavorite(store)
            if (!added) {
                statusMessage = resourceProvider.getString(R.string.locator_sorry)
                errorType = ErrorType.FavoritesMaxedError
            }
        }
    }
}
