/*
 * Serializable edit-profile response in which every field is an optional Boolean, with the address
 * fields nested in AddressGroup.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the payload decodes to null.
 */
@Serializable
data class EditProfileResponseBody(
    val addressGroup: AddressGroup? = null,
    val annualNetIncome: Boolean? = null,
    val email: Boolean? = null,
    val businessPhone: Boolean? = null,
    val homePhone: Boolean? = null,
    val mobilePhone: Boolean? = null,
) {
    @Serializable
    data class AddressGroup(
        val addressLine1: Boolean? = null,
        val addressLine2: Boolean? = null,
        val city: Boolean? = null,
        val state: Boolean? = null,
        val zipCode: Boolean? = null,
    )
}
