/*
 * Dagger calls these static setters while injecting a BaseFragment. Each of the eight writes its
 * argument straight into the matching field, so those fields must be reachable from this package.
 * Fragment code that reads them before injection runs finds them unset. The string in each
 * InjectedFieldSignature records which field that setter fills. No setter reads another field, so
 * their order among themselves does not matter. All of them must have run before the fragment
 * first uses any of these fields.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the fields BaseFragment declares. Subclass injectors call these first, then set their own.
 */
@DaggerGenerated
@QualifierMetadata
public final class BaseFragment_MembersInjector {
    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.analyticsHandler")
    public static void injectAnalyticsHandler(BaseFragment instance, AnalyticsHandler analyticsHandler) {
        // The argument is stored as given, with no null check, so whatever the binding supplies is
        // what the fragment sees.
        instance.analyticsHandler = analyticsHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.analyticsHelper")
    public static void injectAnalyticsHelper(BaseFragment instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.pushNotificationManager")
    public static void injectPushNotificationManager(BaseFragment instance, PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.oneTrustEventHandler")
    public static void injectOneTrustEventHandler(BaseFragment instance, OneTrustSDkEventHandler oneTrustEventHandler) {
        instance.oneTrustEventHandler = oneTrustEventHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.syf")
    public static void injectSyf(BaseFragment instance, Syf syf) {
        // The same pattern holds for every setter here: one assignment and no other side effect,
        // so calling a setter twice just replaces the earlier value.
        instance.syf = syf;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.errorHandler")
    public static void injectErrorHandler(BaseFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.session")
    public static void injectSession(BaseFragment instance, Session session) {
        instance.session = session;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BaseFragment.featureStore")
    public static void injectFeatureStore(BaseFragment instance, FeatureStore featureStore) {
        instance.featureStore = featureStore;
    }
}
