/*
 * Binds a product display name and a brand name from JSON through Gson, and either one stays null
 * when its key is missing.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceProductBrandName {
    @SerializedName("product_display_name")
    @Expose
    var productDisplayName: String? = null
    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null
}
