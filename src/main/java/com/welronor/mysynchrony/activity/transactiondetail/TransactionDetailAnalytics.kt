/*
 * Builds and sends the analytics events for the transaction detail screens. Each function starts
 * from a freshly built base event, either the enhanced-details one or the account-summary activity
 * one, and adds its own attributes with apply. The composable functions report the result through
 * TrackPageViewEvent as page views. The AnalyticsHelper extensions send theirs through trackEvent
 * as clicks. getTransactionTypeLabel turns a transaction's type, and for payments its status, into
 * a localized string that becomes the page_subfunction of the plain details page view.
 */
package com.welronor.mysynchrony.activity.transactiondetail

import android.content.Context
import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.domain.Transaction
import com.welronor.mysynchrony.ui.TrackPageViewEvent

object TransactionDetailAnalytics {

    @Composable
    fun TransactionEnhancedDetailsPageView(isPaymentPage: Boolean) {
        // Payment pages use an event built here with payment page values, while every other page
        // reuses the enhanced-details base unchanged.
        val pageViewEvent = if (isPaymentPage) {
            AnalyticsEvent(
                "page_kind" to "payments",
                "page_function" to "schedulepayment",
                "page_name" to "payment-details",
            )
        } else {
            createEnhancedDetailsEvent()
        }
        TrackPageViewEvent(
            pageViewEvent,
        )
    }

    @Composable
    fun TransactionDetailsPageView(context: Context, transaction: Transaction) {
        // apply adds to the event that createAccountSummaryEvent has just built, so the attribute
        // never carries over to other events.
        val pageViewEvent = createAccountSummaryEvent().apply {
            addAttributes("page_subfunction" to getTransactionTypeLabel(context, transaction))
        }
        TrackPageViewEvent(
            pageViewEvent,
        )
    }

    /**
     * Any type not listed, and any payment status not listed, gives an empty string. For example,
     * PAYMENT with POSTED gives the posted label, while PURCHASE gives the purchase label whatever
     * its status.
     */
    fun getTransactionTypeLabel(context: Context, transaction: Transaction): String {
        return when (transaction.type) {
            // with makes the status the receiver, so the inner when branches on this, which is the
            // status.
            Transaction.Type.PAYMENT -> with (transaction.status) {
                when (this) {
                    Transaction.Status.PENDING -> context.getString(R.string.transactionDetails_pageView_pending)
                    Transaction.Status.POSTED -> context.getString(R.string.transactionDetails_pageView_posted)
                    Transaction.Status.CANCELLED -> context.getString(R.string.transactionDetails_pageView_status_cancelled)
                    Transaction.Status.REJECTED -> context.getString(R.string.transactionDetails_pageView_status_rejected)
                    Transaction.Status.PROCESSING -> context.getString(R.string.transactionDetails_pageView_status_processing)
                    else -> ""
                }
            }
            Transaction.Type.PURCHASE -> context.getString(R.string.transactionDetails_pageView_purchase)
            Transaction.Type.REFUND -> context.getString(R.string.transactionDetails_pageView_refund)
            Transaction.Type.INTEREST -> context.getString(R.string.transactionDetails_pageView_interest)
            Transaction.Type.ADJUSTMENT -> context.getString(R.string.transactionDetails_pageView_adjustment)
            Transaction.Type.FEE -> context.getString(R.string.transactionDetails_pageView_fee)
            Transaction.Type.CASH_ADVANCE -> context.getString(R.string.transactionDetails_pageView_cashAdvance)
            Transaction.Type.AUTHORIZATION -> context.getString(R.string.transactionDetails_pageView_authorization)
            else -> ""
        }
    }

    /**
     * These page attributes reuse the base event's three page keys with payment values, so the
     * final values depend on how addAttributes treats a key that already exists.
     */
    fun AnalyticsHelper.trackCancelPaymentClick() {
        val event = createAccountSummaryEvent().apply {
            addAttributes(
                "page_kind" to "payments",
                "page_function" to "schedulepayment",
                "page_name" to "payment-details",
                "button_type" to "button",
                "button_title" to "cancel-payment",
            )
        }
        trackEvent(
            event
        )
    }

