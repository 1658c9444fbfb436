/*
 * Maps content kinds to their type strings; only CONTENTBLOCK's string is camelCase.
 */
package com.welronor.synchronysdk.owcs

enum class OWCSContentType(val type: String) {
    SECTION("section"),
    CONTENTBLOCK("contentBlock"),
    TEXT("text"),
    IMAGE("image"),
    LINK("link"),
    FAQ("faq"),
    OTHER("other")
}
