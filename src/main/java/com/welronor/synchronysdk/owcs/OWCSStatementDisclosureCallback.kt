/*
 * Reports a statement disclosure outcome: a non-null error on failure, or a nullable response on
 * success.
 */
package com.welronor.synchronysdk.owcs

interface OWCSStatementDisclosureCallback {
    fun onOWCSStatementDisclosureFailure(response: OWCSErrorResponse)
    fun onOWCSStatementDisclosureSuccess(response: OWCSStatementDisclosureResponse?)
}
