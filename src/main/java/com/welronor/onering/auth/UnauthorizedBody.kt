package com.welronor.onering.auth

import kotlinx.serialization.Serializable

/**
 * Body of unauthorized responses, carrying the business error codes.
 */
@Serializable
public data class UnauthorizedBody(
    val businessErrors: List<BusinessError> = emptyList(),
) {
    /**
     * Code is nullable, so an entry with a null code still decodes.
     */
    @Serializable
    public data class BusinessError(val code: String?)
}
