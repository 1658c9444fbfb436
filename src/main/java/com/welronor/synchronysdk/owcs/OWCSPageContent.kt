/*
 * Gson model for a content entry, holding a name and its attributes, both nullable.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPageContent() {
    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
