// Stand-in for the Tealium Kotlin SDK (not served by any registry): the built-in collector factories.
package com.tealium.core.collection

import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors

/**
 * Each factory here only carries a name and builds nothing, unlike Tealium's, which create
 * collectors.
 */
private class NamedCollector(val name: String) : CollectorFactory

private val tealiumCollector: CollectorFactory = NamedCollector("Tealium")
private val timeCollector: CollectorFactory = NamedCollector("Time")
private val appCollector: CollectorFactory = NamedCollector("App")
private val deviceCollector: CollectorFactory = NamedCollector("Device")
private val connectivityCollector: CollectorFactory = NamedCollector("Connectivity")

val Collectors.Tealium: CollectorFactory get() = tealiumCollector
val Collectors.Time: CollectorFactory get() = timeCollector
val Collectors.App: CollectorFactory get() = appCollector
val Collectors.Device: CollectorFactory get() = deviceCollector
val Collectors.Connectivity: CollectorFactory get() = connectivityCollector
