/*
 * A domain error for a missing resource, carrying the response's code and body.
 */
package com.welronor.mysynchrony.domain

class NotFound(
    message: String? = null,
    override val code: String? = null,
    override val body: String? = null
) : MySyncError(message, null), ResponseError
