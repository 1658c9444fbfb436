// Stand-in for the Tealium Kotlin SDK (not served by any registry): the publishing environment.
package com.tealium.core

enum class Environment { QA, PROD }
