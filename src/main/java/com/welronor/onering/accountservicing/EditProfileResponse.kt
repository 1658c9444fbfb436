/*
 * Data types for a profile-edit response: one nullable Boolean per profile field, with the five
 * address fields grouped in AddressGroup.
 */
package com.welronor.onering.accountservicing

data class EditProfileResponse(
    val addressGroup: AddressGroup?,
    val annualNetIncome: Boolean?,
    val email: Boolean?,
    val businessPhone: Boolean?,
    val homePhone: Boolean?,
    val mobilePhone: Boolean?,
) {

    data class AddressGroup(
        val addressLine1: Boolean?,
        val addressLine2: Boolean?,
        val city: Boolean?,
        val state: Boolean?,
        val zipCode: Boolean?,
    )

}
