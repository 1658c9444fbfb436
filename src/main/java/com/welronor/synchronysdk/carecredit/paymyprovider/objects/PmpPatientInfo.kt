/*
 * Gson model of patient and invoice details, each a nullable String mapped to its JSON key by
 * @SerializedName; amount and procedureDate stay plain text, so no number or date format is
 * checked here.
 */
package com.welronor.synchronysdk.carecredit.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPatientInfo() {
    @SerializedName("invoiceReference")
    @Expose
    var invoiceReference: String? = null

    @SerializedName("procedureDate")
    @Expose
    var procedureDate: String? = null

    @SerializedName("amount")
    @Expose
    var amount: String? = null

    @SerializedName("firstName")
    @Expose
    var firstName: String? = null

    @SerializedName("middleName")
    @Expose
    var middleName: String? = null

    @SerializedName("lastName")
    @Expose
    var lastName: String? = null

}
