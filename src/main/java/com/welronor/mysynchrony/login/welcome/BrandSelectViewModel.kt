/*
 * Keeps the brand-selection screen's UI state in one StateFlow and changes it from screen events:
 * search box focus and text, back press, brand picks and login errors. Each event method swaps in
 * a copied UiState through update, so the screen only reads state. A brand pick becomes one
 * BrandSelectionState by checking, in order, support, universal sign-in for its client, and
 * isNotPaysol. The two feature flags are read from FeatureStore on each pick. clearBrandSelection
 * and resetBrandSelection both go back to Unselected, but only clearBrandSelection also hides the
 * bottom sheet and drops the login error.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.login.welcome.BrandSelectViewModel.UiState.BrandSelectionState
import com.welronor.mysynchrony.login.welcome.universal.NavigateBackAction
import com.welronor.mysynchrony.login.welcome.universal.RecoveryFlowType
import com.welronor.mysynchrony.login.welcome.universal.USINavigation
import com.welronor.mysynchrony.utils.isNotPaysol
import com.welronor.onering.brands.domain.Brand
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class BrandSelectViewModel @Inject constructor(
    private val featureStore: FeatureStore,
) : ViewModel() {
    /**
     * Immutable snapshot of the screen; the defaults describe an unfocused, empty search with no
     * brand chosen and no sheet or error shown.
     */
    data class UiState(
        val searchBoxFocused: Boolean = false,
        val searchInitiated: Boolean = false,
        val searchText: String = "",
        val exitAnimationInProgress: Boolean = false,
        val brandSelectionState: BrandSelectionState = BrandSelectionState.Unselected,
        val showBottomSheet: Boolean = false,
        val loginError: WebIdpError? = null,
        val rcClientData: RCClientData? = null,
    ) {

        val isSearchTextEmpty: Boolean
            get() = searchText.isEmpty()

        /**
         * Unselected holds before any pick, Unsupported covers brands whose supported flag is
         * false, and PSCC, RC and USI cover supported brands.
         */
        sealed class BrandSelectionState {
            data object Unselected : BrandSelectionState()

            sealed class Unsupported : BrandSelectionState() {
                data object PayLater : Unsupported()
                data class Other(val callbackUrl: String) : Unsupported()
            }

            data object PSCC : BrandSelectionState()
            data class RC(val rcClientData: RCClientData) : BrandSelectionState()
            data class USI(val usiNavigation: USINavigation) : BrandSelectionState()
        }
    }

    /**
     * Only this view model writes the mutable flow; observers get the read-only state view.
     */
    private val mutableUiState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableUiState.asStateFlow()

    fun clearBrandSelection() {
        mutableUiState.update {
            it.copy(
                brandSelectionState = BrandSelectionState.Unselected,
                showBottomSheet = false,
                loginError = null,
            )
        }
    }

    /**
     * Losing focus clears only searchBoxFocused, so searchInitiated and the typed text stay as
     * they were.
     */
    fun onSearchFocusChanged(isFocused: Boolean) {
        if (isFocused) {
            onSearchFocused()
        } else {
            mutableUiState.update { it.copy(searchBoxFocused = false) }
        }
    }

    fun onSearchTextChanged(searchValue: String) {
        mutableUiState.update { it.copy(searchText = searchValue) }
    }

    /**
     * searchInitiated becomes true here and is set back to false only by onBackPress.
     */
    fun onSearchFocused() {
        mutableUiState.update { it.copy(searchBoxFocused = true, searchInitiated = true) }
    }

    /**
     * Resets every search field at once and raises exitAnimationInProgress, which the coroutine
     * below lowers.
     */
    fun onBackPress() {
        mutableUiState.update {
            it.copy(
                searchBoxFocused = false,
                searchInitiated = false,
                searchText = "",
                exitAnimationInProgress = true,
            )
        }

        // Clear the exit animation flag after a short delay.
        @Suppress("MagicNumber")
        viewModelScope.launch {
            // The timer runs in viewModelScope, so it is cancelled if the view model is cleared
            // before 600 ms pass.
            delay(600)
            mutableUiState.update { it.copy(exitAnimationInProgress = false) }
        }
    }

    /**
     * Unlike onBackPress, this keeps searchInitiated and does not start the exit animation.
     */
    fun clearSearchText() {
        mutableUiState.update {
            it.copy(searchBoxFocused = false, searchText = "")
        }
    }

    /**
     * Example: a supported brand whose clientId is in universalEnabledClients, with both flags on,
     * gives USI. With either flag off, the same brand gives RC when isNotPaysol is true and PSCC
     * otherwise.
     */
    fun onBrandSelected(brand: Brand) {
        val brandSelectionState = if (!brand.supported) {
            // Only this clientId maps to PayLater; every other unsupported brand carries its
            // callbackUrl in Other.
            if (brand.clientId == "paylater") {
                BrandSelectionState.Unsupported.PayLater
            } else {
                BrandSelectionState.Unsupported.Other(brand.callbackUrl)
            }
        } else {
            // The USI check comes before the paysol check, so USI wins for any supported brand
            // that passes isUsiEnabledFor.
            if (isUsiEnabledFor(brand.clientId)) {
                BrandSelectionState.USI(
                    USINavigation(
                        clientId = brand.clientId,
                        launchUSIViewImmediate = true,
                        isExistingUSIUser = false,
                        ignorePALFlow = false,
                        recoveryFlowType = RecoveryFlowType.Register,
                        navigateBackAction = NavigateBackAction.BrandSelect,
                    ),
                )
            } else if (brand.isNotPaysol()) {
                // Also copies the client data into the top-level rcClientData field, which neither
                // clearing method resets, so it survives later selection changes.
                mutableUiState.update {
                    it.copy(
                        rcClientData = RCClientData(
                            clientId = brand.clientId,
                            isReauthorizing = false,
                            callbackUrl = brand.callbackUrl,
                        ),
                    )
                }
                BrandSelectionState.RC(
                    RCClientData(
                        clientId = brand.clientId,
                        isReauthorizing = false,
                        callbackUrl = brand.callbackUrl,
                    ),
                )
            } else {
                // Reached only by a supported brand for which isNotPaysol is false and USI is not
                // enabled.
                BrandSelectionState.PSCC
            }
        }
        // The bottom sheet opens only for Unsupported.Other; any other pick, PayLater included,
        // sets showBottomSheet to false.
        mutableUiState.update {
            it.copy(
                brandSelectionState = brandSelectionState,
                showBottomSheet = (brandSelectionState is BrandSelectionState.Unsupported.Other),
            )
        }
    }

    /**
     * Uses the fixed "paysol" client id with the same flag checks, and leaves showBottomSheet and
     * loginError untouched.
     */
    fun selectDefaultBrand() {
        val brandSelectionState = if (isUsiEnabledFor("paysol")) {
            BrandSelectionState.USI(
                USINavigation(
                    clientId = "paysol",
                    launchUSIViewImmediate = true,
                    isExistingUSIUser = false,
                    ignorePALFlow = false,
                    recoveryFlowType = RecoveryFlowType.Register,
                    navigateBackAction = NavigateBackAction.BrandSelect,
                ),
            )
        } else {
            BrandSelectionState.PSCC
        }
        mutableUiState.update {
            it.copy(
                brandSelectionState = brandSelectionState,
            )
        }
    }

    /**
     * True only when both sign-in flags are on and clientId is listed in universalEnabledClients.
     * Both flags are read on every call.
     */
    private fun isUsiEnabledFor(clientId: String): Boolean = featureStore.run {
        val universalSignInEnabled = isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN)
        val brandSelectorEnabled = isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN_BRAND_SELECTOR)
        universalSignInEnabled
            && brandSelectorEnabled
            && clientId in universalEnabledClients
    }

    /**
     * Shows the sheet with the error and keeps the current brandSelectionState.
     */
    fun setLoginError(webIdpError: WebIdpError) {
        mutableUiState.update {
            it.copy(
                showBottomSheet = true,
                loginError = webIdpError,
            )
        }
    }

    /**
     * Unlike clearBrandSelection, this keeps showBottomSheet and loginError as they are.
     */
    fun resetBrandSelection() {
        mutableUiState.update {
            it.copy(brandSelectionState = BrandSelectionState.Unselected)
        }
    }

    companion object
}
