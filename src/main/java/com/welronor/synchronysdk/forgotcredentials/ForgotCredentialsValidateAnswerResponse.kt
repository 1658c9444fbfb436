/*
 * Gson model for the forgot-credentials answer-validation reply, adding security_question and
 * username to the base status, each null when the JSON omits it.
 */
package com.welronor.synchronysdk.forgotcredentials

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.SecurityQuestion

class ForgotCredentialsValidateAnswerResponse : BaseSyfResponse() {

    @Expose
    @SerializedName("security_question")
    var securityQuestion: SecurityQuestion? = null

    @Expose
    @SerializedName("username")
    var username: String? = null
}
