/*
 * Describes one alert with its enrollment and changeable flags, plus an optional attribute whose
 * value may be null.
 */
package com.welronor.onering.core.domain

data class Alert(
    val id: String,
    val changeable: Boolean,
    val enrolled: Boolean,
    val attribute: Attribute?,
) {
    data class Attribute(
        val changeable: Boolean,
        val name: String,
        val value: String?,
    )
}
