/*
 * Builds and sends analytics events for the schedule-payment flow: account selection, the
 * make-payment page, payment date and calendar, adding and removing banks, review, confirmation
 * and error pages. Every event starts from createBaseEvent, which sets the shared payments and
 * schedulepayment attributes, and each tracker then adds its own event_type, page_name and, for
 * clicks, button attributes. The track functions are AnalyticsHelper extensions that send the
 * event at once: page views go to logEvent and clicks go to trackEvent. The create functions
 * instead return an unsent event, so their caller decides when and how to send it.
 */
package com.welronor.mysynchrony.makepayment

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * Holds no state, so trackers can be called in any order and any number of times, and each call
 * yields a separate event.
 */
object PaymentAnalytics {

  // Make Payment Page Events
  fun AnalyticsHelper.trackMakePaymentView() {
    // Page view for the make-payment page, sent through logEvent as every pageview here is, rather
    // than through trackEvent as the clicks are.
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "makepayment"
      )
    }
    logEvent(event)
  }

  /**
   * Unlike the other click trackers, the button title is not fixed: the caller's cardName is sent
   * as is, so each card yields its own button_title value.
   */
  fun AnalyticsHelper.trackAccountSelectedClick(cardName: String) {
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "accountselection",
        "button_type" to "button",
        "button_title" to cardName
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackSelectAmountClick() {
    /**
     EventType.CLICK
      PageName = "makepayment"
      ButtonType = "button"
      ButtonTitle = "selectamount"
     */

    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "makepayment",
        "button_type" to "button",
        "button_title" to "selectamount"
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackPaymentDateClick() {
    /**
     EventType.CLICK
     PageName = "makepayment"
     ButtonType = "button"
     ButtonTitle = "paymentdate"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "makepayment",
        "button_type" to "button",
        "button_title" to "paymentdate"
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackPaymentMethodClick() {
    /**
     EventType.CLICK
     PageName = "makepayment"
     ButtonType = "button"
     ButtonTitle = "paymentmethod"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "makepayment",
        "button_type" to "button",
        "button_title" to "paymentmethod"
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackEnrollAutoPayClick() {
    /**
     EventType.CLICK
     PageName = "makepayment"
     ButtonType = "button"
     ButtonTitle = "enrollautopay"
     */

    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "makepayment",
        "button_type" to "button",
        "button_title" to "enrollautopay"
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackMakePaymentNextClick() {
    /**
     EventType.CLICK
     PageName = "makepayment"
     ButtonType = "button"
     ButtonTitle = "next"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "makepayment",
        "button_type" to "button",
        "button_title" to "next"
      )
    }
    trackEvent(event)
  }

  // Payment Date Page Events

  fun AnalyticsHelper.trackPaymentDateView() {
    // Unlike the make-payment page events, this one carries page_subfunction, and the date-picking
    // events share the value paymentdate.
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_subfunction" to "paymentdate",
        "page_name" to "paymentdate"
      )
    }
    logEvent(event)
  }

  fun AnalyticsHelper.trackPaymentCalendarDoneClick() {
    /**
     EventType.CLICK
     PageSubFunction = "paymentdate"
     PageName = "paymentcalendar"
     ButtonType = "button"
     ButtonTitle = "done"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_subfunction" to "paymentdate",
        "page_name" to "paymentcalendar",
        "button_type" to "button",
        "button_title" to "done"
      )
    }
    trackEvent(event)
  }

  /**
   * Returns the calendar page view without sending it, so the caller must pass it on and nothing
   * is recorded if it never does. It shares page_subfunction with trackPaymentCalendarDoneClick
   * but uses page_name paymentcalendar rather than paymentdate.
   */
  fun createPaymentCalendarEvent(): AnalyticsEvent {
    return createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_subfunction" to "paymentdate",
        "page_name" to "paymentcalendar"
      )
    }
  }

  // Payment Method Page Events
  fun createBaseEvent(): AnalyticsEvent {
    // Builds a new AnalyticsEvent on every call, so attributes added by one tracker through apply
    // never carry over to another. Every event in this object therefore holds page_kind payments
    // and page_function schedulepayment.
    return AnalyticsEvent(
      "page_kind" to "payments",
      "page_function" to "schedulepayment"
    )
  }

  /**
   * The bank add and remove events pair page_subfunction addbank or removebank with page_name
   * start, so the subfunction, not the page name, tells them apart.
   */
  fun AnalyticsHelper.trackAddBankCancelClick() {
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_subfunction" to "addbank",
        "page_name" to "start",
        "button_type" to "button",
        "button_title" to "cancel"
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackRemoveBankYesClick() {
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_subfunction" to "removebank",
        "page_name" to "start",
        "button_type" to "button",
        "button_title" to "yes"
      )
    }
    trackEvent(event)
  }

  /**
   * Sends one page view whose page_name depends on isPaymentPending: true gives
   * removebankerrorpendingpayment and false gives removebankerror, and both carry the caller's
   * errorMessage under message. For example, trackRemoveBankError(true, msg) logs page_subfunction
   * removebank, page_name removebankerrorpendingpayment and message msg.
   */
  fun AnalyticsHelper.trackRemoveBankError(isPaymentPending: Boolean, errorMessage: String) {
    if (isPaymentPending) {
      val event = createBaseEvent().apply {
        addAttributes(
          "event_type" to "pageview",
          "page_subfunction" to "removebank",
          "page_name" to "removebankerrorpendingpayment",
          "message" to errorMessage
        )
      }
      logEvent(event)
    } else {
      val event = createBaseEvent().apply {
        addAttributes(
          "event_type" to "pageview",
          "page_subfunction" to "removebank",
          "page_name" to "removebankerror",
          "message" to errorMessage
        )
      }
      logEvent(event)
    }
  }

  /**
   * This error view and the retry click below share page_name paymentmethoderror with no
   * page_subfunction. The view carries errorMessage, while the click carries button_title
   * tryagain.
   */
  fun AnalyticsHelper.trackPaymentMethodErrorView(errorMessage: String) {
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "paymentmethoderror",
        "message" to errorMessage
      )
    }
    logEvent(event)
  }

  fun AnalyticsHelper.trackPaymentMethodErrorRetryClick() {
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "paymentmethoderror",
        "button_type" to "button",
        "button_title" to "tryagain"
      )
    }
    trackEvent(event)
  }

  // Review Payment Page Events

  fun AnalyticsHelper.trackReviewEditClick() {
    /**
     EventType.CLICK
     PageName = "reviewpayment"
     ButtonType = "button"
     ButtonTitle = "edit"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "reviewpayment",
        "button_type" to "button",
        "button_title" to "edit"
      )
    }
    trackEvent(event)
  }

  fun AnalyticsHelper.trackAuthorizePaymentClick() {
    /**
     EventType.CLICK
     PageName = "reviewpayment"
     ButtonType = "button"
     ButtonTitle = "authorize"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "reviewpayment",
        "button_type" to "button",
        "button_title" to "authorize"
      )
    }
    trackEvent(event)
  }

  // Payment Confirmation Page Events

  fun AnalyticsHelper.trackPaymentCompleteView() {
    /**
     events?.pageView, PageName = "complete"
     */
    createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "complete"
      )
    }.run {
      // Inside run, this is the built event, and logEvent resolves to the AnalyticsHelper receiver
      // of the enclosing extension, so it is sent the same way as in the val-based trackers.
      logEvent(this)
    }

  }

  fun AnalyticsHelper.trackViewDetailsClick() {
    /**
     EventType.CLICK
     PageName = "complete"
     ButtonType = "button"
     ButtonTitle = "viewdetails"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "complete",
        "button_type" to "button",
        "button_title" to "viewdetails"
      )
    }
    trackEvent(event)
  }

  /**
   * Returns an unsent review page view. Like createPaymentUnsuccessfulEvent,
   * createPaymentAlreadyScheduledEvent and createRemoveBankCompleteEvent below, it leaves the
   * sending call to the caller.
   */
  fun createReviewPaymentEvent(): AnalyticsEvent {
    return createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "reviewpayment"
      )
    }
  }

  /**
   * Although placed among the confirmation events, it reports page_name makepayment, so in the
   * data it groups with the make-payment page clicks.
   */
  fun AnalyticsHelper.trackPaymentScheduledClick() {
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "makepayment",
        "button_type" to "button",
        "button_title" to "payment-scheduled"
      )
    }
    trackEvent(event)
  }

  fun createPaymentUnsuccessfulEvent(): AnalyticsEvent {
    return createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "paymentunsuccessfulerror"
      )
    }
  }

  fun createPaymentAlreadyScheduledEvent(): AnalyticsEvent {
    return createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "paymentalreadyschedulederror"
      )
    }
  }

  fun AnalyticsHelper.trackEditPaymentClick() {
    /**
     EventType.CLICK
     PageName = "paymentalreadyschedulederror"
     ButtonTitle = "editpayment"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "click",
        "page_name" to "paymentalreadyschedulederror",
        "button_type" to "button",
        "button_title" to "editpayment"
      )
    }
    trackEvent(event)
  }

  /**
   * Shares page_name complete with trackPaymentCompleteView, so only its page_subfunction
   * removebank separates a bank removal completion from a payment completion.
   */
  fun createRemoveBankCompleteEvent(): AnalyticsEvent {
    return createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_subfunction" to "removebank",
        "page_name" to "complete"
      )
    }
  }

  /**
   * Uses the same page_name as trackAccountSelectedClick, so the view and the click for account
   * selection group together. This one is a pageview and is sent through logEvent.
   */
  fun AnalyticsHelper.trackAccountSelectionView() {
    /**
     EventType.PAGE_VIEW
     PageName = "accountselection"
     */
    val event = createBaseEvent().apply {
      addAttributes(
        "event_type" to "pageview",
        "page_name" to "accountselection"
      )
    }
    logEvent(event)
  }
}
