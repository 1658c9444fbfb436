/*
 * Holds an optional brand id and name; both are private, so outside code sees them only through
 * equals, hashCode, toString and copy.
 */
package com.welronor.onering.locator

data class Brands(
    private var brandId: Int? = null,
    private var brand: String? = null,
)
