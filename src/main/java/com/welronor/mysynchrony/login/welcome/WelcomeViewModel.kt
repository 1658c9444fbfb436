/*
 * Drives the welcome screen that opens the login flow: it loads the brand list as soon as it is
 * created and decides which login screen to navigate to from what earlier logins saved in shared
 * and encrypted preferences. Two state flows carry its output: one holds the brand loading status
 * and whether a previous login exists, the other holds the current navigation destination.
 * getLastLoginInfo sorts the saved preferences into a kind of last login, and updateDestination
 * turns that kind into a destination, clearing biometric credentials on some paths. The screen is
 * expected to call clearDestination after handling a destination.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackNetworkError
import com.welronor.mysynchrony.analytics.trackNetworkSuccess
import com.welronor.mysynchrony.data.BrandsRepository
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.BiometricsChangedError
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.BrandSelector
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.Greeting
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.InAppUpdate
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.None
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.PSCCLogin
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.PreLoginChecks
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.RCBiometric
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.SignIn
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.Timeout
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.USIStart
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.WebIdp
import com.welronor.mysynchrony.login.welcome.WelcomeViewModel.UiState.Destination.WelcomeLogo
import com.welronor.mysynchrony.login.welcome.universal.NavigateBackAction
import com.welronor.mysynchrony.login.welcome.universal.RecoveryFlowType
import com.welronor.mysynchrony.login.welcome.universal.USINavigation
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.EncryptedPrefs
import com.welronor.mysynchrony.utils.ServiceState
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.onering.brands.domain.Brand
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class WelcomeViewModel @Inject constructor(
    private val brandsRepository: BrandsRepository,
    private val sharedPrefs: SharedPrefs,
    private val encryptedPrefs: EncryptedPrefs,
    private val biometricHandler: BiometricHandler,
    private val analyticsHelper: AnalyticsHelper,
    private val featureStore: FeatureStore,
) : ViewModel() {

    /**
     * hasLoggedInBefore is computed once from the saved preferences while the object is built, and
     * afterwards only updateDestination refreshes it.
     */
    private val uiStateFlow = MutableStateFlow(
        UiState(
            hasLoggedInBefore = getLastLoginInfo() != LastLoginInfo.None,
        )
    )
    val state = uiStateFlow.asStateFlow()

    /**
     * The destination is kept apart from UiState so a navigation request can be reset on its own.
     * A StateFlow does not re-emit a value equal to the current one, so asking for the same
     * destination twice notifies collectors only if clearDestination ran in between.
     */
    private val destinationFlow = MutableStateFlow<UiState.Destination>(
        UiState.Destination.None,
    )
    val destination = destinationFlow.asStateFlow()

    var index: Int = 0

    init {
        // Starts the brand request in init, so brandsState is already Loading by the time the
        // screen first collects state.
        fetchBrands()
    }

    /**
     * Passes true as the flag only when the receiver is RCWithBiometrics. The saved id token is
     * not part of the resulting data.
     */
    private fun LastLoginInfo.RCClient.toRcClientData() =
        RCClientData(clientId, this is LastLoginInfo.RCWithBiometrics, callbackUrl)

    private fun fetchBrands() {
        // Set synchronously before the coroutine starts, so observers see Loading before any
        // result arrives.
        uiStateFlow.update { it.copy(brandsState = ServiceState.Loading) }
        viewModelScope.launch {
            brandsRepository.getBrands()
                .onSuccess { brands ->
                    analyticsHelper.trackNetworkSuccess("Brands Fetch", "${brands.size} brands fetched")
                    uiStateFlow.update { it.copy(brandsState = ServiceState.Success(brands)) } }
                .onFailure { e ->
                    analyticsHelper.trackNetworkError("Brands Fetch", "Brands fetch error: $e")
                    // Failure details go only to analytics, and the state gets an Error built
                    // without arguments.
                    uiStateFlow.update { it.copy(brandsState = ServiceState.Error()) } }
        }
    }

    /**
     * Returns true if [Feature.UNIVERSAL_SIGN_IN] and its brand selector are enabled and the given
     * brand [clientId] is listed in the feature store.
     */
    private fun isBrandSupportedByUsi(clientId: String) =
        featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN) &&
            featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN_BRAND_SELECTOR) &&
            clientId in featureStore.universalEnabledClients

    /**
     * Returns true if the flag is enabled and USI login was completed at least once.
     */
    private fun isUniversalSignInEnabled() =
        featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN) &&
            sharedPrefs.get<Boolean>("UNIVERSAL_SIGN_IN_DONE", false)

    /**
     * Returns null whenever the last login is not an RCClient kind, for example None, PSCC or
     * UniversalSignIn.
     */
    private fun getRcClientData() = (getLastLoginInfo() as? LastLoginInfo.RCClient)?.toRcClientData()

    /**
     * Checks run in a fixed order, and the first match wins. For example, a blank client_id with a
     * non-empty LOGIN_UN gives PSCC. A non-blank client_id with the flag on and
     * UNIVERSAL_SIGN_IN_DONE true gives UniversalSignIn before the source check is reached.
     */
    private fun getLastLoginInfo(): LastLoginInfo {
        val clientId = sharedPrefs.get("client_id", "")
        val callbackUrl = sharedPrefs.get("callback_url", "")
        val idToken = encryptedPrefs.getStringOrNull("id_token")
        return when {
            // A blank client_id is the default when nothing was saved, so only the LOGIN_UN value
            // then decides between None and PSCC.
            clientId.isBlank() -> when {
                sharedPrefs.get<String>("LOGIN_UN", "").isEmpty() -> LastLoginInfo.None

                else -> LastLoginInfo.PSCC
            }

            isUniversalSignInEnabled() -> LastLoginInfo.UniversalSignIn(clientId)

            isNotPaysolSource(clientId) -> when {
                // Reports the missing callback URL as a handled exception and treats the user as
                // never logged in.
                callbackUrl.isBlank() -> LastLoginInfo.None.also {
                    NewRelic.recordHandledException(IllegalStateException("No callback url saved for previous RC login"))
                }
                // The missing token is checked before USI support, so a USI-listed brand without a
                // saved token still gives RCNoBiometrics.
                idToken == null -> LastLoginInfo.RCNoBiometrics(clientId, callbackUrl)
                isBrandSupportedByUsi(clientId) -> LastLoginInfo.UniversalSignIn(clientId)
                else -> LastLoginInfo.RCWithBiometrics(clientId, callbackUrl, idToken)
            }

            else -> when {
                isBrandSupportedByUsi(clientId) -> LastLoginInfo.UniversalSignIn(clientId)

                else -> LastLoginInfo.PSCC
            }
        }
    }

    /**
     * A null token still marks the biometric prompt as shown.
     */
    fun saveIdToken(idToken: String?) {
        if (idToken != null) biometricHandler.saveIdToken(idToken)
        biometricHandler.setPromptShown(true)
    }

    fun clearDestination() = destinationFlow.update { None }

    /**
     * Sets the appropriate [UiState.Destination] based on the current [LastLoginInfo], or [BrandSelector]
     * if no previous login info is found. If the data is [LastLoginInfo.UniversalSignIn], the
     * [USINavigation.type] will be set accordingly for login vs registration flow.
     */
    fun updateDestination(isManualLogout: Boolean = false) {
        // Reads the preferences again on every call, so changes made since construction are
        // reflected here.
        val lastLoginInfo = getLastLoginInfo()
        val newDestination = when (lastLoginInfo) {
            LastLoginInfo.None -> BrandSelector()
            LastLoginInfo.PSCC -> PSCCLogin
            is LastLoginInfo.UniversalSignIn -> {
                // For the result from the USI check, this is always true. For a brand-list match
                // it may be false: with the flag on, UNIVERSAL_SIGN_IN_DONE false and the brand
                // listed, this builds USIStart with isExistingUSIUser false and the Register
                // recovery flow.
                val registered = sharedPrefs.get<Boolean>("UNIVERSAL_SIGN_IN_DONE", false)
                USIStart(
                    USINavigation(
                        clientId = lastLoginInfo.clientId,
                        launchUSIViewImmediate = false,
                        navigateBackAction = NavigateBackAction.None,
                        isExistingUSIUser = registered,
                        recoveryFlowType = when {
                            registered -> RecoveryFlowType.Login
                            else -> RecoveryFlowType.Register
                        },
                        ignorePALFlow = false,
                    )
                )
            }
            is LastLoginInfo.RCNoBiometrics -> WebIdp(lastLoginInfo.toRcClientData())
            is LastLoginInfo.RCWithBiometrics -> when {
                // Locked biometrics with the key still valid: a manual logout opens the web login as a
                // fresh sign-in, and any other case shows the biometric screen.
                biometricHandler.isBiometricLocked() && !biometricHandler.isBiometricKeyInvalidated() ->
                    if (isManualLogout) {
                        WebIdp(lastLoginInfo.toRcClientData().copy(isReauthorizing = false))
                    }
                    else RCBiometric

                // An invalidated key wins whether or not biometrics are locked. Saved credentials
                // are cleared and the prompt flag is reset, so the prompt can be offered again
                // after the next login.
                biometricHandler.isBiometricKeyInvalidated() -> {
                    biometricHandler.clearCredentials()
                    biometricHandler.setPromptShown(false)
                    BiometricsChangedError
                }

                else -> {
                    // Reached only when biometrics are not locked and the key is still valid.
                    // Credentials are dropped and a fresh web login is opened.
                    biometricHandler.clearCredentials()
                    biometricHandler.setPromptShown(false)
                    WebIdp(lastLoginInfo.toRcClientData().copy(isReauthorizing = false))
                }
            }
        }
        // The destination is emitted before hasLoggedInBefore is refreshed, so a collector
        // reacting to it may still read the previous flag.
        destinationFlow.update { newDestination }
        uiStateFlow.update { state ->
            state.copy(hasLoggedInBefore = lastLoginInfo != LastLoginInfo.None)
        }
    }

    /**
     * If the previous login data is found, this forwards to [updateDestination]. Otherwise,
     * sets the destination to the [SignIn] page.
     */
    fun showSignIn() {
        // Uses the cached flag rather than re-reading preferences, so it depends on the last
        // construction or updateDestination call.
        if (state.value.hasLoggedInBefore) updateDestination()
        else destinationFlow.update { SignIn }
    }

    fun showPreLoginChecks() {
        destinationFlow.update { PreLoginChecks }
    }

    fun checkInAppUpdates() {
        if (featureStore.isFeatureEnabled(Feature.IN_APP_UPDATES)) {
            // The update screen is expected to continue the flow itself, because showSignIn is not
            // called on this branch.
            destinationFlow.update { InAppUpdate }
        } else {
            showSignIn()
        }
    }

    fun showRcWebIdp() {
        getRcClientData()?.copy(isReauthorizing = false)?.let { rcClientData ->
            destinationFlow.update { WebIdp(rcClientData) }
        } ?: try {
            throw IllegalStateException("Required value was null.")
        } catch (e: Exception) {
            Timber.e(e)
            NewRelic.recordHandledException(e)
        }
    }

    fun showRcWebIdpIfValid() {
        val data = getRcClientData()
        val rcClientData = try {
            // Fails when there is no RC client data or when its isReauthorizing is false. Either
            // way the error is logged and reported, and the function returns without navigating.
            checkNotNull(data).also { check(it.isReauthorizing) }
        } catch (e: Exception) {
            Timber.e(e)
            NewRelic.recordHandledException(e)
            return
        }
        destinationFlow.update { WebIdp(rcClientData) }
    }

    fun showBrandSelector() {
        // Uses the default, so the selector opens without starting a search.
        destinationFlow.update { BrandSelector() }
    }

    fun showBrandSearch(shouldInitiateSearch: Boolean) {
        destinationFlow.update { BrandSelector(shouldInitiateSearch) }
    }

    fun showGreeting() {
        destinationFlow.update { Greeting }
    }

    fun showTimeout() {
        destinationFlow.update { Timeout }
    }

    fun showUsiStart(ignorePALFlow: Boolean) {
        // Reads client_id directly without the checks in getLastLoginInfo, so it can be an empty
        // string.
        val clientId = sharedPrefs.get<String>("client_id", "")
        val isRegistered = sharedPrefs.get<Boolean>("UNIVERSAL_SIGN_IN_DONE", false)
        // Both launchUSIViewImmediate and ignorePALFlow follow the argument, whereas
        // updateDestination always sets both to false.
        val usiNavigation = USINavigation(
            clientId = clientId,
            launchUSIViewImmediate = ignorePALFlow,
            isExistingUSIUser = isRegistered,
            recoveryFlowType = when {
                isRegistered -> RecoveryFlowType.Login
                else -> RecoveryFlowType.Register
            },
            navigateBackAction = NavigateBackAction.None,
            ignorePALFlow = ignorePALFlow,
        )
        destinationFlow.update { USIStart(usiNavigation) }
    }

    fun showWelcomeLogo() {
        destinationFlow.update { WelcomeLogo }
    }

    /**
     * brandsState moves from NotStarted to Loading, then to Success with the list or to Error.
     */
    data class UiState(
        val brandsState: ServiceState<List<Brand>> = ServiceState.NotStarted,
        val webLoginState: ServiceState<String> = ServiceState.NotStarted,
        val hasLoggedInBefore: Boolean = false,
    ) {
        /**
         * Data objects compare by identity and data classes compare by their fields. Two
         * BrandSelector values with the same flag are therefore equal and do not re-emit through
         * the destination flow.
         */
        sealed class Destination {
            data object None : Destination()
            data object WelcomeLogo : Destination()
            data object Greeting : Destination()
            data class BrandSelector(val shouldInitiateSearch: Boolean = false): Destination()
            data object Timeout : Destination()
            data object PSCCLogin : Destination()
            data object SignIn : Destination()
            data object PreLoginChecks : Destination()
            data object RCBiometric : Destination()
            data class WebIdp(val rcClientData: RCClientData) : Destination()
            data class USIStart(val usiNavigation: USINavigation) : Destination()
            data object InAppUpdate : Destination()
            data object BiometricsChangedError: Destination()
        }
    }
}
