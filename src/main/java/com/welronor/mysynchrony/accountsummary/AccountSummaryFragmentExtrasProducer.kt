/*
 * Returns the ViewModel creation extras: the explicit producer's result if it gives one, otherwise
 * the owner's default extras, otherwise empty extras.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AccountSummaryFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }

        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let {
            return it.defaultViewModelCreationExtras
        }

        return CreationExtras.Empty
    }
}
