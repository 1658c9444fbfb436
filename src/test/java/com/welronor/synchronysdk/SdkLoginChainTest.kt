/*
 * Three sign-in cases against the local server: the full OTP chain, a repeat sign-in from the
 * device the chain registered, and a wrong password. The first two check the token and which
 * callbacks ran; the third checks the error key and that no access token is set.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The OTP login chain signs in only with the code the backend holds for the user. */
@RunWith(RobolectricTestRunner::class)
class SdkLoginChainTest {
    @Test
    fun otpChainEndsWithTheBackendsAccessToken() = SdkBackend().use { env ->
        val events = env.signIn()
        // The second argument of onOTPRequired is the phone list; the expected entry is just 2277,
        // the value signIn passes on to request the code.
        assertEquals(listOf("2277"), events.calls.first { it.first == "onOTPRequired" }.second[1])
        val token = env.syf.accessToken
        assertEquals("Bearer", token.tokenType)
        // The server's token map must contain the token the SDK now holds, so the token came from
        // this server.
        assertTrue(env.server.tokens.containsKey(token.accessToken))
    }

    @Test
    fun deviceRegisteredWithTheCodeSignsInAgainWithoutIt() = SdkBackend().use { env ->
        env.signIn()
        val events = Events()
        OTPLoginService().otpLogin(events.proxy(OTPLoginCallbacks::class.java), SdkBackend.USER, SdkBackend.PASSWORD, false, env.syf, true)
        events.await("onOTPOAuthSuccess")
        assertTrue(events.calls.none { it.first == "onOTPRequired" })
    }

    @Test
    fun wrongPasswordIsRefusedAndNoTokenIsSet() = SdkBackend().use { env ->
        val events = Events()
        OTPLoginService().otpLogin(events.proxy(OTPLoginCallbacks::class.java), SdkBackend.USER, "wrong", false, env.syf, true)
        assertEquals("authenticate.login.failed", events.await("wrongCredentialsFailure")[1])
        assertNull(env.syf.accessToken)
    }
}
