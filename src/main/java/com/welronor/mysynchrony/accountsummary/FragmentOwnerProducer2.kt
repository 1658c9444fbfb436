/*
 * Every invocation yields the same fragment passed at construction.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment

class FragmentOwnerProducer2(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
