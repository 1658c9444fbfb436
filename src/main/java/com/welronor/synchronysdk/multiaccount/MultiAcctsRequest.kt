/*
 * Request body for the accounts list; header is lateinit, so reading it from Kotlin before it is
 * assigned throws UninitializedPropertyAccessException.
 */
package com.welronor.synchronysdk.multiaccount

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * Asks for all accounts of the user.
 */
class MultiAcctsRequest {
    @SerializedName("header") @Expose lateinit var header: Header
    @SerializedName("username") @Expose var username: String? = null
}
