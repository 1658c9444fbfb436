package com.welronor.synchronysdk.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A masked phone number on file, with its kind (mobile, home...).
 */
class PhoneNumber {
    @SerializedName("phoneNumber") @Expose var phoneNumber: String? = null
    @SerializedName("type") @Expose var type: String? = null
}
