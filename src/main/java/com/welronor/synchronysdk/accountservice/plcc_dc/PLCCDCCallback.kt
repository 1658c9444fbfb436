/*
 * Receives the PLCC-or-dual-card lookup result; both payloads are nullable.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

interface PLCCDCCallback {
    fun onPLCCDCSuccess(plccdcResponse : PLCCDCResponse?)
    fun onPLCCDCFailure(errorResponse : PLCCDCErrorResponse?)
}
