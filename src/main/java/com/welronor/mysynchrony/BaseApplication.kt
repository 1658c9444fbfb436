package com.welronor.mysynchrony

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.custom.CustomizedSharedPreferences
import com.welronor.mysynchrony.di.DaggerMySynchronyComponent
import com.welronor.mysynchrony.di.MySynchronyComponent
import com.welronor.mysynchrony.di.UtilsModule
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager
import com.welronor.mysynchrony.notifications.PushNotificationManager
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.analytics.TealiumModule
import com.welronor.synchronysdk.config.SdkConfiguration
import java.util.Locale
import javax.inject.Inject

/**
 * The manifest's Application. Builds the app's Dagger component before anything else runs and
 * serves it to every screen through the companion.
 */
class BaseApplication : Application() {

    @Inject
    lateinit var analyticsHandler: AnalyticsHandler

    @Inject
    lateinit var featureStore: FeatureStore

    @Inject
    lateinit var pushNotificationManager: PushNotificationManager

    @Inject
    lateinit var idleTimeoutManager: IdleTimeoutManager

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var biometricHandler: BiometricHandler

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var oneTrustSdk: OTPublishersHeadlessSDK

    @Inject
    lateinit var otConsentCategoryHelper: OTConsentCategoryHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    /**
     * The SDK facade, built once on first use (UtilsModule provides it as a singleton). The kill
     * switch files live under the environment's API domain.
     */
    private val sdk: Syf by lazy {
        val environment = SdkConfiguration.Environment.PRODUCTION
        Syf.Builder(this)
            .environment(environment)
            // the app's identity towards the API gateway, as OneRingModule gives it to the OneRing clients
            .apigeeClientId(packageName)
            // the app's name among the backend's apps (its downtime events and content areas name it so)
            .clientId("mysynchrony")
            // the app reads its accounts through OneRing, so the SDK's sign-in ends at the token
            .oneRingLogin(true)
            .appKillSwitchUrl(environment.apigeeDomain + "killswitch/app-one.json")
            .sdkKillSwitchUrl(environment.apigeeDomain + "killswitch/app-two.json")
            .downtimeEventsUrl(environment.apigeeDomain + "killswitch/paysoldowntimeevents.json")
            .build()
            // the SDK's analytics send their events to the log service through this Syf's Retrofit
            .also { AnalyticLogger.setSyf(it) }
    }

    fun getSyf(): Syf = sdk

    override fun onCreate() {
        super.onCreate()
        CustomizedSharedPreferences.init(this, 0)
        component = DaggerMySynchronyComponent.builder().utilsModule(UtilsModule(this)).build()
        component.inject(this)
        // The install time, once: FeedbackPromptManager waits some days from it before its prompt
        if (!sharedPrefs.contains("APP_INSTALL_TIMESTAMP")) sharedPrefs.put("APP_INSTALL_TIMESTAMP", System.currentTimeMillis())
        // The idle timer also counts the time the whole app spends in the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(idleTimeoutManager)
        pushNotificationManager.initialize(this)
        // Analytics starts with the app (the marketplace starts it again with the same account), so the first screens'
        // page views and clicks reach Tealium.
        TealiumModule.initTealium("examplebank", "myexamplebank-mobile-android", false, "myexamplebank", this)
        // Session recording starts with the app when its flag is on; OneTrustEventHandler pauses and resumes it by consent,
        // the stored one at start and each new choice after.
        if (otConsentCategoryHelper.isClarityEnabled()) Clarity.initialize(this, ClarityConfig(getString(R.string.clarity_project_id)))
        OneTrustEventHandler(oneTrustSdk, otConsentCategoryHelper).syncClarity()
        // OneTrust downloads its consent data at start; OneTrustEventHandler shows the consent UI only once it has.
        oneTrustSdk.startSDK(getString(R.string.one_trust_storage_location), getString(R.string.one_trust_domain_id),
            Locale.getDefault().language, null, false, object : OTCallback {
                override fun onSuccess(otSuccessResponse: OTResponse) = otConsentCategoryHelper.setDataDownloaded(true)
                override fun onFailure(otErrorResponse: OTResponse) = otConsentCategoryHelper.setDataDownloaded(false)
            })
    }

    companion object {
        private lateinit var component: MySynchronyComponent

        /** Set once by the first activity that records the launch orientation. */
        var isInitialized: Boolean = false

        internal val daggerComponent: MySynchronyComponent
            @JvmName("daggerComponent") get() = component

        @JvmStatic
        @JvmName("getDaggerComponent")
        internal fun getDaggerComponent(): MySynchronyComponent = component

        internal val appComponent: MySynchronyComponent
            get() = component

        @JvmStatic
        internal fun getComponent(): MySynchronyComponent = component
    }
}
