package com.welronor.onering.alerts

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// Drops the "type" key from an object, or from every object inside an array.
fun JsonElement.removeTypeKey(): JsonElement {
    // Only top-level keys of each object are dropped. Example: [{"type":"a","x":1}, 5] becomes
    // [{"x":1}, 5]. Primitives and null are returned unchanged.
    return when (this) {
        is JsonArray -> {
            val updatedActionElements = this.map { actionElm ->
                if (actionElm is JsonObject) JsonObject(actionElm.filter { it.key != "type" }) else actionElm
            }
            JsonArray(updatedActionElements)
        }

        is JsonObject -> {
            val updatedDataKeys = this.filter { it.key != "type" }
            JsonObject(updatedDataKeys)
        }

        else -> this
    }
}
