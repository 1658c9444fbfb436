/*
 * Declares the callback-based contract for requesting the knowledge center content.
 */
package com.welronor.synchronysdk.carecredit.knowledgecenter

internal interface CareCreditKnowledgeCenterMethods {

    fun getKnowledgeCenter(callback:CareCreditKnowledgeCenterCallback)
}
