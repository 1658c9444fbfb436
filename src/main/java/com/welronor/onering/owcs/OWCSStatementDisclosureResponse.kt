/*
 * Models a disclosures response for kotlinx.serialization: the outer object holds two optional
 * sections, enrollment disclosures and digital-statement texts, each made of optional strings with
 * snake_case JSON keys.
 */
package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OWCSStatementDisclosureResponse(
    @SerialName("statements_enrollment") var enrollmentDisclosures: StatementEnrollmentDisclosures? = null,
    @SerialName("digital_statements") var digitalStatementsContent: DigitalStatementsContent? = null
) {

    /**
     * Because every property defaults to null, a key missing from the JSON decodes to null instead
     * of failing.
     */
    @Serializable
    data class StatementEnrollmentDisclosures(
        @SerialName("paper_enroll_disclosure") var paperEnrollmentDisclosure: String? = null,
        @SerialName("estatements_enroll_disclosure") var eStatementsEnrollmentDisclosure: String? = null,
    )

    @Serializable
    data class DigitalStatementsContent(
        @SerialName("paper_statements_disclosure_1") var noStatementsBody: String? = null,
        @SerialName("paper_statements_disclosure_2") var enrolleStatementsHeader: String? = null,
        @SerialName("paper_statements_disclosure_3") var enrolleStatementsBody: String? = null,
    )

}
