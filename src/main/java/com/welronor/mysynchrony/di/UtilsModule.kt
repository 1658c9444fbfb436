/*
 * Dagger module that builds the app's shared helpers from the BaseApplication passed to its
 * constructor, so the module must be created with that app before the component is built.
 * Providers marked @Singleton make one instance per component; every other provider builds a new
 * object on each injection. Storage flows in layers: default SharedPreferences is wrapped as
 * SharedPrefs, and the encrypted preferences file is wrapped as EncryptedPrefs, before these reach
 * the biometric, feedback, consent and update helpers. The singleton Session feeds provideAccount
 * and provideAnalyticsHelper, and the singleton IdleTimeoutManager is shared by both post-login
 * handlers.
 */
package com.welronor.mysynchrony.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.welronor.marketplace.ui.PreferencesManager
import com.welronor.mysynchrony.ApptimizeService
import com.welronor.mysynchrony.ApptimizeServiceImpl
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.FeatureStore
import com.welronor.mysynchrony.OTConsentCategoryHelper
import com.welronor.mysynchrony.OneTrustEventHandler
import com.welronor.mysynchrony.OneTrustSDkEventHandler
import com.welronor.mysynchrony.SyfEnvInfo
import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.analytics.SyfAnalyticsHelper
import com.welronor.mysynchrony.domain.Account
import com.welronor.mysynchrony.feedback.userfeedback.FeedbackPromptManager
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager
import com.welronor.mysynchrony.login.PostLoginHandler
import com.welronor.mysynchrony.login.welcome.universal.EncryptorHandler
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricHandler
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricKeyCheck
import com.welronor.mysynchrony.login.welcome.universal.UniversalPostLoginHandler
import com.welronor.mysynchrony.navigation.DeepLinkHandler
import com.welronor.mysynchrony.notifications.PushNotificationManager
import com.welronor.mysynchrony.notifications.UAirshipPushNotificationManager
import com.welronor.mysynchrony.utils.AnalyticsHandler
import com.welronor.mysynchrony.utils.AppUpdateCheckerUtil
import com.welronor.mysynchrony.utils.BiometricHandler
import com.welronor.mysynchrony.utils.BlackboxProvider
import com.welronor.mysynchrony.utils.EncryptedPrefs
import com.welronor.mysynchrony.utils.ErrorHandler
import com.welronor.mysynchrony.utils.ResourceProvider
import com.welronor.mysynchrony.utils.Session
import com.welronor.mysynchrony.utils.SharedPrefs
import com.welronor.mysynchrony.utils.SyfBiometricHandler
import com.welronor.mysynchrony.utils.SyfEncryptedPrefs
import com.welronor.mysynchrony.utils.SyfResourceProvider
import com.welronor.mysynchrony.utils.SyfSharedPrefs
import com.welronor.synchronysdk.Syf
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UtilsModule(private val app: BaseApplication) {

    /**
     * Unscoped, so the singleton Session is read again on each injection: with zero accounts the
     * result is null, and otherwise it is whatever getSelectedAccount returns at that moment.
     */
    @Provides
    fun provideAccount(session: Session): Account? {
        return if (session.getAccounts().isNotEmpty()) session.getSelectedAccount() else null
    }

    /**
     * One Session per component, so every consumer reads and writes the same account and login
     * state.
     */
    @Singleton
    @Provides
    fun provideSession(): Session {
        return Session()
    }

    /**
     * Unscoped, but each call asks the framework for the app's default preferences file, so all
     * results share the same stored data.
     */
    @Provides
    fun provideSharedPreferences(): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app)

    @Provides
    fun provideSharedPrefs(sharedPreferences: SharedPreferences): SharedPrefs =
        SyfSharedPrefs(sharedPreferences)

    /**
     * Syf is not constructed here: it is taken from the application, which owns it.
     */
    @Singleton
    @Provides
    fun provideSyf(): Syf {
        return app.getSyf()
    }

    /**
     * The EncryptorHandler and USIBiometricKeyCheck are created fresh for each handler rather than
     * injected, and the key check reports through the same analyticsHelper as the handler.
     */
    @Provides
    fun provideUsiBiometricHandler(
        context: Context,
        sharedPreferences: SharedPreferences,
        analyticsHelper: AnalyticsHelper
    ): USIBiometricHandler {
        return USIBiometricHandler(
            context,
            sharedPreferences,
            analyticsHelper,
            EncryptorHandler(),
            USIBiometricKeyCheck(analyticsHelper)
        )
    }

    /**
     * The apptimizeService parameter asks for the concrete ApptimizeServiceImpl type, so Dagger
     * resolves it through that type's own binding and not through provideApptimizeService, which
     * binds only the ApptimizeService interface.
     */
    @Provides
    fun provideUniversalPostLoginHandler(
        session: Session,
        syf: Syf,
        apptimizeService: ApptimizeServiceImpl,
        analyticsHelper: AnalyticsHelper,
        timeoutManager: IdleTimeoutManager
    ): UniversalPostLoginHandler {
        return UniversalPostLoginHandler(
            session,
            syf,
            apptimizeService,
            analyticsHelper,
            timeoutManager
        )
    }

    /**
     * The checker gets this app's own PackageManager and package name, both read from the
     * application.
     */
    @Provides
    fun provideAppUpdateChecker(sharedPrefs: SharedPrefs): AppUpdateCheckerUtil {
        val packageManager: PackageManager = app.packageManager
        val pkgName: String = app.packageName
        return AppUpdateCheckerUtil(sharedPrefs, packageManager, pkgName)
    }

    /**
     * Built once from the application Context that provideContext returns, so it is not tied to an
     * Activity's lifetime.
     */
    @Provides
    @Singleton
    fun provideAppUpdateManager(context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)
    
    /**
     * Exposes the module's BaseApplication under the plain Application type, which satisfies the
     * Application? parameters further down.
     */
    @Provides
    fun provideApplication(): Application = app

    /**
     * Injected Context is always the application context, never an Activity, so it is unsuitable
     * for UI that needs themed resources.
     */
    @Provides
    fun provideContext(): Context = app.applicationContext

    /**
     * A single idle timer for the component, so every handler that takes it shares one timeout
     * state.
     */
    @Provides
    @Singleton
    fun provideIdleTimeoutManager(): IdleTimeoutManager = IdleTimeoutManager()

    @Provides
    @Singleton
    fun provideUAirsHipDispatcher(app: Application?): SynchronyAirshipDispatcher =
        SynchronyAirshipDispatcher(app);

    @Provides
    @Singleton
    fun provideAnalyticsHandler(app: Application?): AnalyticsHandler =
        AnalyticsHandler(app!!)

    /**
     * Unscoped: the selected account and the featureStore.describe() result are read when each
     * helper is built, so a helper keeps the values that held at its creation.
     */
    @Provides
    fun provideAnalyticsHelper(
        session: Session,
        consent: OTConsentCategoryHelper,
        featureStore: FeatureStore
    ): AnalyticsHelper {
        return SyfAnalyticsHelper(session.getSelectedAccount(), featureStore.describe(), consent)
    }

    /**
     * A new instance on every injection of the interface.
     */
    @Provides
    fun provideApptimizeService(): ApptimizeService = ApptimizeServiceImpl()

    /**
     * The constructor takes pushNotificationManager before encryptedPrefs, which is the reverse of
     * this method's parameter order; keep them matched by type when editing.
     */
    @Provides
    fun provideBiometricHandler(
        context: Context,
        encryptedPrefs: EncryptedPrefs,
        pushNotificationManager: PushNotificationManager,
        resourceProvider: ResourceProvider,
        analyticsHelper: AnalyticsHelper,
        sharedPrefs: SharedPrefs
    ): BiometricHandler {
        return SyfBiometricHandler(
            context,
            pushNotificationManager,
            encryptedPrefs,
            resourceProvider,
            analyticsHelper,
            sharedPrefs
        )
    }

    @Provides
    fun provideBlackboxProvider(context: Context): BlackboxProvider =
        BlackboxProvider(context)

    @Provides
    @Singleton
    fun provideDeepLinkHandler(): DeepLinkHandler =
        DeepLinkHandler()

    /**
     * MasterKeys.getOrCreate returns the AES256-GCM master key from the Android Keystore, creating
     * it on first use. Preference keys are encrypted with deterministic AES256-SIV so the same key
     * name can be looked up again, and values use AES256-GCM. Unscoped, so each injection opens
     * the "secure_prefs" file again.
     */
    @Provides
    fun provideEncryptedSharedPreferences(context: Context): EncryptedSharedPreferences {
        val encryptionKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        return EncryptedSharedPreferences.create(
            "secure_prefs",
            encryptionKey,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }

    @Provides
    fun provideEncryptedPrefs(encryptedPrefs: EncryptedSharedPreferences): EncryptedPrefs =
        SyfEncryptedPrefs(encryptedPrefs)

    /**
     * Reads Syf straight from the application rather than through provideSyf.
     */
    @Singleton
    @Provides
    fun provideSyfEnvInfo(): SyfEnvInfo = SyfEnvInfo(app.getSyf())

    @Provides
    @Singleton
    fun provideErrorHandler(context: Application?): ErrorHandler =
        ErrorHandler(context)

    /**
     * FeedbackPromptManager takes session before marketplacePrefs, which differs from this
     * method's parameter order.
     */
    @Provides
    fun provideFeedbackPromptManager(
        sharedPrefs: SharedPrefs,
        marketplacePrefs: PreferencesManager,
        session:Session,
        env: SyfEnvInfo
    ): FeedbackPromptManager {
        return FeedbackPromptManager(
            sharedPrefs,
            session,
            marketplacePrefs,
            env
        )
    }

    /**
     * The service is looked up on the application object, not on an Activity.
     */
    @Provides
    fun provideInputMethodManager(): InputMethodManager =
        app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    fun providePreferencesManager(context: Context): PreferencesManager =
        PreferencesManager(context)

    /**
     * Unscoped, so the analytics helper and the OneTrust event handler each get their own consent
     * helper built from the same preferences and feature store.
     */
    @Provides
    fun provideOTConsentCategoryHelper(
        marketplacePrefs: PreferencesManager,
        sharedPref:SharedPrefs,
        featureStore: FeatureStore
    ): OTConsentCategoryHelper {
        return OTConsentCategoryHelper(
            sharedPref,
            marketplacePrefs,
            featureStore
        )
    }

    /**
     * Binds the OneTrustSDkEventHandler interface to OneTrustEventHandler, which pairs the SDK
     * with the consent helper.
     */
    @Provides
    fun provideOneTrustSDkEventHandler(
        oneTrust: OTPublishersHeadlessSDK,
        consent: OTConsentCategoryHelper
    ): OneTrustSDkEventHandler {
        return OneTrustEventHandler(
            oneTrust,
            consent
        )
    }

    /**
     * Unscoped: each injection constructs a new OTPublishersHeadlessSDK on the application
     * context.
     */
    @Provides
    fun provideOTPublishersHeadlessSDK(context: Context): OTPublishersHeadlessSDK =
        OTPublishersHeadlessSDK(context)

    /**
     * Unlike most helpers here, this handler receives the raw SharedPreferences rather than the
     * SharedPrefs wrapper.
     */
    @Provides
    fun providePostLoginHandler(
        session: Session,
        sharedPrefs: SharedPreferences,
        syf: Syf,
        biometricHandler: BiometricHandler,
        timeoutManager: IdleTimeoutManager,
        analyticsHelper: AnalyticsHelper,
        apptimizeServiceImpl: ApptimizeServiceImpl
    ): PostLoginHandler {
        return PostLoginHandler(
            session,
            sharedPrefs,
            syf,
            biometricHandler,
            timeoutManager,
            analyticsHelper,
            apptimizeServiceImpl
        )
    }

    /**
     * Referenced without a constructor call, so every injection returns the same object.
     */
    @Provides
    fun providePushNotificationManager(): PushNotificationManager =
        UAirshipPushNotificationManager

    @Provides
    fun provideResourceProvider(): ResourceProvider =
        SyfResourceProvider(app.applicationContext)

}
