/*
 * Receives the outcome of a patient-details lookup: the parsed body on success, or a
 * status-wrapping error response on failure.
 */
package com.welronor.synchronysdk.patientdetails.interfaces

import com.welronor.synchronysdk.patientdetails.response.PatientDetailsErrorResponse
import com.welronor.synchronysdk.patientdetails.response.PatientDetailsResponse

internal interface PatientDetailsCallback {
    fun onPatientDetailsSuccess(patientDetailsResponse: PatientDetailsResponse?)

    fun onPatientDetailsFailure(patientDetailsErrorResponse: PatientDetailsErrorResponse?)
}
