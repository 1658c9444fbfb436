/*
 * Returns the caller's creation extras when a producer exists, or the host activity's defaults
 * when it is null.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer3(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : Function0<CreationExtras> {
  /**
   * Only safe to invoke once the fragment is attached, since requireActivity throws otherwise.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      fragment.requireActivity().defaultViewModelCreationExtras
}
