/*
 * Delivery choices for an OTP, each carrying its wire string.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

enum class OTPInitiateDeliveryMethods(val value: String) {
    TEXT("Text"),
    CALL("Call");
}
