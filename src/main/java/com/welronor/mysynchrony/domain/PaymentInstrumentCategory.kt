/*
 * Names payment instrument kinds, with UNKNOWN and ERROR beside the three card kinds.
 */
package com.welronor.mysynchrony.domain

enum class PaymentInstrumentCategory {
    VIRTUAL_PAN,
    PHYSICAL_CARD,
    CREDENTIAL_ON_FILE,
    UNKNOWN,
    ERROR,
}
