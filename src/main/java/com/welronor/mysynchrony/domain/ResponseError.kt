/*
 * Lets error types expose an optional code and body from a response.
 */
package com.welronor.mysynchrony.domain

interface ResponseError {
    val code: String?
    val body: String?
}
