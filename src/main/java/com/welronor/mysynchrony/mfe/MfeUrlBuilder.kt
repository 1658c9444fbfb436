/*
 * Turns an MfePage plus optional ids into the wrapper URL string. Session supplies the correlation
 * id, the channel choice and, when the user is signed in, the access token. A missing required id
 * fails fast instead of producing a partial URL.
 */
package com.welronor.mysynchrony.mfe

import android.net.Uri

import com.welronor.mysynchrony.utils.AuthState
import com.welronor.mysynchrony.utils.Session

import javax.inject.Inject

class MfeUrlBuilder @Inject constructor(private val session: Session) {

    fun buildUrl(
        page: MfePage,
        accountId: String? = null,
        transactionId: String? = null,
        isPSCC: Boolean? = null
    ): String {
        // An explicit isPSCC wins. When it is null the session decides, and anything but true
        // selects the default channel.
        val channelId = if ((isPSCC ?: session.isPaySolUser()) == true) {
            "AM"
        } else {
            "mysynchrony-android"
        }

        // Example: CREATE_DISPUTE with ids A1 and T9 gives
        // mfe-wrapper/create-dispute?correlationId=…&language=en&selectedAccountId=A1&channelId=…&transactionId=T9.
        return with(Uri.parse("https://www.synchronycredit.com/mfe-wrapper").buildUpon()) {
            appendPath(page.path)
            appendQueryParameter("correlationId", session.getSessionId())
            appendQueryParameter("language", "en")

            if (page.requiresAccountId) {
                require(accountId != null) { "${page.name} requires accountId" }
                appendQueryParameter("selectedAccountId", accountId)
            }
            appendQueryParameter("channelId", channelId)

            if (page.requiresTransactionId) {
                require(transactionId != null) { "${page.name} requires transactionId" }
                appendQueryParameter("transactionId", transactionId)
            }

            if (page.requiresShowSandbox) {
                appendQueryParameter("showSandbox", "true")
                appendQueryParameter("flowId", "autopay")
            }

            // The access token is added for pages that require it while the user is signed in
            val state = session.publicState.value.authState
            if (page.requiresAccessToken && state is AuthState.Authenticated) {
                appendQueryParameter("accessToken", state.auth.accessToken)
            }
            build()
        }.toString()
    }
}
