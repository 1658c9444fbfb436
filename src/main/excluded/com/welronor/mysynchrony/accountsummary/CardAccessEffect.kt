/*
 * Opens the URL carried by a Shown card-access state, then refreshes the view model; any other
 * state is ignored.
 */
package com.welronor.mysynchrony.accountsummary

import com.welronor.mysynchrony.utils.VisibilityState

internal fun AccountSummaryFragment.handleCardAccess(cardAccessState: VisibilityState<String>) {
    if (cardAccessState is VisibilityState.Shown) {
        onOpenUrl(cardAccessState.data)
        getViewModelFor().refresh()
    }
}
