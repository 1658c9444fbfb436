/*
 * Error with optional message, code and body; it passes no cause to MySyncError.
 */
package com.welronor.mysynchrony.domain

class ServerError(
    message: String? = null,
    override val code: String? = null,
    override val body: String? = null
) : MySyncError(message, null), ResponseError
