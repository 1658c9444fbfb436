/*
 * Holds the state for the universal sign-in start screen: which flow to show, the button label and
 * the sign-in info passed on from navigation. The initial state is computed once at construction
 * from feature flags, a shared-prefs flag, both biometric handlers and the assisted USINavigation.
 * Later changes come only from the public methods, which update the StateFlow or the USI biometric
 * handler's enrollment flag and persistent token. Nothing recomputes the state automatically when
 * handler or prefs values change afterwards.
 */
package com.welronor.mysynchrony.login.welcome.universal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.trackPersistentLoginError
import com.welronor.mysynchrony.analytics.trackPersistentLoginSucceeded
import com.welronor.mysynchrony.data.AuthRepository
import com.welronor.mysynchrony.login.welcome.WebIdpError
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.EncryptedPrefs
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.mysynchrony.utils.isNotNullOrEmpty
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UniversalStartViewModel @AssistedInject constructor(
    sharedPrefs: SharedPrefs,
    private val featureStore: FeatureStore,
    private val resourceProvider: ResourceProvider,
    private val encryptedPrefs: EncryptedPrefs,
    private val syfBiometricHandler: BiometricHandler,
    private val usiBiometricHandler: USIBiometricHandler,
    private val authRepository: AuthRepository,
    private val session: Session,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val usiNavigation: USINavigation
) : ViewModel() {

    /**
     * These two fields are declared above mutableState because property initializers run top to
     * bottom, and the builders called there read them.
     */
    private val isUsiEnabled = featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN)
    private val isUsiDone = sharedPrefs.get("UNIVERSAL_SIGN_IN_DONE", false)

    /**
     * The label, flow state and info are evaluated once here, so the starting screen reflects the
     * handler values at creation time only.
     */
    private val mutableState = MutableStateFlow(
        UiState(
            buttonLabel = getButtonLabel(),
            usiFlowState = determineFlowState(),
            usiInfo = buildUsiInfo()
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Either an ID token or the enabled flag is enough to count as available.
     */
    private fun isBiometricAvailable(): Boolean =
        syfBiometricHandler.hasIdToken() || syfBiometricHandler.isBiometricEnabled()

    private fun isPsccBiometricsEnabled(): Boolean {
        return encryptedPrefs.getStringOrNull("pscc_biometrics_un").isNotNullOrEmpty()
    }

    /**
     * Returns null unless USI is on, the legacy check flag is on and navigation does not ask to
     * ignore the PAL flow. isLegacySignInDone is always false when built here.
     */
    private fun buildLegacyBiometric(): LegacyBiometric? {
        val shouldCheck = isUsiEnabled &&
                featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN_LEGACY_BIOMETRIC_CHECK) &&
                !usiNavigation.ignorePALFlow
        return if (shouldCheck) {
            LegacyBiometric(
                isBiometricSet = isBiometricAvailable(),
                isPSCCUser = isPsccBiometricsEnabled(),
                isLegacySignInDone = false
            )
        } else null
    }

    private fun getButtonLabel(): String = if (isUsiDone) {
        resourceProvider.getString(R.string.stepup_signin_go)
    } else {
        resourceProvider.getString(R.string.usi_signin_start_biometric_button)
    }

    /**
     * The first matching branch wins. The legacy branch needs isUsiDone false, while the USI
     * biometric and change branches need it true. For example, with USI enabled and done, a
     * persistent token, biometrics usable and an invalidated key, the result is
     * ShowBiometricChange. With USI not done, no legacy biometric and launchUSIViewImmediate true,
     * the result is ShowUSI.
     */
    private fun determineFlowState(): USIFlowState {
        val legacyBiometric = buildLegacyBiometric()

        return when {
            legacyBiometric != null && legacyBiometric.isBiometricSet && !isUsiDone -> {
                USIFlowState.ShowLegacyBiometric(legacyBiometric)
            }
            // This branch and shouldShowBiometricChange differ only on isBiometricKeyInvalidated(),
            // so at most one of them can match.
            shouldShowUsiBiometric() -> {
                USIFlowState.ShowUSIBiometric(usiNavigation.clientId)
            }
            shouldShowBiometricChange() -> {
                USIFlowState.ShowBiometricChange
            }
            usiNavigation.launchUSIViewImmediate -> {
                USIFlowState.ShowUSI
            }
            else -> USIFlowState.StaySignIn
        }
    }

    /**
     * showBiometricButton uses the same check as the ShowUSIBiometric branch, evaluated at
     * construction.
     */
    private fun buildUsiInfo(): USIInfo = USIInfo(
        clientId = usiNavigation.clientId,
        navigateBackAction = usiNavigation.navigateBackAction,
        showBiometricButton = shouldShowUsiBiometric(),
        isUserSignedIn = isUsiDone,
        isExistingUSIUser = usiNavigation.isExistingUSIUser,
        recoveryFlowType = usiNavigation.recoveryFlowType
    )

    /**
     * ShowPALError is never chosen by determineFlowState and is set only through showPalError.
     */
    sealed class USIFlowState {
        data object StaySignIn : USIFlowState()
        data class ShowLegacyBiometric(val legacyBiometric: LegacyBiometric) : USIFlowState()
        data class ShowUSIBiometric(val clientId: String) : USIFlowState()
        data object ShowBiometricChange : USIFlowState()
        data object ShowUSI : USIFlowState()
        data class ShowPALError(val webIdpError: WebIdpError) : USIFlowState()
    }

    data class UiState(
        val buttonLabel: String,
        val usiInfo: USIInfo,
        val usiFlowState: USIFlowState
    )

    data class USIInfo(
        val clientId: String,
        val navigateBackAction: NavigateBackAction,
        val isUserSignedIn: Boolean,
        val isExistingUSIUser: Boolean,
        val recoveryFlowType: RecoveryFlowType,
        val showBiometricButton: Boolean
    )

    data class LegacyBiometric(
        val isPSCCUser: Boolean, // pscc_biometrics_un
        val isBiometricSet: Boolean,
        val isLegacySignInDone: Boolean
    )

    /**
     * The token is saved in a coroutine, but the prompt flag is set right away, so it can be true
     * before the save finishes.
     */
    private fun setBiometricInformation(persistentLoginId: String?){
        viewModelScope.launch {
            persistentLoginId?.let { usiBiometricHandler.savePersistentToken(it) }
        }
        usiBiometricHandler.setEnrollmentPromptShown(true)
    }

    /**
     * Same conditions as shouldShowUsiBiometric except that the key must be invalidated here.
     */
    fun shouldShowBiometricChange(): Boolean =
        isUsiEnabled &&
                isUsiDone &&
                usiBiometricHandler.hasPersistentToken() &&
                usiBiometricHandler.canAuthenticateWithBiometrics() &&
                usiBiometricHandler.isBiometricKeyInvalidated()

    fun shouldShowUsiBiometric(): Boolean {
        return isUsiEnabled &&
                isUsiDone &&
                usiBiometricHandler.canAuthenticateWithBiometrics() &&
                usiBiometricHandler.hasPersistentToken() &&
                !usiBiometricHandler.isBiometricKeyInvalidated()
    }

    /**
     * The session ID is read when the call starts, and the outcome is handled through the returned
     * Result. The UI state is not updated here.
     */
    fun onBiometricEnroll() {
        viewModelScope.launch {
            authRepository.enrollPersistentLogin(
                session.publicState.value.sessionId
            ).onSuccess { persistentLoginId ->
                setBiometricInformation(persistentLoginId)
                trackPersistentLoginSucceeded(analyticsHelper,"USI - Persistent Login Request Succeeded")
            }.onFailure {
                // A failed enrollment still marks the enrollment prompt as shown, but passes null so
                // no persistent token is saved.
                setBiometricInformation(null)
                trackPersistentLoginError(analyticsHelper,"USI - Persistent Login Request Error ${it.message}")
            }
        }
    }

    /**
     * Only the flow state changes, while the label and info are kept.
     */
    fun resetToStaySignIn() {
        mutableState.update { state ->
            state.copy(usiFlowState = USIFlowState.StaySignIn)
        }
    }

    /**
     * Clearing the flag and the token means shouldShowUsiBiometric and shouldShowBiometricChange
     * return false until a new token is saved. The flow state and button are also reset directly,
     * because nothing recomputes them.
     */
    fun dismissUsiFlow() {
        usiBiometricHandler.setEnrollmentPromptShown(false)
        usiBiometricHandler.clearPersistentToken()
        mutableState.update { state ->
            state.copy(
                usiInfo = state.usiInfo.copy(showBiometricButton = false),
                usiFlowState = USIFlowState.StaySignIn
            )
        }
    }

    fun setBiometricShown(shown: Boolean){
        usiBiometricHandler.setEnrollmentPromptShown(shown)
    }

    fun showUsi() {
        mutableState.update { state ->
            state.copy(usiFlowState = USIFlowState.ShowUSI)
        }
    }

    /**
     * True only while biometrics can be used and the prompt has not been marked shown. After any
     * onBiometricEnroll outcome it becomes false, unless dismissUsiFlow or
     * setBiometricShown(false) clears the flag.
     */
    fun shouldShowBiometricEnroll(): Boolean =
        usiBiometricHandler.canAuthenticateWithBiometrics() && !usiBiometricHandler.isEnrollmentPromptShown()

    fun showPalError(webIdpError: WebIdpError) {
        mutableState.update { state ->
            state.copy(usiFlowState = USIFlowState.ShowPALError(webIdpError))
        }
    }
}
