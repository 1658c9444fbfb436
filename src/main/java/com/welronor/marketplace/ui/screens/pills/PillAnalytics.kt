/*
 * Builds the click event map sent when a pill is tapped, with fixed page and button fields.
 */
package com.welronor.marketplace.ui.screens.pills

import com.welronor.marketplace.ui.utils.sanitize

object PillAnalytics {
    internal const val CLICK = "click"
    internal fun userTapsOnPills(pillName: String): MutableMap<String, Any?>{
        // The button title is the sanitized pill name plus "-topnav", and a new mutable map is
        // returned on each call.
        return mutableMapOf<String, Any?>(
            "event_type" to CLICK,
            "pagekind" to "marketplace",
            "pagefunction" to "landing-page",
            "pagename" to "view",
            "button_type" to "button",
            "button_title" to "${pillName.sanitize()}-topnav"
        )
    }
}
