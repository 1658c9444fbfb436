package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model class to hold the retrieve statement disclosure
 * response from server.
 */
class OWCSStatementDisclosureResponse {

    /**
     * Object used to get the Digital Statement Content
     */
    @SerializedName("digital_statements")
    @Expose
    var digitalStatementsContent: DigitalStatementsContent? = null

    /**
     * Statements enrollment disclosure content
     */

    @SerializedName("statements_enrollment")
    @Expose
    var enrollmentDisclosures: StatementEnrollmentDisclosures? = null
}
