/*
 * Holds the optional attributes of a content element decoded with kotlinx.serialization, mapping
 * lower-case JSON keys onto camel-case properties through SerialName, plus a nested analytics
 * record. Every property defaults to null, so a key missing from the input decodes as null rather
 * than failing. equals, hashCode and toString are written by hand to give value semantics over all
 * eleven properties, and the nested class does the same over its six, so two instances are equal
 * exactly when every field matches, analytics included.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only displayText is public; the other properties are private, so outside code can see them only
 * through toString or the serialized form.
 */
@Serializable
@Suppress("PropertyName")
class OWCSAttributes(
    private val title: String? = null,
    @SerialName("displaytext") val displayText: String? = null,

    private val type: String? = null,
    private val url: String? = null,
    private val imageUrl: String? = null,
    @SerialName("videoid") private val videoId: String? = null,
    @SerialName("iosweblink") private val iosWeblink: String? = null,
    @SerialName("androidweblink") private val androidWeblink: String? = null,

    private val question: String? = null,
    private val answer: String? = null,

    private val analytics: OWCSAnalytics? = null
) {

    /**
     * Checks properties in declaration order and returns false at the first difference; two nulls
     * count as equal under Kotlin's == on nullable types.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OWCSAttributes) return false

        if (title != other.title) return false
        if (displayText != other.displayText) return false

        if (type != other.type) return false
        if (url != other.url) return false
        if (imageUrl != other.imageUrl) return false
        if (videoId != other.videoId) return false
        if (iosWeblink != other.iosWeblink) return false
        if (androidWeblink != other.androidWeblink) return false

        if (question != other.question) return false
        if (answer != other.answer) return false

        // Delegates to OWCSAnalytics.equals, so nested analytics compare by value rather than by
        // reference.
        if (analytics != other.analytics) return false

        return true
    }

    /**
     * Must stay consistent with equals, so any property added to or removed from one must be
     * changed in the other too.
     */
    override fun hashCode(): Int {
        // A null property contributes 0; with only title set, the result is title.hashCode()
        // multiplied by 31 ten more times, wrapping silently on Int overflow.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (displayText?.hashCode() ?: 0)

        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (videoId?.hashCode() ?: 0)
        result = 31 * result + (iosWeblink?.hashCode() ?: 0)
        result = 31 * result + (androidWeblink?.hashCode() ?: 0)

        result = 31 * result + (question?.hashCode() ?: 0)
        result = 31 * result + (answer?.hashCode() ?: 0)

        result = 31 * result + (analytics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints null for absent fields and renders analytics through its own toString.
        return "OWCSAttributes(title=$title, displayText=$displayText, type=$type, " +
                "url=$url, imageUrl=$imageUrl, videoId=$videoId, iosWeblink=$iosWeblink, " +
                "androidWeblink=$androidWeblink, question=$question, answer=$answer, analytics=$analytics)"
    }

    /**
     * Uses the same field-by-field equality and hashing scheme as the outer class, so the outer
     * equals and hashCode depend on it.
     */
    @Serializable
    @Suppress("PropertyName")
    class OWCSAnalytics (
        // Serialized keys are all lower case
        @SerialName("elementtitle") private val elementTitle: String? = null,
        @SerialName("elementtype") private val elementType: String? = null,
        @SerialName("pagefunction") private val pageFunction: String? = null,
        @SerialName("pagekind") private val pageKind: String? = null,
        @SerialName("pagename") private val pageName: String? = null,
        @SerialName("pagesubfunction") private val pageSubfunction: String? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OWCSAnalytics) return false

            if (elementTitle != other.elementTitle) return false
            if (elementType != other.elementType) return false
            if (pageFunction != other.pageFunction) return false
            if (pageKind != other.pageKind) return false
            if (pageName != other.pageName) return false
            if (pageSubfunction != other.pageSubfunction) return false

            return true
        }

        /**
         * With all six properties null every step adds 0, so the hash is 0.
         */
        override fun hashCode(): Int {
            var result = elementTitle?.hashCode() ?: 0
            result = 31 * result + (elementType?.hashCode() ?: 0)
            result = 31 * result + (pageFunction?.hashCode() ?: 0)
            result = 31 * result + (pageKind?.hashCode() ?: 0)
            result = 31 * result + (pageName?.hashCode() ?: 0)
            result = 31 * result + (pageSubfunction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OWCSAnalytics(elementTitle=$elementTitle, elementType=$elementType, " +
                    "pageFunction=$pageFunction, pageKind=$pageKind, pageName=$pageName, " +
                    "pageSubfunction=$pageSubfunction)"
        }
    }

}
