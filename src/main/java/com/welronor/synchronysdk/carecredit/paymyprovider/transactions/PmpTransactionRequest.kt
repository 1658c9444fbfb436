/*
 * Holds the JSON body posted for a PMP transaction, with the Gson field names set by
 * @SerializedName and each field marked @Expose. Callers fill in the provider, patient, card
 * holder and promotion parts. They then hand the object to PmpTransactionService, which may fill
 * in referenceId before sending.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.transactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpCardHolderInfo
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpPatientInfo
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpPromotionInfo
import com.welronor.synchronysdk.carecredit.paymyprovider.objects.PmpProviderInfo

class PmpTransactionRequest {

    @SerializedName("providerInfo")
    @Expose
    var providerInfo : PmpProviderInfo? = null

    @SerializedName("patientInfo")
    @Expose
    var patientInfo : PmpPatientInfo? = null

    @SerializedName("cardHolderInfo")
    @Expose
    var cardHolderInfo : PmpCardHolderInfo? = null

    @SerializedName("promotionInfo")
    @Expose
    var promotionInfo : PmpPromotionInfo? = null

    /**
     * If this is left null or empty, PmpTransactionService replaces it with a random eight-digit
     * number before the post.
     */
    @SerializedName("referenceID")
    @Expose
    var referenceId : String? = null

    @SerializedName("flowType")
    @Expose
    var flowType : String = NATIVE_APP_FLOWTYPE

    companion object {
        const val ACCOUNT_TYPE_ALIAS = "ccAlias"
        const val NATIVE_APP_FLOWTYPE = "NAP"
        const val DEVICE_TYPE = "Android"
    }
}
