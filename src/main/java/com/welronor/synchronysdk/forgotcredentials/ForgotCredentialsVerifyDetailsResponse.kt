/*
 * Gson model for the forgot-credentials verify-details reply. Besides the base status it carries
 * eas_trans_id, session_id, a security question and a list of phone numbers, each left null when
 * the JSON omits it.
 */
package com.welronor.synchronysdk.forgotcredentials

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.PhoneNumber
import com.welronor.synchronysdk.models.common.SecurityQuestion
import java.util.ArrayList

class ForgotCredentialsVerifyDetailsResponse : BaseSyfResponse() {

    @Expose
    @SerializedName("eas_trans_id")
    var easTransId: String? = null

    @Expose
    @SerializedName("security_question")
    var securityQuestion: SecurityQuestion? = null

    @Expose
    @SerializedName("session_id")
    var sessionId: String? = null

    @Expose
    @SerializedName("phone_numbers")
    var phoneNumbers: ArrayList<PhoneNumber>? = null
}
