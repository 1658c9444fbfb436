/*
 * Extends BaseSyfResponse with dynamic URLs under cc_urls and a string list from
 * airship_whitelist_urls, each null when absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSDynamicUrlResponse : BaseSyfResponse() {

    @SerializedName("cc_urls")
    @Expose
    var ccUrls: DynamicUrls? = null

    @SerializedName("airship_whitelist_urls")
    @Expose
    var airshipWhitelistUrls: ArrayList<String>? = null
}
