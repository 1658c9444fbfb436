// Stand-in for the Airship Android SDK (not served by any registry): the take-off options and their builder.
package com.urbanairship

class AirshipConfigOptions private constructor(builder: Builder) {
    val developmentAppKey: String? = builder.developmentAppKey
    val developmentAppSecret: String? = builder.developmentAppSecret
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val notificationChannel: String? = builder.notificationChannel
    val inProduction: Boolean = builder.inProduction
    val urlAllowList: Array<String> = builder.urlAllowList
    val promptForPermission: Boolean = builder.promptForPermission

    /** Chain methods carry the SDK's obfuscated names, as the app calls them. */
    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var notificationChannel: String? = null
        internal var inProduction = false
        internal var urlAllowList: Array<String> = emptyArray()
        internal var promptForPermission = true

        fun m0(key: String) = apply { developmentAppKey = key }
        fun n0(secret: String) = apply { developmentAppSecret = secret }
        fun C0(key: String) = apply { productionAppKey = key }
        fun D0(secret: String) = apply { productionAppSecret = secret }
        fun z0(channelId: String) = apply { notificationChannel = channelId }
        fun u0(production: Boolean) = apply { inProduction = production }
        fun M0(urls: Array<String>) = apply { urlAllowList = urls }
        fun w0(prompt: Boolean) = apply { promptForPermission = prompt }

        /** build */
        fun d(): AirshipConfigOptions = AirshipConfigOptions(this)
    }
}
