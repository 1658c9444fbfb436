/*
 * Gives fragments their hosting MainActivity, throwing IllegalStateException when another activity
 * hosts them.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.Fragment

fun Fragment.requireMainActivity(): MainActivity =
    (requireActivity() as? MainActivity)
        ?: error("Fragment $this not attached to ${MainActivity::class.java.simpleName}")

val Fragment.mainActivity: MainActivity
    get() = requireMainActivity()
