/*
 * Holds an account's last four characters, read from JSON by Gson, as a nullable string.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountInfo {

    @SerializedName("accountLast4")
    @Expose
    var accountLast4: String? = null

}
