package com.welronor.mysynchrony.login.welcome.universal

import androidx.lifecycle.ViewModel
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.data.AuthRepository
import com.welronor.mysynchrony.data.AuthToken
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.toEnvironmentType
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.onering.core.networking.credit.CreditAnonRemoteClient
import com.welronor.onering.webview.ui.UniversalSignInViewParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Universal Sign-In: builds the sign-in page's parameters for the chosen brand, completes the
 * sign-in with the tokens the page returns, and reports how the sheet ended.
 */
class UniversalSignInViewModel @AssistedInject constructor(
    private val syfEnvInfo: SyfEnvInfo,
    private val creditAnonRemoteClient: CreditAnonRemoteClient,
    private val postLoginHandler: UniversalPostLoginHandler,
    private val sharedPrefs: SharedPrefs,
    private val session: Session,
    private val biometricHandler: USIBiometricHandler,
    private val authRepository: AuthRepository,
    private val analyticsHelper: AnalyticsHelper,
    @Assisted private val loginParameters: USILoginParameters,
) : ViewModel() {

    sealed class USIViewState {
        data object LoadingInitialParams : USIViewState()
        data class ParamsLoaded(val params: UniversalSignInViewParameters, val isRCPALFlow: Boolean) : USIViewState()
        data object AuthSuccess : USIViewState()
        data object AuthFailed : USIViewState()
        data object Error : USIViewState()
        data object Dismiss : USIViewState()
    }

    data class UiState(val usiAuthState: USIViewState = USIViewState.LoadingInitialParams)

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * A user with a stored legacy username, or just signed in by the legacy login (the legacy
     * biometric check), who has not signed in universally yet goes through the
     * pre-authenticated-link (PAL) flow with that sign-in's token; a finished biometric check hands
     * its stored JWT to the page.
     */
    fun loadParameters() {
        val legacyToken = (session.publicState.value.authState as? AuthState.Authenticated)?.auth
            ?.takeIf { it.loginType != LoginType.USI }?.accessToken
        val isLegacyUser = sharedPrefs.contains("LOGIN_UN") || legacyToken != null
        val isUniversalUser = loginParameters.isExistingUSIUser
        val params = UniversalSignInViewParameters(
            creditAnonClient = creditAnonRemoteClient,
            appId = loginParameters.clientId,
            env = syfEnvInfo.env.toEnvironmentType(),
            redirectUrl = REDIRECT_URL,
            isUniversalUser = isUniversalUser,
            isLegacyUser = isLegacyUser,
            biometricJWT = if (loginParameters.isUSIBiometricAuthDone) biometricHandler.getPersistentToken() else null,
            legacyToken = legacyToken,
            triggerReason = loginParameters.recoveryFlowType.value,
        )
        mutableState.update { it.copy(usiAuthState = USIViewState.ParamsLoaded(params, isLegacyUser && !isUniversalUser)) }
    }

    fun handleAuthToken(token: AuthToken) {
        postLoginHandler.completePostLogin(token, loginParameters.clientId)
        token.biometricJWT?.let { biometricHandler.savePersistentToken(it) }
        sharedPrefs.put("UNIVERSAL_SIGN_IN_DONE", true)
        mutableState.update { it.copy(usiAuthState = USIViewState.AuthSuccess) }
    }

    fun showNativeError() {
        analyticsHelper.recordBreadcrumb("USI - Sign-in page error")
        mutableState.update { it.copy(usiAuthState = USIViewState.Error) }
    }

    fun dismiss() {
        mutableState.update { it.copy(usiAuthState = USIViewState.Dismiss) }
    }

    private companion object {
        /** Where the sign-in page sends the browser back with its code. */
        const val REDIRECT_URL = "https://auth-return.example"
    }
}
