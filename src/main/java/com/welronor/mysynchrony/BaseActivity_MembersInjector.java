/*
 * Each static method assigns one argument to one BaseActivity field, so the lateinit properties
 * hold values by the time onCreate reaches setContentView and initialize. The methods only assign:
 * which object arrives, and whether it is shared with other activities, is decided by the caller.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the fields BaseActivity declares. Subclass injectors call these first, then set their own.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseActivity_MembersInjector {
    /**
     * The annotation names the target field in class.field form; renaming a BaseActivity property
     * means renaming it here as well, or the assignment below no longer compiles.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.analyticsHandler")
    public static void injectAnalyticsHandler(BaseActivity instance, AnalyticsHandler analyticsHandler) {
        instance.analyticsHandler = analyticsHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.idleTimeoutManager")
    public static void injectIdleTimeoutManager(BaseActivity instance, IdleTimeoutManager idleTimeoutManager) {
        // BaseActivity adds this manager's listener in onStart, removes it in onStop and stops the
        // timer in clearSessionData.
        instance.idleTimeoutManager = idleTimeoutManager;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.syf")
    public static void injectSyf(BaseActivity instance, Syf syf) {
        instance.syf = syf;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.analyticsHelper")
    public static void injectAnalyticsHelper(BaseActivity instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.session")
    public static void injectSession(BaseActivity instance, Session session) {
        // The signOut call in clearSessionData depends on this assignment having run.
        instance.session = session;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.featureStore")
    public static void injectFeatureStore(BaseActivity instance, FeatureStore featureStore) {
        instance.featureStore = featureStore;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.airshipDispatcher")
    public static void injectAirshipDispatcher(BaseActivity instance, SynchronyAirshipDispatcher airshipDispatcher) {
        instance.airshipDispatcher = airshipDispatcher;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.pushNotificationManager")
    public static void injectPushNotificationManager(BaseActivity instance, PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseActivity.accountRepository")
    public static void injectAccountRepository(BaseActivity instance, AccountRepository accountRepository) {
        // Last of the nine setters; a field added to BaseActivity with @Inject needs its own
        // method like these.
        instance.accountRepository = accountRepository;
    }
}
