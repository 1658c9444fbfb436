package com.welronor.mysynchrony.more.util

import com.welronor.mysynchrony.more.MoreMenuFragment

/**
 * The body is empty, so calling this changes nothing on MoreMenuFragment.
 */
fun MoreMenuFragment.setupDebugTools() {
}
