/*
 * Returns the ViewModelStore of the lazily resolved owner, which Lazy creates only once and then
 * caches.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerViewModelStoreProducer2(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
