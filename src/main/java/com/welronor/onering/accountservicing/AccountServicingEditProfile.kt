/*
 * Suspend entry point passing profile edits unchanged to EditProfileHandler.updateProfile and
 * returning its response.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.CreditAuthClient

public suspend fun editProfile(client: CreditAuthClient, request: EditProfileRequest): EditProfileResponse =
    EditProfileHandler.updateProfile(client, request)
