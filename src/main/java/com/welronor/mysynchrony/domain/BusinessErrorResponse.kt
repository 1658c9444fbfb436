/*
 * Serializable pair of an error code and its message, both required.
 */
package com.welronor.mysynchrony.domain

import kotlinx.serialization.Serializable

@Serializable
data class BusinessErrorResponse(val code: String, val message: String)
