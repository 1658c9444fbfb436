/*
 * Supplies CreationExtras for creating view models, using the given producer when present and
 * otherwise the host activity's defaults.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BottomNavFragmentActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached to an activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
