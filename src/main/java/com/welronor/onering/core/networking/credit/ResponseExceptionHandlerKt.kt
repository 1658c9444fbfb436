package com.welronor.onering.core.networking.credit

/**
 * Takes the body text quoted after `Text: "`, e.g. `... Text: "Bad id"` gives `Bad id`. It stops
 * at the first quote inside the body. With no marker it scans the whole message, and a null
 * message gives null.
 */
fun Exception.extractErrorText(): String? =
    message
        ?.substringAfter("Text: \"")
        ?.substringBefore("\"")
