/*
 * Reply body of the OTP softener call; the service only checks that it is non-null.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPSoftenerResponse {
	@SerializedName("status")
	@Expose
	var status: String? = null
}
