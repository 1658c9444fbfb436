/*
 * Returned from a DisposableEffect, it removes the view model from the owner's lifecycle observers
 * when the effect leaves composition or restarts.
 */
package com.welronor.marketplace.ui.screens.offers

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

class OffersLifecycleDisposer(
  private val owner: LifecycleOwner,
  private val viewModel: OffersViewModel
) : DisposableEffectResult {
    public override fun dispose() {
        owner.lifecycle.removeObserver(observer = viewModel)
    }
}
