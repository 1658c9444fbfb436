/*
 * Models a named content block whose contents list holds OWCSPageContent entries, each possibly
 * null, alongside an optional attributes object.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSContentBlock() {
    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("contents")
    @Expose
    var contents: ArrayList<OWCSPageContent?>? = null

}
