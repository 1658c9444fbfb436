/*
 * Actions the support fragment carries out; the reducer emits one per support event and execute
 * switches over them.
 */
package com.welronor.mysynchrony.support

import com.welronor.synchronysdk.architecture.Command

sealed class SupportCommand : Command {
    object GoToKnowledgeCenterWebview : SupportCommand()
    object GoToFeedbackFlow : SupportCommand()
    object GoToConnectScreen : SupportCommand()
    object ShowFullSiteDialog : SupportCommand()
    object GoToFullSiteWebview : SupportCommand()
    object GoToAccessibilityStatementWebview : SupportCommand()
}
