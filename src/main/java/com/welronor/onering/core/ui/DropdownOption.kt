/*
 * Generic holder pairing a displayed title and optional description with a typed value.
 */
package com.welronor.onering.core.ui

data class DropdownOption<T>(
    var description: String?,
    var title: String,
    var value: T
)
