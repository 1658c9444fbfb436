/*
 * Records one field whose value changed between two states.
 */
package com.welronor.mysynchrony.utils

class StateDiff {
    data class Difference(
        var fieldName: String,
        var oldValue: Any?,
        var newValue: Any?
    ) {
        /**
         * Starts on a new line and puts the tab-indented old -> new values under the bracketed
         * field name.
         */
        override fun toString(): String = "\n[$fieldName]: \n\t$oldValue -> $newValue"
    }

    companion object
}
