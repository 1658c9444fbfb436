/*
 * Request body for both contact-us endpoints; Gson writes the generated header and the username
 * under the "header" and "username" JSON keys, and prettyPrint renders the body as text.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
class ContactUsRequest {

    @SerializedName("header")
    @Expose
    var header: Header? = null
    @SerializedName("username")
    @Expose
    var userName: String? = null

    /**
     * serializeNulls keeps unset fields in the output as null instead of dropping them, and the
     * GsonInstrumentation wrapper performs the toJson call.
     */
    fun prettyPrint(): String {
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return GsonInstrumentation.toJson(gson, this)
    }
}
