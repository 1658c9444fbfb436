/*
 * Marker interface with no members, implemented by TealiumServicing.
 */
package com.welronor.analytics

@Suppress("unused")
interface AnalyticsInterface
