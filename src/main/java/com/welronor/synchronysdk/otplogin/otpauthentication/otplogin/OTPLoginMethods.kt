/*
 * Declares the entry point that starts an OTP login from a username and password.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

interface OTPLoginMethods {
    fun otpLogin(callback: OTPLoginCallbacks, username: String,
                 password: String, saveAccessToken: Boolean)
}
