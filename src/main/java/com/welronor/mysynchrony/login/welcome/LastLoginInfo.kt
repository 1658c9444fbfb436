/*
 * Models which kind of login was used last as a closed set of cases, so a `when` over it covers
 * every case; the two RC cases also expose a shared interface.
 */
package com.welronor.mysynchrony.login.welcome

sealed class LastLoginInfo {

    data object None : LastLoginInfo()
    data object PSCC : LastLoginInfo()

    /**
     * Lets callers read clientId and callbackUrl from either RC case without telling the two
     * apart.
     */
    sealed interface RCClient {
        val clientId: String
        val callbackUrl: String
    }
    class RCNoBiometrics(
        override val clientId: String,
        override val callbackUrl: String
    ) : LastLoginInfo(), RCClient
    data class RCWithBiometrics(
        override val clientId: String,
        override val callbackUrl: String,
        val idToken: String
    ) : LastLoginInfo(), RCClient

    data class UniversalSignIn(
        val clientId: String
    ) : LastLoginInfo()
}
