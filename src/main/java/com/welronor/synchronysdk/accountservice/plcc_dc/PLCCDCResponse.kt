/*
 * PLCC-or-dual-card success payload: the common status fields from BaseSyfResponse plus the
 * account_type string, which the service hands back to the caller on success.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.BaseSyfResponse

@Instrumented
class PLCCDCResponse : BaseSyfResponse() {

    @Expose
    @SerializedName("account_type")
    var accountType: String? = null


    /**
     * Overrides the base prettyPrint. Gson also serializes superclass fields, so the output holds
     * accountType and the inherited status, with null values written out.
     */
    override fun prettyPrint(): String {
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return GsonInstrumentation.toJson(gson, this)
    }
}
