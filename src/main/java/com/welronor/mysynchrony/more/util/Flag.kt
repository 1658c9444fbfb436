/*
 * Models the flags on the flag screen: Standard holds an on/off state and an optional hard-coded
 * value, and Dynamic holds a list of values.
 */
package com.welronor.mysynchrony.more.util

sealed class Flag {
    abstract val name: String

    data class Standard(
        override val name: String,
        val apptimizeKey: String?,
        val hardCodedValue: String?,
        val isEnabled: Boolean,
    ) : Flag()

    data class Dynamic(
        override val name: String,
        val apptimizeKey: String?,
        val values: List<String>,
    ) : Flag()
}
