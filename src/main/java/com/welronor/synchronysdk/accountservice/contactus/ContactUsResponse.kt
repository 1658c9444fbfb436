/*
 * Contact-us success payload: the common status fields from BaseSyfResponse plus the list read
 * from the customer_support_numbers key, which stays null when the key is absent.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.CustomerSupportNumber

class ContactUsResponse : BaseSyfResponse() {
    @SerializedName("customer_support_numbers")
    @Expose
        var customerSupportNumbers : List<CustomerSupportNumber>? = null

}
