/*
 * Finishes a successful sign-in by storing the session, configuring the SDK and experiment
 * targeting, and persisting who signed in. completeLogin is the single entry point. It branches on
 * whether the client id is paysol, and that choice sets the login type, the source of the pilot
 * targeting id and which SharedPreferences list records the user. Saved client ids and usernames
 * are kept as JSON string arrays under their own keys. The idle timer, Tealium correlation id and
 * analytics user id are set last, all from the session id.
 */
package com.welronor.mysynchrony.login

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welronor.analytics.TealiumServicing
import com.welronor.mysynchrony.ApptimizeServiceImpl
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.LoginType
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.login.AccessToken
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PostLoginHandler @Inject constructor(
    private val session: Session,
    private val sharedPrefs: SharedPreferences,
    private val syf: Syf,
    private val biometricHandler: BiometricHandler,
    private val timeoutManager: IdleTimeoutManager,
    private val analyticsHelper: AnalyticsHelper,
    private val apptimizeServiceImpl: ApptimizeServiceImpl
) {
    fun completeLogin(
        clientId: String,
        accessToken: String,
        callbackUrl: String? = null,
        idToken: String? = null,
        sessionId: String,
        uniqueId: String? = null,
        uniqueIdType: String? = null
    ) {
        session.signIn(
            accessToken,
            idToken,
            clientId,
            sessionId,
            uniqueId,
            uniqueIdType,
            when {
                // Any client id other than exactly paysol, compared case-sensitively, signs in as
                // RC; paysol gives PSCC.
                clientId.isNotPaysolClient() -> LoginType.RC
                else -> LoginType.PSCC
            }
        )
        if (clientId.isNotPaysolClient()) {
            syf.setUsername(uniqueId)
            val authToken = AccessToken("Bearer", accessToken, null, null)
            syf.setAccessToken(authToken)
            if (uniqueId != null) {
                apptimizeServiceImpl.setPilotTargetingId(uniqueId)
            } else {
                // A missing RC uniqueId is reported as a recorded exception rather than thrown, so
                // login still completes, just without a targeting id.
                analyticsHelper.recordException(IllegalStateException("RC uniqueId was null"))
            }
        } else {
            // For paysol the targeting id comes from the username already held by syf, not from
            // uniqueId.
            val username = syf.getUsername()
            apptimizeServiceImpl.setPilotTargetingId(username)
        }

        // This must run before the client_id write below. The id stored at the last login is
        // compared so that switching clients clears saved biometric credentials, while a first
        // login with no stored id clears nothing.
        sharedPrefs.getString("client_id", null)?.let {
            if (it != clientId) {
                biometricHandler.clearCredentials()
            }
        }

        recordPreviousUser(clientId)

        sharedPrefs.edit {
            putString("client_id", clientId)
        }

        // A null callbackUrl leaves any earlier stored callback_url in place.
        callbackUrl?.let {
            sharedPrefs.edit {
                putString("callback_url", it)
            }
        }

        timeoutManager.startTimer()
        TealiumServicing.updateCorrelationId(sessionId)
        analyticsHelper.setUserId(sessionId)
    }

    private fun recordPreviousUser(clientId: String) {
        // This is read after session.signIn at the start of completeLogin. For paysol, a null
        // userName means nothing is recorded.
        val userName = session.publicState.value.user?.userName

        when {
            clientId.isNotPaysolClient() -> {
                val storedList = loadStoredList("previous_client_ids")
                // Skipping existing entries keeps each stored list free of duplicates; for
                // example, a second login with the same client id adds nothing.
                if (storedList.contains(clientId)) return

                appendToStoredList("previous_client_ids", clientId)
            }
            else -> {
                val storedList = loadStoredList("previous_users")
                if (userName == null || storedList.contains(userName)) return

                appendToStoredList("previous_users", userName)
            }
        }
    }

    private fun loadStoredList(key: String): MutableList<String> {
        val serializedList = sharedPrefs.getString(key, null)
        return when {
            // Expects a JSON array of strings, as written by appendToStoredList, and kotlinx
            // decoding throws on malformed text. A missing key gives an empty mutable list.
            serializedList != null -> Json.decodeFromString(serializedList)
            else -> mutableListOf()
        }
    }

    private fun appendToStoredList(key: String, userData: String) {
        // Reloads the list instead of taking the caller's copy, then re-encodes the whole list
        // with the new entry and overwrites the key.
        val storedList = loadStoredList(key)
        storedList.add(userData)
        val newSerializedList = Json.encodeToString(ListSerializer(String.serializer()), storedList)
        sharedPrefs.edit {
            putString(key, newSerializedList)
        }
    }

    private fun String.isNotPaysolClient(): Boolean = this != "paysol"
}
