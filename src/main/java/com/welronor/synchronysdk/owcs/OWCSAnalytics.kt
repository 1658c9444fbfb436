/*
 * Holds analytics tags attached to OWCSAttributes; Gson maps all-lowercase JSON keys such as
 * pagename and elementtype onto camelCase properties, leaving absent ones null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSAnalytics {
    @SerializedName("elementtitle")
    @Expose
    var elementTitle: String? = null

    @SerializedName("elementtype")
    @Expose
    var elementType: String? = null

    @SerializedName("pagefunction")
    @Expose
    var pageFunction: String? = null

    @SerializedName("pagekind")
    @Expose
    var pageKind: String? = null

    @SerializedName("pagename")
    @Expose
    var pageName: String? = null

    @SerializedName("pagesubfunction")
    @Expose
    var pageSubfunction: String? = null
}
