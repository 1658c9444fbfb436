/*
 * Gson-mapped body of a patient-details reply; absent keys keep their empty defaults, because the
 * no-argument constructor runs.
 */
package com.welronor.synchronysdk.patientdetails.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class PatientDetailsResponse : BaseSyfResponse() {
    @Expose
    @SerializedName("patientRecords") var patientRecords: List<PatientRecord> = emptyList()
    /**
     * Only the value "000" counts as success in PatientDetailsService; any other value, including
     * "", is treated as an error.
     */
    @Expose
    @SerializedName("responseCode") var responseCode: String = ""
    @Expose
    @SerializedName("applyStatusFlag") var applyStatusFlag: String = ""
    @Expose
    @SerializedName("buyStatusFlag") var buyStatusFlag: String = ""
    @Expose
    @SerializedName("expiredStatus") var expiredStatus: String = ""
}
