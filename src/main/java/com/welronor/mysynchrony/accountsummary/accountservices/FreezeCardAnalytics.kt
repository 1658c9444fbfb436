/*
 * Builds the analytics events for the freeze and unfreeze card flow. Click helpers are extension
 * functions on AnalyticsHelper that send their event through trackEvent right away. Page-view
 * functions are composables that hand their event to TrackPageViewEvent. Every event carries
 * page_kind "accountsummary", and the isUnfreeze flag chooses between freeze and unfreeze values
 * for page_function and the button or page names. Pages are told apart by page_name, such as
 * start, userconfirmation, complete or an error name.
 */
package com.welronor.mysynchrony.accountsummary.accountservices

import androidx.compose.runtime.Composable
import com.welronor.mysynchrony.analytics.AnalyticsEvent
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.TrackPageViewEvent

object FreezeCardAnalytics {

  /**
   * page_function stays "account-services" whatever the flag is, and only button_title changes, so
   * one button reports both actions.
   */
  fun AnalyticsHelper.trackAccountServicesClick(isUnfreeze: Boolean) = trackEvent(
    AnalyticsEvent(
      "event_type" to "click",
      "page_kind" to "accountsummary",
      "page_function" to "account-services",
      "page_name" to "view",
      "button_type" to "button",
      "button_title" to if (isUnfreeze) "unfreeze-card" else "freeze-card"
    )
  )

  /**
   * isUnfreeze defaults to false, so a call that omits it reports the freeze variant. For example,
   * FreezeUnfreezeCardPageView() sends page_function "freezecard" with page_name "start".
   */
  @Composable
  fun FreezeUnfreezeCardPageView(isUnfreeze: Boolean = false) {
    TrackPageViewEvent(analyticsEvent = AnalyticsEvent("event_type" to "pageview",
      "page_kind" to "accountsummary",
      "page_function" to if (isUnfreeze) "unfreezecard" else "freezecard", "page_name" to "start"))
  }

  /**
   * Uses the same page_function and page_name as the start page view, so this click lines up with
   * that page.
   */
  fun AnalyticsHelper.trackFreezeCardStartClick(isUnfreeze: Boolean) = trackEvent(
    AnalyticsEvent(
      "event_type" to "click",
      "page_kind" to "accountsummary",
      "page_function" to if (isUnfreeze) "unfreezecard" else "freezecard",
      "page_name" to "start",
      "button_type" to "button",
      "button_title" to if (isUnfreeze) "unfreeze-card" else "freeze-card"
    )
  )

  @Composable
  fun FreezeCardConfirmationSheetPageView(isUnfreeze: Boolean = false) {
    TrackPageViewEvent(analyticsEvent = AnalyticsEvent("event_type" to "pageview",
      "page_kind" to "accountsummary",
      "page_function" to if (isUnfreeze) "unfreezecard" else "freezecard",
      "page_name" to "userconfirmation"))
  }

  /**
   * The yes button's titles are "yes-unfreeze" and "yes-freeze", which are kept apart from the
   * start button's "unfreeze-card" and "freeze-card".
   */
  fun AnalyticsHelper.trackYesConfirmationClick(isUnfreeze: Boolean) = trackEvent(
    AnalyticsEvent(
      "event_type" to "click",
      "page_kind" to "accountsummary",
      "page_function" to if (isUnfreeze) "unfreezecard" else "freezecard",
      "page_name" to "userconfirmation",
      "button_type" to "button",
      "button_title" to if (isUnfreeze) "yes-unfreeze" else "yes-freeze"
    )
  )

  @Composable
  fun FreezeCardErrorSheetPageView(isUnfreeze: Boolean = false) {
    // Here page_name also depends on the flag ("unfreeze-error" or "freeze-error"), unlike the
    // other page views, where only page_function changes.
    TrackPageViewEvent(analyticsEvent = AnalyticsEvent("event_type" to "pageview",
      "page_kind" to "accountsummary",
      "page_function" to if (isUnfreeze) "unfreezecard" else "freezecard",
      "page_name" to if (isUnfreeze) "unfreeze-error" else "freeze-error"),)
  }

  @Composable
  fun FreezeSuccessConfirmationSheetPageView(isUnfreeze: Boolean = false) {
    TrackPageViewEvent(analyticsEvent = AnalyticsEvent("event_type" to "pageview",
      "page_kind" to "accountsummary",
      "page_function" to if (isUnfreeze) "unfreezecard" else "freezecard", "page_name" to "complete"))
  }

  /**
   * Takes no flag, so both card-selection page views report page_function "card-selection" for
   * freeze and unfreeze alike.
   */
  @Composable
  fun FreezeCardSEMUPageView() {
    TrackPageViewEvent(analyticsEvent = AnalyticsEvent("event_type" to "pageview",
      "page_kind" to "accountsummary",
      "page_function" to "card-selection",
      "page_name" to "card-selection"))
  }

  @Composable
  fun FreezeCardSEMUErrorPageView() {
    TrackPageViewEvent(analyticsEvent = AnalyticsEvent("event_type" to "pageview",
      "page_kind" to "accountsummary",
      "page_function" to "card-selection",
      "page_name" to "card-selection-error"))
  }

  /**
   * page_function is "accountsummary" rather than a freeze value, so this click is recorded
   * against the summary view.
   */
  fun AnalyticsHelper.trackAccountFrozenClick() = trackEvent(
    AnalyticsEvent(
      "event_type" to "click",
      "page_kind" to "accountsummary",
      "page_function" to "accountsummary",
      "page_name" to "view",
      "button_type" to "button",
      "button_title" to "account-frozen"
    )
  )
}
