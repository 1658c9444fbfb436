/*
 * Request body for the patient-details lookup, serialized by Gson under the keys shown;
 * PatientDetailsService always sets applicationType to "Consumer".
 */
package com.welronor.synchronysdk.patientdetails.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PatientDetailsRequest(
        @Expose
        @SerializedName("firstName") val firstName: String,
        @Expose
        @SerializedName("lastName") val lastName: String,
        @Expose
        @SerializedName("zipcode") val zipcode: String,
        @Expose
        @SerializedName("merchantNumber") val merchantNumber: String,
        @Expose
        @SerializedName("applicationType") val applicationType: String
)
