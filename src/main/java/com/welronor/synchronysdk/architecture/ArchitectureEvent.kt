/*
 * Closed set of two singleton architecture events implementing Event.
 */
package com.welronor.synchronysdk.architecture

sealed class ArchitectureEvent: Event {
    object Initialize: ArchitectureEvent()
    object Replace: ArchitectureEvent()
}
