/*
 * Identifies the product behind an account, giving its line of business, portfolio, product and
 * display name as read from JSON by Gson.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.LineOfBusiness

class Product {

    /**
     * LineOfBusiness comes from the shared common models package, not from this one.
     */
    @SerializedName("lineOfBusiness")
    @Expose
    var lineOfBusiness: LineOfBusiness? = null

    @SerializedName("portfolio")
    @Expose
    var portfolio: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("productDisplayName")
    @Expose
    var productDisplayName: String? = null

}
