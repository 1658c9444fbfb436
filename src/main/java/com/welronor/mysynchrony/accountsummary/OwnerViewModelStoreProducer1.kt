/*
 * Resolves the lazy owner on first use and returns its ViewModelStore, scoping view models to that
 * owner.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProducer1(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
