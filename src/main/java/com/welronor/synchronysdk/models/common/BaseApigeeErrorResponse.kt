/*
 * Models an Apigee-style error body whose exposed fields, including lists of ApigeeErrors and
 * ApigeeBusinessErrors, are filled by Gson. prettyPrint turns the object back into indented JSON.
 */
package com.welronor.synchronysdk.models.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class BaseApigeeErrorResponse: Parcelable {

    @Expose
    var code: String? = null
        private set
    /**
     * Here "transient" is only a property name, not a modifier, so Gson reads and writes it under
     * the JSON key "transient" like any other field.
     */
    @Expose
    var transient: String? = null
        private set
    @Expose
    var debugInfo: String? = null
        private set
    @Expose
    var message: String? = null
        private set
    @Expose
    var remediationInfo: String? = null
        private set
    @Expose
    var errors: List<ApigeeErrors>? = null
        private set
    @Expose
    var businessErrors: List<ApigeeBusinessErrors>? = null
        private set
    @Expose
    var documentationUrl: String? = null
        private set
    @Expose
    var trackingId: String? = null
        private set

    var status: Status = Status()

    override fun describeContents(): Int {
        return 0
    }

    constructor()

    constructor(`in`: Parcel) : this()

    /**
     * The builder never calls excludeFieldsWithoutExposeAnnotation, so status is printed along
     * with the exposed fields. serializeNulls writes every unset field as JSON null instead of
     * leaving it out.
     */
    open fun prettyPrint(): String? {
        val builder = GsonBuilder()
        builder.serializeNulls()
        builder.setPrettyPrinting()
        return builder.create().toJson(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object CREATOR : Parcelable.Creator<BaseApigeeErrorResponse> {
        override fun createFromParcel(parcel: Parcel): BaseApigeeErrorResponse {
            return BaseApigeeErrorResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseApigeeErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
