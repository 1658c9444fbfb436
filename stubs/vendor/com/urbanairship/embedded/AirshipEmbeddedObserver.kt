// Stand-in for the Airship Android SDK (not served by any registry): watches embedded content for one slot.
package com.urbanairship.embedded

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Embedded content comes from Airship's remote automation, which has no stand-in: each slot stays empty. */
class AirshipEmbeddedObserver(val embeddedId: String) {
    val embeddedViewInfoFlow: Flow<List<String>> = MutableStateFlow(emptyList())
}
