// Stand-in for the Tealium Kotlin SDK (not served by any registry): the lifecycle module factory.
package com.tealium.lifecycle

import com.tealium.core.ModuleFactory

object Lifecycle : ModuleFactory
