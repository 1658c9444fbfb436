/*
 * Request body for the PLCC-or-dual-card lookup, sending the generated header and the isoBin value
 * under the iso_bin key.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
class PLCCDCRequest {

    @SerializedName("header")
    @Expose
    var header: Header? = null
    @SerializedName("iso_bin")
    @Expose
    var isoBin: String? = null

    /**
     * serializeNulls keeps an unset isoBin in the printed JSON as null, and the
     * GsonInstrumentation wrapper performs the actual toJson call.
     */
    fun prettyPrint(): String {
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return GsonInstrumentation.toJson(gson, this)
    }
}
