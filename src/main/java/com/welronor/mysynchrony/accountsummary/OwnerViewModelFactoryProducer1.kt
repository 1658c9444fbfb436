/*
 * Picks a view model factory: the lazily resolved owner's default factory when it offers one,
 * otherwise the fragment's own default.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class OwnerViewModelFactoryProducer1(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
      val owner = ownerDelegate.value
      // For example, an owner that is only a ViewModelStoreOwner fails the safe cast, giving null,
      // so the fragment's factory is used.
      return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: fragment.defaultViewModelProviderFactory
  }
}