    /**
     * Cancel and don't-cancel, below, differ only in button_title, and both tag the pendingpayment
     * subfunction.
     */
    fun AnalyticsHelper.trackCancelButtonClick() {
        val event = createAccountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "pendingpayment",
                "button_type" to "button",
                "button_title" to "cancel"
            )
        }
        trackEvent(
            event
        )
    }

    fun AnalyticsHelper.trackDontCancelClick() {
        val event = createAccountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "pendingpayment",
                "button_type" to "button",
                "button_title" to "dontcancel"
            )
        }
        trackEvent(
            event
        )
    }

    /**
     * The error text goes in as the message attribute and is reported as a page view, not as a
     * click.
     */
    @Composable
    fun TrackCancelPaymentError(error: String) {
        val event = createAccountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "pendingpayment",
                "message" to error
            )
        }
        TrackPageViewEvent(event)
    }

    /**
     * The cancelledpayment subfunction marks the page shown after a cancellation succeeds.
     */
    @Composable
    fun TrackCancelPaymentSuccess() {
        val event = createAccountSummaryEvent().apply {
            addAttributes(
                "page_subfunction" to "cancelledpayment"
            )
        }
        TrackPageViewEvent(event)
    }

    fun AnalyticsHelper.trackManageDisputesClick() {
        trackEvent(
            createEnhancedDetailsEvent().apply {
                addAttributes(
                    "event_type" to "click",
                    "button_type" to "button",
                    "button_title" to "manage-disputes",
                )
            }
        )
    }

    /**
     * Differs from trackManageDisputesClick only in also passing page_name "view", which repeats a
     * key the enhanced base already sets.
     */
    fun AnalyticsHelper.trackEnhancedManageDisputesClick() {
        trackEvent(
            createEnhancedDetailsEvent().apply {
                addAttributes(
                    "event_type" to "click",
                    "page_name" to "view",
                    "button_type" to "button",
                    "button_title" to "manage-disputes",
                )
            }
        )
    }

    fun AnalyticsHelper.trackDisputeThisTransactionClick() {
        trackEvent(
            createEnhancedDetailsEvent().apply {
                addAttributes(
                    "event_type" to "click",
                    "button_type" to "button",
                    "button_title" to "dispute-this-transaction",
                )
            }
        )
    }

    fun AnalyticsHelper.trackMapLocatorClick() {
        trackEvent(
            createEnhancedDetailsEvent().apply {
                addAttributes(
                    "event_type" to "click",
                    "page_subfunction" to "onering",
                    "page_name" to "view",
                    "button_type" to "button",
                    "button_title" to "map-locator"
                )
            }
        )
    }

    /**
     * Matches the map-locator click except that button_type is "link" and the title is different.
     */
    fun AnalyticsHelper.trackCallNumberClick() {
        trackEvent(
            createEnhancedDetailsEvent().apply {
                addAttributes(
                    "event_type" to "click",
                    "page_subfunction" to "onering",
                    "page_name" to "view",
                    "button_type" to "link",
                    "button_title" to "call-number"
                )
            }
        )
    }

    /**
     * Public so the page-view composable above can use it. Each call returns a new event, so the
     * apply blocks that callers run never change another caller's event.
     */
    fun createEnhancedDetailsEvent() = AnalyticsEvent(
        "page_kind" to "accountsummary",
        "page_function" to "transaction-details",
        "page_name" to "enhanced-details"
    )

    /**
     * Base event for the activity view, shared by the plain details page view, the cancel-payment
     * flow and its dialog buttons.
     */
    private fun createAccountSummaryEvent() = AnalyticsEvent(
        "page_kind" to "accountsummary",
        "page_function" to "activity",
        "page_name" to "view"
    )
}
