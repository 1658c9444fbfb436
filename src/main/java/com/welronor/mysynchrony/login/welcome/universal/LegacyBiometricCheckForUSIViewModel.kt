/*
 * Drives a legacy biometric sign-in step and exposes its progress as one StateFlow of UiState. The
 * isPSCC flag, fixed at creation through the factory, picks the branch in start. The PSCC branch
 * authorizes stored encrypted credentials and completes the login. The other branch only publishes
 * client data for the UI to run. Each failure ends in Error, and emitState lets the UI push states
 * it reaches itself.
 */
package com.welronor.mysynchrony.login.welcome.universal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.PSCCLoginRepository
import com.welronor.mysynchrony.login.PostLoginHandler
import com.welronor.mysynchrony.login.welcome.RCClientData
import com.welronor.mysynchrony.login.welcome.WebIdpError
import com.welronor.mysynchrony.utils.EncryptedPrefs
import com.welronor.mysynchrony.utils.SharedPrefs
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LegacyBiometricCheckForUSIViewModel @AssistedInject constructor(
    private val psccLoginRepository: PSCCLoginRepository,
    private val encryptedPrefs: EncryptedPrefs,
    private val postLoginHandler: PostLoginHandler,
    private val sharedPrefs: SharedPrefs,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val isPSCC: Boolean
) : ViewModel() {

    /**
     * Starts at NotStarted; it is private, so outside code reads it through state and writes only
     * through emitState.
     */
    private val mutableState = MutableStateFlow(UiState())

    val state: StateFlow<UiState> = mutableState.asStateFlow()

    // PSCC users sign in natively with stored credentials; RC users are handed to the web client.
    fun start() {
        if (isPSCC) {
            startPsccLogin()
            return
        }
        startRcLogin()
    }

    private fun startRcLogin() {
        analyticsHelper.recordBreadcrumb(
            "USI Migration - Legacy RC Biometrics User - Begin Legacy Login To Retrieve Legacy Token For PAL Flow "
        )
        // Both values default to empty, so a missing key and a stored empty string are treated
        // alike and both lead to the error path.
        val callbackUrl = sharedPrefs.get("callback_url", "")
        val clientId = sharedPrefs.get("client_id", "")
        if (clientId.isNotEmpty() && callbackUrl.isNotEmpty()) {
            val data = RCClientData(clientId, true, callbackUrl)
            mutableState.update { it.copy(legacyLoginState = LegacyLoginState.StartRCLogin(data)) }
            return
        }
        analyticsHelper.recordException(IllegalStateException("USI Migration - Legacy RC Biometrics User - Failed to get RC ID token"))
        emitError()
    }

    private fun startPsccLogin() {
        analyticsHelper.recordBreadcrumb(
            "USI Migration - Legacy PSCC Biometrics User - Begin Legacy Login To Retrieve Legacy Token For PAL Flow "
        )
        // Both stored credentials must be present; a null from either one skips authorization,
        // records an exception and emits Error.
        val storedUsername = encryptedPrefs.getStringOrNull("pscc_biometrics_un")
        val pw = encryptedPrefs.getStringOrNull("pscc_biometrics_pw")
        if (storedUsername != null && pw != null) {
            // Loading is set before the coroutine starts, so observers never see NotStarted while
            // the request is in flight.
            mutableState.update { it.copy(legacyLoginState = LegacyLoginState.Loading) }
            viewModelScope.launch {
                // Success is published only after completeLogin has been called with paysol, the
                // access token and the session ID; any failed Result, whatever its exception,
                // becomes the generic Error.
                psccLoginRepository.authorize(storedUsername, pw).fold(
                    onSuccess = { token ->
                        postLoginHandler.completeLogin("paysol", token.accessToken, sessionId = token.sessionId)
                        mutableState.update { it.copy(legacyLoginState = LegacyLoginState.Success) }
                        analyticsHelper.recordBreadcrumb(
                            "USI Migration - Legacy PSCC Authentication Successful - Present USI PAL Flow"
                        )
                    },
                    onFailure = { emitError() }
                )
            }
            return
        }
        analyticsHelper.recordException(IllegalStateException("Unable to retrieve Username and password for USI migration"))
        emitError()
    }

    private fun emitError() {
        mutableState.update { it.copy(legacyLoginState = LegacyLoginState.Error()) }
    }

    /**
     * Overwrites legacyLoginState without checking the current state, so a caller can move from
     * any state to any other, including back to NotStarted.
     */
    fun emitState(state: LegacyLoginState) {
        mutableState.update { it.copy(legacyLoginState = state) }
    }

    data class UiState(
        val legacyLoginState: LegacyLoginState = LegacyLoginState.NotStarted
    )

    sealed class LegacyLoginState {

        /**
         * Defaults to WebIdpError.Generic, the only value this class itself emits.
         */
        data class Error(val error: WebIdpError = WebIdpError.Generic) : LegacyLoginState()

        data object Loading : LegacyLoginState()

        data object NotStarted : LegacyLoginState()

        data class StartRCLogin(val rcClientData: RCClientData) : LegacyLoginState()

        data object Success : LegacyLoginState()
    }
}
