/*
 * Produces creation extras from the caller's producer when present; otherwise it falls back to the
 * lazily resolved owner's default extras.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class OwnerCreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
      // Reading value resolves the lazy owner only on this fallback path.
      val owner = ownerDelegate.value
      // Owners without a default factory contribute nothing, so Empty is used.
      if (owner is HasDefaultViewModelProviderFactory)
          owner.defaultViewModelCreationExtras
      else CreationExtras.Empty
  }
}
