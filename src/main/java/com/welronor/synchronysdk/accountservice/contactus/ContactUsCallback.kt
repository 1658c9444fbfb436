/*
 * Receives the contact-us outcome; both methods take nullable payloads, so implementers must
 * null-check.
 */
package com.welronor.synchronysdk.accountservice.contactus

interface ContactUsCallback {
    fun onContactUsSuccess(contactUsResponse : ContactUsResponse?)
    fun onContactUsFailure(contactUsErrorResponse : ContactUsErrorResponse?)
}
