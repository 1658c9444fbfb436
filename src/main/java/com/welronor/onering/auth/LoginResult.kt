package com.welronor.onering.auth

/**
 * Information returned from the result of a successful call to log in as a credit customer.
 */
data class LoginResult(
    /**
     * The code verifier required to be used when requesting an OTP or security questions.
     */
    val codeVerifier: String,
    /**
     * If [state] is [State.MFA_REQUIRED], the MFA methods included in the result. Otherwise,
     * the list will be empty.
     */
    val mfaMethods: List<MfaMethod>,
    /**
     * The tracking session used for this login request.
     */
    val sessionId: String,
    /**
     * The state of the session indicating whether the user was fully logged in or
     * requires additional MFA to finish login.
     */
    val state: State,
    /**
     * If [state] is [State.LOGGED_IN], the token for the logged in customer. Otherwise, it is `null`.
     */
    val token: String?
) {
    /**
     * The state of the login session.
     */
    enum class State {
        /**
         * The session is logged in. The [token] and [CreditClient] are now usable from the user's
         * session.
         *
         * @see LogoutHandler.logout
         */
        LOGGED_IN,

        /**
         * MFA is required. Use the [mfaMethods] provided to send a one-time passcode (OTP) or
         * retrieve security questions.
         */
        MFA_REQUIRED
    }
}
