/*
 * Maps a decoded response body to AccountRegistrationResponse, resolving status through
 * Status.fromCode.
 */
@file:JvmName("AccountRegistrationRequestHandlerKt")

package com.welronor.onering.accountservicing

internal fun AccountRegistrationResponseBody.toResponse() = AccountRegistrationResponse(code,message,Status.fromCode(status),enterpriseAccountId)
