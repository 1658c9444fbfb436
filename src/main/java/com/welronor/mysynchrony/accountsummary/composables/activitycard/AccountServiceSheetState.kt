/*
 * A two-state marker for whether an account service sheet is hidden or shown.
 */
package com.welronor.mysynchrony.accountsummary.composables.activitycard

sealed class AccountServiceSheetState {
    data object Hidden : AccountServiceSheetState()

    data object Shown : AccountServiceSheetState()

    companion object
}
