/*
 * A DisposableEffect result whose dispose does nothing when called.
 */
package com.welronor.marketplace.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult

class SeasonalOffersDisposableEffectResult : DisposableEffectResult {
    public override fun dispose() {
    }
}
