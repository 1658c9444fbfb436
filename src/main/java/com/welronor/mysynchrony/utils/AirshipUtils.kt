/*
 * Runs Airship work on a shared background coroutine scope. Each action is skipped while Airship
 * is not flying, and any exception it throws is logged rather than escaping. initialize supplies
 * the analytics helper that also records those exceptions, and the top-level function forwards to
 * the object.
 */
package com.welronor.mysynchrony.utils

import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.urbanairship.Airship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

object AirshipUtils {
	private lateinit var analyticsHelper: AnalyticsHelper

	/**
	 * The supervisor job keeps one failed launch from cancelling the scope and the actions
	 * launched after it.
	 */
	private val job = SupervisorJob()
	private val scope = CoroutineScope(Dispatchers.Default + job)

	fun initialize(analyticsHelper: AnalyticsHelper) {
		this.analyticsHelper = analyticsHelper
	}

	fun launchAirshipAction(action: suspend () -> Unit) {
		scope.launch {
			try {
				if (!Airship.isFlying) return@launch
				action()
			} catch (e: Exception) {
				Timber.e(e, "Airship action failed")
				// analytics may not have been set up yet
				if (::analyticsHelper.isInitialized) {
					analyticsHelper.recordException(e)
				}
			}
		}
	}
}

fun launchAirshipAction(action: suspend () -> Unit) {
	AirshipUtils.launchAirshipAction(action)
}
