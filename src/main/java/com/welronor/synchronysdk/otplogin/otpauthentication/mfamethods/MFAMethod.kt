/*
 * Result of an MFA lookup: the first method and every returned phone number.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods

class MFAMethod {
    var otpMethod: String? = null
    var phoneNumbers: ArrayList<String> = ArrayList()
}
