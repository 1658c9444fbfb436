/*
 * Certificate filter options, each with a wire string equal to its name.
 */
package com.welronor.onering.accountservicing

enum class CertificateRequestType(val value: String) {
    ACTIVE("ACTIVE"),
    ALL("ALL"),
    USED("USED"),
    EXPIRED("EXPIRED")
}
