// Stand-in for the Tealium Kotlin SDK (not served by any registry): collector/dispatcher/module factory types.
package com.tealium.core

interface CollectorFactory

interface DispatcherFactory

interface ModuleFactory

/** Receiver of the collector factory extensions (`Collectors.App`, ...). */
object Collectors

/** Receiver of the dispatcher factory extensions (`Dispatchers.TagManagement`). */
object Dispatchers
