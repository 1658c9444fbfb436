/*
 * Wraps a Status so that failures reach callbacks as a BaseSyfResponse subtype.
 */
package com.welronor.synchronysdk.patientdetails.response

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class PatientDetailsErrorResponse(status: Status) : BaseSyfResponse(status)
