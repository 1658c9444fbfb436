/*
 * Closed set of commands for the OTP initiate screen, of which OtpInitiateFragment.execute acts on
 * OnCreate, GoToEnterCodeFragment and GoBackToLogin.
 */
package com.welronor.mysynchrony.login.initiate

import android.os.Bundle
import com.welronor.synchronysdk.architecture.Command

internal sealed class OtpInitiateCommand : Command {

    object CallOtherAcctsPhoneNumber : OtpInitiateCommand()

    object CallCareCreditPhoneNumber : OtpInitiateCommand()

    object GoBackToLogin : OtpInitiateCommand()

    data class GoToEnterCodeFragment(
        val bundle: Bundle,
    ) : OtpInitiateCommand()

    /**
     * The fragment turns true into ShowNoPhoneNumbersDialog and false into DisplayPhoneNumbers.
     */
    data class OnCreate(
        var isPhoneNumbersEmpty: Boolean,
    ) : OtpInitiateCommand()
}
