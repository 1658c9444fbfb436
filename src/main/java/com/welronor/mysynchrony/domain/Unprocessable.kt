/*
 * Mirrors Unauthorized: message goes to MySyncError, optional code and body serve ResponseError.
 */
package com.welronor.mysynchrony.domain

class Unprocessable(
  message: String? = null,
  override val code: String? = null,
  override val body: String? = null
) : MySyncError(message),
    ResponseError
