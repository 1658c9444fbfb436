/*
 * Lists payment instrument kinds. fromName matches the exact, case-sensitive constant name and
 * maps any unmatched name to ERROR, not UNKNOWN.
 */
package com.welronor.onering.accountservicing

enum class PaymentInstrumentType(name: String) {
    VIRTUAL_PAN("VIRTUAL_PAN"),
    PHYSICAL_CARD("PHYSICAL_CARD"),
    CREDENTIAL_ON_FILE("CREDENTIAL_ON_FILE"),

    UNKNOWN("UNKNOWN"),
    ERROR("ERROR")
    ;

    companion object {
        fun fromName(name: String): PaymentInstrumentType {
            return values().firstOrNull { it.name == name } ?: ERROR
        }
    }
}
