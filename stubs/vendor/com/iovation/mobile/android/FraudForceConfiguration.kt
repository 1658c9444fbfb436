// Stand-in for the iovation FraudForce SDK (not served by any registry): the manager's configuration.
package com.iovation.mobile.android

class FraudForceConfiguration private constructor(val subscriberKey: String?) {
    class Builder {
        private var subscriberKey: String? = null

        fun subscriberKey(key: String?): Builder {
            subscriberKey = key
            return this
        }

        fun build(): FraudForceConfiguration = FraudForceConfiguration(subscriberKey)
    }
}
