package com.welronor.onering.auth

/**
 * Information required to login as a credit customer.
 */
data class Login(
    /**
     * The customer's password.
     */
    val password: String,
    /**
     * The customer's username.
     */
    val username: String
)
