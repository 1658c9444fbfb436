/*
 * Drives the brand web sign-in screen through a single UiState flow. At construction it picks the
 * page to load. A re-authentication POSTs the stored id token and the device blackbox to the
 * environment's /v3/oauth2/authorize; otherwise it loads a brand auth URL built with the callback
 * URL. When the page yields a code, onWebLoginSuccess exchanges it using the same code verifier
 * and completes the login. The navigate methods only set a NavigateToUSI state for the screen to
 * act on.
 */
package com.welronor.mysynchrony.login.welcome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.security.crypto.EncryptedSharedPreferences
import com.welronor.mysynchrony.Feature
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AuthRepository
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.login.PostLoginHandler
import com.welronor.mysynchrony.login.welcome.universal.NavigateBackAction
import com.welronor.mysynchrony.login.welcome.universal.RecoveryFlowType
import com.welronor.mysynchrony.login.welcome.universal.USINavigation
import com.welronor.mysynchrony.toEnvironmentType
import com.welronor.mysynchrony.utils.BlackboxProvider
import com.welronor.onering.brands.Brands
import com.welronor.onering.brands.Environment
import com.welronor.synchronysdk.Syf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The brand web login (RC): opens the brand's authorize page with a PKCE challenge, exchanges the
 * code the page redirects back with for tokens and completes the sign-in; or hands over to
 * Universal Sign-In when the brand has moved there.
 */
class WebIdpViewModel(
    private val syf: Syf,
    private val envInfo: SyfEnvInfo,
    private val blackboxProvider: BlackboxProvider,
    private val encryptedPreferences: EncryptedSharedPreferences,
    private val authRepository: AuthRepository,
    private val postLoginHandler: PostLoginHandler,
    private val analyticsHelper: AnalyticsHelper,
    private val featureStore: FeatureStore,
    private val rcClientData: RCClientData,
    private val isFromBrandSelect: Boolean,
) : ViewModel() {

    /** The page to load; with [postData] it is requested by POST (re-authentication). */
    data class WebData(val url: String, val postData: String? = null)

    /**
     * The usual path is NotStarted, then Loading, then Success or Error. NavigateToUSI can be set
     * at any time and skips Loading.
     */
    sealed class WebIdpState {
        data object NotStarted : WebIdpState()
        data object Loading : WebIdpState()
        data object Success : WebIdpState()
        /**
         * throwable is the failure from the code exchange; its message is also copied into
         * UiState.errorMessage.
         */
        data class Error(val throwable: Throwable? = null) : WebIdpState()
        data class NavigateToUSI(val usiNavigation: USINavigation) : WebIdpState()
    }

    /**
     * webData and the two flags are fixed at construction. Later updates change only
     * showExitPrompt, errorMessage and authorizeState.
     */
    data class UiState(
        val webData: WebData,
        val isUSIEnabled: Boolean,
        val isFromBrandSelect: Boolean,
        val showExitPrompt: Boolean = false,
        val errorMessage: String = "",
        val authorizeState: WebIdpState = WebIdpState.NotStarted,
    )

    /**
     * Read once, so the PKCE challenge built into the page URL and the verifier sent with the code
     * exchange come from the same value.
     */
    private val codeVerifier: String = syf.sdkSettings.codeVerifier

    /**
     * isUSIEnabled is sampled once from featureStore, so a flag change after construction is not
     * reflected.
     */
    private val mutableUiState = MutableStateFlow(
        UiState(
            // A re-authentication posts the brand's stored id token (and the device's blackbox) to the authorize page.
            webData = if (rcClientData.isReauthorizing) WebData(
                Environment.SYFEnv(envInfo.env.toEnvironmentType()).url + "/v3/oauth2/authorize",
                Brands.buildTokenUrl(
                    appId = rcClientData.clientId,
                    idToken = encryptedPreferences.getString("id_token", null).orEmpty(),
                    redirectUri = REDIRECT_URI,
                    codeVerifier = codeVerifier,
                    blackBox = blackboxProvider.fetchBlackbox(),
                )
            ) else WebData(
                Brands.buildAuthUrl(
                    syfAppId = rcClientData.clientId,
                    env = envInfo.env.toEnvironmentType(),
                    redirectUri = REDIRECT_URI,
                    codeVerifier = codeVerifier,
                    callBackUrl = rcClientData.callbackUrl,
                )
            ),
            isUSIEnabled = featureStore.isFeatureEnabled(Feature.UNIVERSAL_SIGN_IN),
            isFromBrandSelect = isFromBrandSelect,
        )
    )
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /** Back on the page asks before leaving. */
    fun showExitPrompt() = mutableUiState.update { it.copy(showExitPrompt = true) }

    fun hideExitPrompt() = mutableUiState.update { it.copy(showExitPrompt = false) }

    /**
     * Called with the authorization code from the redirect. Each call launches its own exchange
     * and first sets Loading.
     */
    fun onWebLoginSuccess(code: String) {
        mutableUiState.update { it.copy(authorizeState = WebIdpState.Loading) }
        // The exchange runs in viewModelScope and is cancelled if the view model is cleared.
        viewModelScope.launch {
            // The code, the client id and the stored verifier must match the authorize request, or
            // the exchange fails and the failure branch runs.
            authRepository.exchangeAuthCode(code, rcClientData.clientId, codeVerifier, LoginType.RC)
                .onSuccess { auth ->
                    postLoginHandler.completeLogin(
                        clientId = rcClientData.clientId,
                        accessToken = auth.accessToken,
                        callbackUrl = rcClientData.callbackUrl,
                        idToken = auth.idToken,
                        sessionId = auth.sessionId,
                        uniqueId = auth.uniqueId,
                        uniqueIdType = auth.uniqueIdType,
                    )
                    // Success is set only after completeLogin returns, so the screen does not move
                    // on before the login is handed over.
                    mutableUiState.update { it.copy(authorizeState = WebIdpState.Success) }
                }
                .onFailure { e ->
                    analyticsHelper.recordBreadcrumb("Web IDP token exchange failed")
                    // A failure with a null message leaves errorMessage as an empty string.
                    mutableUiState.update { it.copy(authorizeState = WebIdpState.Error(e), errorMessage = e.message.orEmpty()) }
                }
        }
    }

    /**
     * Login is the only recovery type that marks the user as an existing USI user; every other
     * type sets isExistingUSIUser to false.
     */
    fun navigateToUsiLogin() = navigateToRecoveryFlow(RecoveryFlowType.Login)

    fun navigateToRecoveryFlow(recoveryFlowType: RecoveryFlowType) {
        val usiNavigation = USINavigation(
            clientId = rcClientData.clientId,
            ignorePALFlow = false,
            launchUSIViewImmediate = true,
            isExistingUSIUser = recoveryFlowType == RecoveryFlowType.Login,
            recoveryFlowType = recoveryFlowType,
            navigateBackAction = NavigateBackAction.None,
        )
        // Only the state changes here; whatever observes authorizeState performs the navigation.
        mutableUiState.update { it.copy(authorizeState = WebIdpState.NavigateToUSI(usiNavigation)) }
    }

    private companion object {
        /** Where the brand login page sends the code; the web client watches for it. */
        const val REDIRECT_URI = "https://auth-return.example"
    }
}
