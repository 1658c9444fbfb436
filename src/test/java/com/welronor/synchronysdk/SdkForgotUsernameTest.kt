/*
 * Runs the forgot-username flow without signing in: a first call with card details opens a session
 * and returns a security question, and a second call answers it. The second call must pass the
 * session ID, the transaction ID and the question ID from the first response, and the test expects
 * the seeded username back.
 */
package com.welronor.synchronysdk

import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Card, SSN and birth date open a session whose security answer reveals the username. */
@RunWith(RobolectricTestRunner::class)
class SdkForgotUsernameTest {
    @Test
    fun rightAnswerReturnsTheUsername() = SdkBackend().use { env ->
        val events = Events()
        env.syf.generateRetrieveUNSession(events.proxy(ForgotUsernameVerifyDetailsCallback::class.java),
            "6019180012341234", "4821", "04171988", "N", "", "security")
        val session = events.await("onForgotUsernameVerifyDetailsSuccess")[0] as ForgotCredentialsVerifyDetailsResponse
        val question = session.securityQuestion!!
        assertEquals("What was the name of your first pet?", question.challengeQuestionText)
        // The card number repeats the one used to open the session; Biscuit is the answer the test
        // expects the backend to accept for the pet question.
        env.syf.forgotUNValidateAnswer(events.proxy(ForgotUsernameValidateAnswerCallback::class.java),
            "6019180012341234", session.sessionId!!, session.easTransId!!, question.challengeQuestionId, "Biscuit")
        assertEquals(SdkBackend.USER, (events.await("onValidateAnswerSuccess")[0] as ForgotCredentialsValidateAnswerResponse).username)
    }
}
