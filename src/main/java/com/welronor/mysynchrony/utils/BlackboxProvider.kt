/*
 * Produces a device blackbox string from the FraudForce SDK.
 */
package com.welronor.mysynchrony.utils

import android.content.Context
import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager

class BlackboxProvider(private val context: Context) {
	fun fetchBlackbox(): String {
		// Each call rebuilds the configuration from the FRAUD_FORCE_KEY environment variable. It
		// then initializes and refreshes the shared manager, in that order, before reading the
		// blackbox.
		val configuration: FraudForceConfiguration = FraudForceConfiguration.Builder()
			.subscriberKey(System.getenv("FRAUD_FORCE_KEY")).build()
		val manager: FraudForceManager = FraudForceManager
		manager.initialize(configuration, context)
		manager.refresh(context)
		return manager.getBlackbox(context)
	}
}
