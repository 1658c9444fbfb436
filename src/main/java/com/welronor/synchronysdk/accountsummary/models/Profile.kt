/*
 * Carries a first name that Gson reads from a key containing a literal dot, not from a nested
 * object.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Profile {

    @SerializedName("cipher.firstName")
    @Expose
    var firstName: String? = null

}
