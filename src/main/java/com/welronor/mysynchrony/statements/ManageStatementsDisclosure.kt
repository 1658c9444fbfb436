/*
 * Holds the text pieces of a statements disclosure as strings, each defaulting to empty so any
 * subset can be supplied.
 */
package com.welronor.mysynchrony.statements

data class ManageStatementsDisclosure(
    val headerContent: String = "",
    val enrollmentLanguage: String = "",
    val enrollmentAgreement: String = "",
    val eConsentLink: String = "",
    val paperAndPaperlessDisclosure: String = "",
    val paperOrPaperlessDisclosure: String = "",
    val paperFeeDisclosureShort: String = "",
    val readFullDisclosure: String = "",
)
