/*
 * Declares two account-service calls whose results arrive asynchronously through the passed
 * callback instead of a return value.
 */
package com.welronor.synchronysdk.accountservice

import com.welronor.synchronysdk.accountservice.contactus.ContactUsCallback
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback

interface AccountServiceMethods {
    fun plccOrDualCard(callback: PLCCDCCallback, isoBin: String)
    fun contactUs(callback: ContactUsCallback, userFlow: String)
}
