/*
 * Lists the commands the SSN screen can issue: go to post-login with accounts, return to login, or
 * call one of two numbers.
 */
package com.welronor.mysynchrony.login.ssn

import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.architecture.Command

sealed class AuthSsnCommand : Command {
    data class GoToPostLogin(val accounts: List<Account>) : AuthSsnCommand()
    object GoBackToLogin : AuthSsnCommand()
    object CallCareCreditPhoneNumber : AuthSsnCommand()
    object CallOtherAcctsPhoneNumber : AuthSsnCommand()
}
