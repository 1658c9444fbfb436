// Stand-in for the Airship Android SDK (not served by any registry): the take-off options and their builder.
package com.urbanairship

/**
 * Only keeps the builder's values. Unlike Airship's options, it has no appKey or appSecret picked
 * from the production or development pair by inProduction.
 */
class AirshipConfigOptions private constructor(builder: Builder) {
    val developmentAppKey: String? = builder.developmentAppKey
    val developmentAppSecret: String? = builder.developmentAppSecret
    val productionAppKey: String? = builder.productionAppKey
    val productionAppSecret: String? = builder.productionAppSecret
    val notificationChannel: String? = builder.notificationChannel
    val inProduction: Boolean = builder.inProduction
    val urlAllowList: Array<String> = builder.urlAllowList
    val promptForPermission: Boolean = builder.promptForPermission

    class Builder {
        internal var developmentAppKey: String? = null
        internal var developmentAppSecret: String? = null
        internal var productionAppKey: String? = null
        internal var productionAppSecret: String? = null
        internal var notificationChannel: String? = null
        internal var inProduction = false
        internal var urlAllowList: Array<String> = emptyArray()
        internal var promptForPermission = true

        fun setDevelopmentAppKey(key: String) = apply { developmentAppKey = key }
        fun setDevelopmentAppSecret(secret: String) = apply { developmentAppSecret = secret }
        fun setProductionAppKey(key: String) = apply { productionAppKey = key }
        fun setProductionAppSecret(secret: String) = apply { productionAppSecret = secret }
        fun setNotificationChannel(channelId: String) = apply { notificationChannel = channelId }
        fun setInProduction(production: Boolean) = apply { inProduction = production }
        fun setUrlAllowList(urls: Array<String>) = apply { urlAllowList = urls }
        fun setIsPromptForPermissionOnUserNotificationsEnabled(prompt: Boolean) = apply { promptForPermission = prompt }

        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }
}
