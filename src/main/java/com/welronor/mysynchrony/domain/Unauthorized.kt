/*
 * Passes message to MySyncError; optional code and body implement ResponseError.
 */
package com.welronor.mysynchrony.domain

class Unauthorized(
  message: String? = null,
  override val code: String? = null,
  override val body: String? = null
) : MySyncError(message),
    ResponseError
