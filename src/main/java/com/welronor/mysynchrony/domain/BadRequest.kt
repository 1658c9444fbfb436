/*
 * Exception type for a rejected request, carrying an optional error code and response body.
 */
package com.welronor.mysynchrony.domain

class BadRequest(message: String? = null, override val code: String? = null, override val body: String? = null) : MySyncError(message), ResponseError
