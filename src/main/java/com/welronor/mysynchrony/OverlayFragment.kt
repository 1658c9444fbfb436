package com.welronor.mysynchrony

import androidx.fragment.app.Fragment

/**
 * Checks only the direct parent. Throws IllegalStateException when it is null or another type.
 */
fun Fragment.requireOverlayFragment(): OverlayFragment {
    val overlayFragment = parentFragment as? OverlayFragment ?:
    throw IllegalStateException("Fragment $parentFragment is not ${OverlayFragment::class.simpleName}")
    return overlayFragment
}
