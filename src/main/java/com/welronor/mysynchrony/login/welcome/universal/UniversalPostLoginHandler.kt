package com.welronor.mysynchrony.login.welcome.universal

import com.newrelic.agent.android.NewRelic
import com.welronor.mysynchrony.ApptimizeServiceImpl
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.mysynchrony.data.AuthToken
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.login.AccessToken
import javax.inject.Inject

class UniversalPostLoginHandler @Inject constructor(
    private val session: Session,
    private val syf: Syf,
    private val apptimizeService: ApptimizeServiceImpl,
    private val analyticsHelper: AnalyticsHelper,
    private val timeoutManager: IdleTimeoutManager
) {

    /**
     * The session is signed in before the SDK credentials and analytics are set. The idle timer
     * starts last. The brand's client_id is kept for the next start, as the legacy sign-in keeps it.
     */
    fun completePostLogin(token: AuthToken, clientId: String) {
        session.signIn(token.accessToken, token.idToken, "", token.sessionId, token.uniqueId, token.uniqueIdType, LoginType.USI)
        syf.username = token.uniqueId
        // The SDK token is sent with the "Bearer" type.
        syf.accessToken = AccessToken("Bearer", token.accessToken, null, null)

        token.uniqueId?.let {
            apptimizeService.setPilotTargetingId(it)
            NewRelic.setAttribute("Servicing ID", it)
        } ?: run {
            analyticsHelper.recordException(IllegalStateException("USI uniqueId was null"))
        }

        // The analytics user id is the session id, not the uniqueId.
        analyticsHelper.setUserId(token.sessionId)
        CustomizedSharedPreferences.putValue("client_id", clientId)
        timeoutManager.startTimer()
    }
}
