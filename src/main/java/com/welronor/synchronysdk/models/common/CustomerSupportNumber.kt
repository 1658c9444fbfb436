package com.welronor.synchronysdk.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One customer-support phone line: what it is for and its number.
 */
class CustomerSupportNumber {
    @SerializedName("type") @Expose var type: String? = null
    @SerializedName("number") @Expose var number: String? = null
}
