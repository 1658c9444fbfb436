/*
 * Error type joining a MySyncError message with ResponseError's optional code and body.
 */
package com.welronor.mysynchrony.domain

class ClientError(message: String? = null, override val code: String? = null, override val body: String? = null) :
    MySyncError(message), ResponseError
