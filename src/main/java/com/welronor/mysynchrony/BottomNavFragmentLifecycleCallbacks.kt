/*
 * Watches fragment resume events and puts the title of each resumed BaseFragment on the bottom
 * navigation fragment's toolbar.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class BottomNavFragmentLifecycleCallbacks(
    private val fragment: BottomNavFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        // Other fragments leave the toolbar title as it was; the check also smart-casts f so its
        // title can be read.
        if (f !is BaseFragment) return
        fragment.toolbar.title = f.title
    }

}
