package com.welronor.onering.core.networking.credit

/**
 * Takes the body text quoted after `Text: "`, e.g. `... Text: "Bad id"` gives `Bad id`, up to the
 * closing quote, so quotes inside a JSON body are kept. With no marker it scans the whole
 * message, and a null message gives null.
 */
fun Exception.extractErrorText(): String? =
    message
        ?.substringAfter("Text: \"")
        ?.substringBeforeLast("\"")
