/*
 * Every invocation forwards to the supplied owner producer and returns the owner it produces.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer2(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
