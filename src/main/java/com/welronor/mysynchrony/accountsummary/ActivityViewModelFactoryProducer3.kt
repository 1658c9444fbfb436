/*
 * Gives the host activity's default view model factory; invoking it while the fragment is detached
 * throws.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer3(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
