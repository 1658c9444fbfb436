/*
 * Gson model of provider details: merchant and practice numbers, name, profession, email settings,
 * and date and payment caps. All of these are nullable Strings except deviceName.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpProviderInfo() {
    @SerializedName("merchantNumber")
    @Expose
    var merchantNumber: String? = null

    @SerializedName("practiceNumber")
    @Expose
    var practiceNumber: String? = null

    @SerializedName("prePayDateCap")
    @Expose
    var prePayDateCap: String? = null

    @SerializedName("providerName")
    @Expose
    var providerName: String? = null

    @SerializedName("profession")
    @Expose
    var profession: String? = null

    /**
     * Non-null and preset to Android, so unlike the other fields it always has a value to send.
     */
    @SerializedName("deviceName")
    @Expose
    var deviceName: String = "Android"

    @SerializedName("providerEmail")
    @Expose
    var providerEmail: String? = null

    @SerializedName("providerEmailNotification")
    @Expose
    var providerEmailNotification: String? = null

    /**
     * The JSON key is lower-case paymentcap, the same key PmpPromotionRequest uses for paymentCap.
     */
    @SerializedName("paymentcap")
    @Expose
    var paymentcap: String? = null

    @SerializedName("postPayDateProviderCap")
    @Expose
    var postPayDateProviderCap: String? = null

    @SerializedName("postPayDateConsumerCap")
    @Expose
    var postPayDateConsumerCap: String? = null

}
