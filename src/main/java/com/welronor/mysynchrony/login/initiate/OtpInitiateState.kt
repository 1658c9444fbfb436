/*
 * Holds everything the OTP-initiate screen renders: dialog and error flags, the received phone
 * list with the chosen index and number, the transaction id and the chosen delivery method.
 */
package com.welronor.mysynchrony.login.initiate

import com.welronor.synchronysdk.architecture.State
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateDeliveryMethods

/**
 * The defaults describe an idle screen with no numbers, position 0 and text delivery.
 */
data class OtpInitiateState (
    val loading:Boolean = false,
    val isCodeSent: Boolean = false,
    val showCustomerServiceDialog:Boolean = false,
    val isErrorOccurred : Boolean = false,
    val isPhoneNumbersEmpty : Boolean = false,
    val isIncorrectDeliveryMethod : Boolean = false,
    val showDefaultErrorDialog:Boolean = false,
    val isMaxAttemptReached: Boolean = false,
    val isBackToLogin : Boolean = false,
    val selectedPhoneNumberPosition: Int = 0,
    val transId : String? = "",
    val phoneNumbers: ArrayList<String> = arrayListOf(),
    val selectedPhoneNumber: String = "",
    val selectedDeliveryMethod: String = OTPInitiateDeliveryMethods.TEXT.value
) : State
