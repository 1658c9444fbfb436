/*
 * Wraps showDisclaimer(state) as a no-argument callback usable wherever a () -> Unit is expected.
 */
package com.welronor.marketplace.ui.screens.retail.retail_detail_screen

import androidx.compose.runtime.MutableState

internal class ShowDisclaimerAction(
    private val state: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDisclaimer(state)
    }
}
