/*
 * Receives the outcome of a credit line increase request and turns it into events sent through
 * next. A successful response with response code "0" becomes a decision event built from the state
 * captured at construction. A failure forwards its status instead.
 */
package com.welronor.mysynchrony.creditlimitincrease.request

import com.welronor.mysynchrony.utils.Session
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseCallback
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseErrorResponse
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseResponse

class CreditLineIncreaseCallbackImp(private val next: (Event) -> Event,
                                    private val session: Session,
                                    private val state: CliRequestState) : CreditLineIncreaseCallback {

    override fun onCliResponse(response: CreditLineIncreaseResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: CLI Success")
        // A null response throws here. A null status or any code other than "0" dispatches no
        // event at all.
        response!!.status?.let {
            if (it.responseCode == "0") {
                // Both values are force-unwrapped below, so a "0" response lacking either one
                // throws instead of producing an event.
                val newCreditLimit = response.creditIncreaseAmount
                val decisionFlag = response.decisionFlag

                // Turns the successful result into the next event based on the current state
                next(
                    toDecisionEvent(
                        state,
                        CliRequestEvent.CliRequestSuccess(decisionFlag!!, newCreditLimit!!)
                    )
                )
            }
        }
    }

    override fun onCliFailure(cliErrorResponse: CreditLineIncreaseErrorResponse?) {
        AnalyticLogger.leaveBreadcrumb("V: CLI Failure")
        // The forwarded status is null when the error response itself is null.
        next(
            CliRequestEvent.CliRequestFailure(cliErrorResponse?.status))
    }
}
