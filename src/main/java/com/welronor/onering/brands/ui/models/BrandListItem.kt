/*
 * Immutable value holder pairing a client id, a support flag, a name and two URL strings.
 */
package com.welronor.onering.brands.ui.models

data class BrandListItem (
    val clientId : String,
    val supported : Boolean,
    val name: String,
    val logoUrl : String,
    val callbackUrl : String
)
