package com.welronor.synchronysdk.carecredit.knowledgecenter

/**
 * This interface provides methods to control the response from the network call in service class.
 */

interface CareCreditKnowledgeCenterCallback {

    /**
     * Only called for a successful HTTP status with a non-null body.
     */
    fun onKnowledgeCenterSuccess(response: CareCreditKnowledgeCenterResponse)

    fun onKnowledgeCenterFailure()
}
