/*
 * Response wrapper whose nested cms_digital_dc_card_help object becomes a DigitalCardHelpText,
 * alongside whatever BaseSyfResponse maps.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class DigitalCardHelpTextResponse : BaseSyfResponse() {
    @Expose
    @SerializedName("cms_digital_dc_card_help")
    var digitalCardHelpText: DigitalCardHelpText? = null
}
