package com.welronor.mysynchrony.more.util

import com.welronor.mysynchrony.more.MoreMenuFragment
import com.welronor.mysynchrony.navigation.addToActivityContainer

/**
 * Opens the debug tools (the way to the flag values) over the More menu, as its other entries open.
 */
fun MoreMenuFragment.setupDebugTools() {
    addToActivityContainer(DebugToolsFragment())
}
