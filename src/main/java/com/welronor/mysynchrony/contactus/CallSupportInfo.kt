/*
 * Holds one phone number string as an immutable data class with value-based equality and copy.
 */
package com.welronor.mysynchrony.contactus

data class CallSupportInfo(
        val contactNumber: String
)
