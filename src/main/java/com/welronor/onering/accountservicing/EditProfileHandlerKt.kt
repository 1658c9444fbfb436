/*
 * Turns the service's profile response body into the public EditProfileResponse. Income, email and
 * the three phone fields are copied unchanged. The nested address is rebuilt only when present.
 * JvmName sets the Java class name for these top-level functions.
 */
@file:JvmName("EditProfileHandlerKt")

package com.welronor.onering.accountservicing

fun EditProfileResponseBody.toEditProfileResponse(): EditProfileResponse = EditProfileResponse(
    addressGroup = this.addressGroup?.let { addressGroup ->
        EditProfileResponse.AddressGroup(
            addressLine1 = addressGroup.addressLine1,
            addressLine2 = addressGroup.addressLine2,
            city = addressGroup.city,
            state = addressGroup.state,
            zipCode = addressGroup.zipCode,
        )
    },
    annualNetIncome = this.annualNetIncome,
    email = this.email,
    businessPhone = this.businessPhone,
    homePhone = this.homePhone,
    mobilePhone = this.mobilePhone,
)
