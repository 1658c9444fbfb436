/*
 * Hands back the host activity's ViewModelStore; requireActivity throws if the fragment is
 * detached.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer3(
  private val fragment: Fragment,
) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
