/*
 * Models a serialized response whose JSON key cms_digital_dc_card_help holds a nested object with
 * title, content and action-btn-text strings. These map to the popup fields of
 * DigitalCardHelpText. Every field has a null default, so a missing key decodes to null. Both
 * classes compare, hash and print by their fields, and the outer equality relies on the nested
 * class's equals.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DigitalCardHelpTextResponse(
    @SerialName("cms_digital_dc_card_help")
    private var digitalCardHelpText: DigitalCardHelpText? = null

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DigitalCardHelpTextResponse) return false

        if (digitalCardHelpText != other.digitalCardHelpText) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing help text hashes to 0.
        return digitalCardHelpText?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DigitalCardHelpTextResponse" +
                "(digitalCardHelpText=$digitalCardHelpText)"
    }

    @Serializable
    class DigitalCardHelpText(
        @SerialName("title") private var popupTitle: String? = null,
        @SerialName("content") private var popupBody: String? = null,
        @SerialName("action-btn-text") private var popupButton: String? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DigitalCardHelpText) return false

            if (popupTitle != other.popupTitle) return false
            if (popupBody != other.popupBody) return false
            if (popupButton != other.popupButton) return false

            return true
        }

        override fun hashCode(): Int {
            // Same 31-multiplier folding as elsewhere, with a null field counting as 0.
            var result = popupTitle?.hashCode() ?: 0
            result = 31 * result + (popupBody?.hashCode() ?: 0)
            result = 31 * result + (popupButton?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DigitalCardHelpText" +
                    "(popupTitle=$popupTitle" +
                    ", popupBody=$popupBody" +
                    ", popupButton=$popupButton)"
        }
    }
}
