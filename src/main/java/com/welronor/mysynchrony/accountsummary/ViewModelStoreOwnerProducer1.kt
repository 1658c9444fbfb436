/*
 * Delegates each call to the given owner producer and returns whatever owner it yields.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer1(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
