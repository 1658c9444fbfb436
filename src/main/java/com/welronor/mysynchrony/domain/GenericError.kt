/*
 * An error that carries only an optional message and passes no cause to MySyncError.
 */
package com.welronor.mysynchrony.domain

class GenericError(message: String? = null) : MySyncError(message, null)
