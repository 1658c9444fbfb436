/*
 * Holds the add-bank request body, which Gson serializes with the snake_case key given on each
 * field, covering the account details, the routing number and the common header.
 */
package com.welronor.synchronysdk.addabank

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
class AddBankRequest {

    @Expose
    @SerializedName("username")
    var username: String? = null
    @Expose
    @SerializedName("nick_name")
    var nickName: String? = null
    @Expose
    @SerializedName("bank_account_type")
    var bankAccountType: String? = null
    @Expose
    @SerializedName("bank_account_number")
    var bankAccountNumber: String? = null
    @Expose
    @SerializedName("routing_number")
    var routingNumber: String? = null
    @Expose
    @SerializedName("header")
    var header: Header? = null

    fun prettyPrint(): String {
        // serializeNulls keeps unset fields in the output as null, so the pretty print shows every
        // key.
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        // Serialization goes through the New Relic Gson instrumentation wrapper.
        return GsonInstrumentation.toJson(gson, this)
    }

}
