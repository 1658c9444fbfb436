/*
 * Sealed set of commands the enter-code screen can issue: navigation, two phone calls, and code
 * verify or resend. Objects carry nothing; the data classes carry the entered code, the accounts,
 * or the resend method and number.
 */
package com.welronor.mysynchrony.login.code

import com.welronor.mysynchrony.domain.Account
import com.welronor.synchronysdk.architecture.Command

internal sealed class EnterCodeCommand : Command {
    object GoToEnableNavigateBackDialog : EnterCodeCommand()
    object GoBackToConfirmIdentityScreen : EnterCodeCommand()
    data class GoToPostLogin(val accounts: List<Account>) : EnterCodeCommand()
    data class CallVerifyCode(val code: String) : EnterCodeCommand()
    object GoBackToLogin : EnterCodeCommand()
    object CallCareCreditPhoneNumber : EnterCodeCommand()
    object CallOtherAcctsPhoneNumber : EnterCodeCommand()
    /**
     * Both fields are nullable, so a resend can be requested without a known send method or phone
     * number.
     */
    data class ResendNow(val sendMethod: String?, val phoneNumber: String?) : EnterCodeCommand()
}
