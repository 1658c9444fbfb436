/*
 * A plain Exception subclass whose message is null when none is given.
 */
package com.welronor.onering.core

class UnexpectedError(message: String? = null) : Exception(message)
