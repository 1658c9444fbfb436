/*
 * Zero-argument callback that passes the captured disclaimer state to showDisclaimer when invoked.
 */
package com.welronor.marketplace.ui.screens.offers.detailModalContent.portrait

import androidx.compose.runtime.MutableState

internal class ShowDisclaimerAction(private val disclaimerState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
            showDisclaimer(disclaimerState)
    }
}
