/*
 * Builds a Tealium instance from an AnalyticsConfig's account name, profile name and production
 * flag, and keeps it. createTealium chooses the environment with toEnvironment and sets the data
 * collectors, the tag-management dispatcher and the lifecycle module. It then creates the instance
 * and stores it in a private field before returning it.
 */
package com.welronor.analytics

import android.app.Application
import com.welronor.analytics.data.AnalyticsConfig
import com.tealium.core.CollectorFactory
import com.tealium.core.Collectors
import com.tealium.core.DispatcherFactory
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.ModuleFactory
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.core.collection.App
import com.tealium.core.collection.Connectivity
import com.tealium.core.collection.Device
import com.tealium.core.collection.Tealium
import com.tealium.core.collection.Time
import com.tealium.lifecycle.Lifecycle
import com.tealium.tagmanagementdispatcher.TagManagement
import java.io.IOException

@Suppress("unused")
internal object AnalyticsHelper {

    private lateinit var tealium: Tealium

    /**
     * isProd true selects PROD; false selects QA, so non-production configs report to the QA
     * environment.
     */
    private fun toEnvironment(isProd: Boolean): Environment = if (isProd) {
        Environment.PROD
    } else {
        Environment.QA
    }

    /**
     * The declared IOException is caught by TealiumServicing.initialize and turned into a failed
     * Result.
     */
    @Throws(IOException::class)
    fun createTealium(
        application: Application,
        init: AnalyticsConfig
    ): Tealium {

        // Tealium core configuration
        val accountName = init.accountName
        val profileName = init.profileName
        val environment = toEnvironment(init.isProd)

        // Use the object accessor expressions in Kotlin
        val collectors = mutableSetOf<CollectorFactory>(
            Collectors.Tealium,
            Collectors.Time,
            Collectors.App,
            Collectors.Device,
            Collectors.Connectivity
        )

        // Tag management is the only dispatcher, and Lifecycle is the only extra module.
        val dispatchers = mutableSetOf<DispatcherFactory>(Dispatchers.TagManagement)
        val modules = mutableSetOf<ModuleFactory>(Lifecycle)

        // Initialize Tealium
        val config = TealiumConfig(
            application,
            accountName,
            profileName,
            environment,
            collectors = collectors,
            dispatchers = dispatchers,
            modules = modules,
        )

        // Creates the instance under the name tealium_instance, keeps it in the private field and
        // also returns it.
        return Tealium.create(
            "tealium_instance",
            config
        ).also { tealium = it }

    }

}
