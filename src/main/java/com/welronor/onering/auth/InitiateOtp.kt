package com.welronor.onering.auth

/**
 * Initiate an OTP to be delivered via a [phoneNumber] using the provided [deliveryMethod] and to
 * be used in an auth session managed by the provided [sessionId].
 */
data class InitiateOtp(
    val deliveryMethod: DeliveryMethod,
    val phoneNumber: String,
    val sessionId: String
) {
    /**
     * The way in which we intend to deliver the OTP.
     */
    enum class DeliveryMethod(val value: String) {
        /**
         * This value is sent as deliveryMethod in the request body. Renaming a constant leaves the
         * request unchanged, but editing its string does not.
         */
        CALL("Call"),
        TEXT("Text")
    }
}
