/*
 * Produces a device blackbox through the FraudForce SDK singleton. Each invoke builds a
 * configuration whose subscriber key is read from the FRAUD_FORCE_KEY environment variable. It
 * then initializes and refreshes the manager against the context and returns getBlackbox's result.
 */
package com.welronor.onering.auth

import android.content.Context
import com.iovation.mobile.android.FraudForceConfiguration
import com.iovation.mobile.android.FraudForceManager

class FraudForceBlackboxGenerator(
    private val context: Context,
) : BlackboxGenerator {
    override operator fun invoke(): String = with(FraudForceManager.INSTANCE) {
        val configuration =
            FraudForceConfiguration
                .Builder()
                .subscriberKey(
                    /* subscriberKey = */ System.getenv("FRAUD_FORCE_KEY"),
                ).build()
        initialize(/* configuration = */ configuration, /* context = */ context)
        refresh(/* context = */ context)
        getBlackbox(context)
    }
}
