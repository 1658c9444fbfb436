/*
 * Returns the host activity's default view model factory, read afresh every time it is invoked.
 */
package com.welronor.mysynchrony.accountsummary

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer2(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
