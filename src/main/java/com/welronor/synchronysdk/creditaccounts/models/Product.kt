/*
 * Gson model for an account's product section. Account.convert reads only productDisplayName,
 * which becomes ccProgramName, and each field stays null when its key is absent.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.LineOfBusiness

class Product {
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
