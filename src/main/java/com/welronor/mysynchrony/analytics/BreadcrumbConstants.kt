/*
 * Breadcrumb names used by the AnalyticsHelper extension functions for navigation and network
 * events.
 */
package com.welronor.mysynchrony.analytics

object BreadcrumbConstants {
    const val NAVIGATION_EVENT = "Navigation Event"
    const val NETWORK_EVENT = "Network Event"
}
