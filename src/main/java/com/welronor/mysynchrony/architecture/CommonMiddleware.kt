package com.welronor.mysynchrony.architecture

import com.welronor.synchronysdk.architecture.helpers.isNotNull

// Primitive values and strings are shown as they are; any other object only by its class name.
fun describeValue(property: Any?): String {
    // A null property skips this block and prints as "null" through the outer toString().
    return property?.run {
        val valueText = when {
            this::class.javaPrimitiveType.isNotNull() -> toString()
            property is String -> property
            else -> this::class.simpleName
        }
        // simpleName is null for anonymous and local classes, so those fall back to toString().
        return valueText ?: this.toString()
    } ?: property.toString()
}
