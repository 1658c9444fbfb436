/*
 * Returns the fragment it was constructed with on every call.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment

class FragmentOwnerProducer1(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
