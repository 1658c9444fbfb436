/*
 * Taps on the support screen: five come from the view component, and the dialog button's event
 * comes from the fragment.
 */
package com.welronor.mysynchrony.support

import com.welronor.synchronysdk.architecture.Event

sealed class SupportEvent : Event {
    object KnowledgeCenterClicked : SupportEvent()
    object FeedbackClicked : SupportEvent()
    object ConnectClicked : SupportEvent()
    object VisitMySyncClicked : SupportEvent()
    object VisitMySyncGotItButtonClicked : SupportEvent()
    object AccessibilityStatementClicked : SupportEvent()
}
