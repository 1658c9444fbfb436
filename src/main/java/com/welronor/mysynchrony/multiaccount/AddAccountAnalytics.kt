package com.welronor.mysynchrony.multiaccount

import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper

/**
 * Analytics tracking logic for Add Account functionality.
 *
 * This object centralizes all analytics events related to:
 * - Account linking start/completion
 * - Error events (max attempts, unable to add, already added, etc.)
 */
object AddAccountAnalytics {

  /**
   * Builds the standard error event base used by all error tracking methods.
   */
  private fun buildErrorEvent(): AnalyticsEvent =
    AnalyticsEvent(
      "page_kind" to "multiaccount",
      "page_function" to "addaccount",
      "page_subfunction" to "error"
    )

  /**
   * Builds the standard base event for general add account events.
   */
  private fun buildBaseEvent(): AnalyticsEvent =
    AnalyticsEvent(
      "page_kind" to "multiaccount",
      "page_function" to "addaccount"
    )

  /**
   * Tracks when user tries to add an account that is already added.
   */
  fun AnalyticsHelper.trackAccountAlreadyAdded(error: String) {
    // buildErrorEvent returns a new event on every call, so attributes added here never carry over
    // into another tracked event.
    val event = buildErrorEvent()
    // The error text goes into "message" exactly as the caller passed it.
    event.addAttributes(
      "page_name" to "accountalreadyadded",
      "message" to error
    )
    logEvent(event)
  }

  /**
   * Tracks general "unable to add account" error.
   */
  fun AnalyticsHelper.trackUnableToAddAccount(error: String) {
    val event = buildErrorEvent()
    event.addAttributes(
      "page_name" to "unableaddaccount",
      "message" to error
    )
    logEvent(event)
  }

  /**
   * Tracks button click events for the Add Account button.
   */
  fun AnalyticsHelper.trackAddAccountButtonClick() {
    val event = buildBaseEvent()
    // Shares page_name "start" with trackStart; only the button_type and button_title attributes
    // set this click apart.
    event.addAttributes(
      "page_name" to "start",
      "button_type" to "button",
      "button_title" to "addaccount"
    )
    // This is the only method here that sends through trackEvent rather than logEvent.
    trackEvent(event)
  }

  /**
   * Tracks when add account flow starts.
   */
  fun AnalyticsHelper.trackStart() {
    // Without the "error" page_subfunction, so success-path events stay apart from the error
    // events above.
    val event = buildBaseEvent()
    event.addAttributes(
      "page_name" to "start"
    )
    logEvent(event)
  }

  /**
   * Tracks when add account flow completes successfully.
   */
  fun AnalyticsHelper.trackComplete() {
    val event = buildBaseEvent()
    event.addAttributes(
      "page_name" to "complete"
    )
    logEvent(event)
  }

  /**
   * Tracks max attempts reached error.
   */
  fun AnalyticsHelper.trackMaxAttempts(error: String) {
    val event = buildErrorEvent()
    event.addAttributes(
      "page_name" to "maxattempts",
      "message" to error
    )
    logEvent(event)
  }

  /**
   * Tracks "something went wrong" error.
   */
  fun AnalyticsHelper.trackSomethingWentWrong(error: String) {
    val event = buildErrorEvent()
    event.addAttributes(
      "page_name" to "somethingwentwrong",
      "message" to error
    )
    logEvent(event)
  }

  /**
   * Tracks account not added due to service error.
   */
  fun AnalyticsHelper.trackAccountNotAddedService(error: String) {
    val event = buildErrorEvent()
    event.addAttributes(
      "page_name" to "accountnotaddedservice",
      "message" to error
    )
    logEvent(event)
  }

  /**
   * Tracks when account type is not supported for adding.
   */
  fun AnalyticsHelper.trackAccountNotSupported(error: String) {
    val event = buildErrorEvent()
    event.addAttributes(
      "page_name" to "accountnotsupported",
      "message" to error
    )
    logEvent(event)
  }
}
