/*
 * Each method writes one of BaseApplication's injected fields. BaseApplication.onCreate builds the
 * component and calls inject(this) before reading any of them, so the install timestamp check, the
 * idle observer, push setup and the consent and OneTrust start-up all run against values set here.
 */
package com.welronor.mysynchrony;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.welronor.marketplace.ui.PreferencesManager;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets BaseApplication's injected fields. The component calls these in declaration order.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseApplication_MembersInjector {
    /**
     * The annotation records the target field as class.field; it has to track the property's name
     * in BaseApplication.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.analyticsHandler")
    public static void injectAnalyticsHandler(BaseApplication instance, AnalyticsHandler analyticsHandler) {
        instance.analyticsHandler = analyticsHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.featureStore")
    public static void injectFeatureStore(BaseApplication instance, FeatureStore featureStore) {
        instance.featureStore = featureStore;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.pushNotificationManager")
    public static void injectPushNotificationManager(BaseApplication instance, PushNotificationManager pushNotificationManager) {
        // onCreate calls initialize(this) on this manager right after injection.
        instance.pushNotificationManager = pushNotificationManager;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.idleTimeoutManager")
    public static void injectIdleTimeoutManager(BaseApplication instance, IdleTimeoutManager idleTimeoutManager) {
        // onCreate registers this object with ProcessLifecycleOwner, so its lifecycle callbacks
        // follow the whole app rather than one activity.
        instance.idleTimeoutManager = idleTimeoutManager;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.session")
    public static void injectSession(BaseApplication instance, Session session) {
        instance.session = session;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.biometricHandler")
    public static void injectBiometricHandler(BaseApplication instance, BiometricHandler biometricHandler) {
        instance.biometricHandler = biometricHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.sharedPrefs")
    public static void injectSharedPrefs(BaseApplication instance, SharedPrefs sharedPrefs) {
        // Used in onCreate to write APP_INSTALL_TIMESTAMP only when the key is absent, so later
        // starts keep the first value.
        instance.sharedPrefs = sharedPrefs;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.preferencesManager")
    public static void injectPreferencesManager(BaseApplication instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.oneTrustSdk")
    public static void injectOneTrustSdk(BaseApplication instance, OTPublishersHeadlessSDK oneTrustSdk) {
        // onCreate calls startSDK on this instance and passes it to OneTrustEventHandler, so both
        // act on the same SDK object.
        instance.oneTrustSdk = oneTrustSdk;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.otConsentCategoryHelper")
    public static void injectOtConsentCategoryHelper(BaseApplication instance, OTConsentCategoryHelper otConsentCategoryHelper) {
        // Read by onCreate for the Clarity flag, and told by the startSDK callback whether the
        // consent data downloaded.
        instance.otConsentCategoryHelper = otConsentCategoryHelper;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseApplication.analyticsHelper")
    public static void injectAnalyticsHelper(BaseApplication instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
