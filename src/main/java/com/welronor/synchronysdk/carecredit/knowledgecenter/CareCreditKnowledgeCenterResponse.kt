/*
 * Holds the Gson-parsed knowledge-center reply; its single node stays null when the JSON lacks
 * "contentNode".
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter

import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.carecredit.knowledgecenter.objects.KnowledgeCenterNode

class CareCreditKnowledgeCenterResponse {

    @SerializedName("contentNode")
    var entireKnowledgeCenterMetadata:KnowledgeCenterNode? = null
}
