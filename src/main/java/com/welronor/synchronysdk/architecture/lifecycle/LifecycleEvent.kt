/*
 * A closed set of Event types: singleton objects for each lifecycle callback, plus a data class
 * carrying the arguments Bundle that was received.
 */
package com.welronor.synchronysdk.architecture.lifecycle

import android.os.Bundle
import com.welronor.synchronysdk.architecture.Event

/**
 * Events reporting Android lifecycle callbacks and received arguments.
 */
sealed class LifecycleEvent : Event {
	object Paused : LifecycleEvent()

	object Resumed : LifecycleEvent()

	object Started : LifecycleEvent()

	object Stopped : LifecycleEvent()

	object Destroyed : LifecycleEvent()

	/**
	 * This nested sealed class keeps fragment-only events a distinct subtype that can be matched
	 * separately.
	 */
	sealed class Fragment : LifecycleEvent() {
		object ViewCreated : LifecycleEvent.Fragment()
	}

	data class ArgumentsReceived(val bundle: Bundle) : LifecycleEvent()
}
