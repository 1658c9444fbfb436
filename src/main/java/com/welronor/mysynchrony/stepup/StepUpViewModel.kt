package com.welronor.mysynchrony.stepup

import androidx.lifecycle.ViewModel
import com.welronor.mysynchrony.OneRing
import com.welronor.mysynchrony.SyfEnv
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.domain.Auth
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.Session
import javax.inject.Inject

/**
 * Supplies the step-up web view with the signed-in session's parameters and stores the fresh
 * tokens the re-authentication returns.
 */
class StepUpViewModel @Inject constructor(
    private val session: Session,
    envInfo: SyfEnvInfo,
    oneRing: OneRing,
) : ViewModel() {

    private val clientId: String = session.publicState.value.clientId.orEmpty()

    val params: StepUpParams = session.publicState.value.let { state ->
        StepUpParams(
            sessionId = state.sessionId,
            env = envInfo.env,
            appId = clientId,
            anonClient = oneRing.creditAnonClient,
            redirectUrl = if (envInfo.env == SyfEnv.Prod) REDIRECT_URL else QA_REDIRECT_URL,
            loginType = (state.authState as? AuthState.Authenticated)?.auth?.loginType ?: LoginType.RC,
        )
    }

    fun saveSteppedUpAuth(auth: Auth) {
        session.signIn(auth.accessToken, auth.idToken, clientId, auth.sessionId, auth.uniqueId, auth.uniqueIdType, auth.loginType)
    }

    private companion object {
        /** Where the re-authentication page sends the browser back with its code: the host the step-up view watches. */
        const val REDIRECT_URL = "https://redirect.lender.example"
        const val QA_REDIRECT_URL = "https://qa.lender.example"
    }
}
