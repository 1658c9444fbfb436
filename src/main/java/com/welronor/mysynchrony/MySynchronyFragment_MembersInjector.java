/*
 * Fills six dependency fields of a MySynchronyFragment from providers. The class implements the
 * raw MembersInjector type, so injectMembers accepts any Object and casts it, while injectFragment
 * holds the typed logic and calls each provider once, in field order. The static setters each
 * assign one field and can be used alone.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MySynchronyFragment_MembersInjector implements MembersInjector {
    /**
     * Kept as providers so every injection asks for its own values; set only in the constructor.
     */
    private Provider<Syf> syfProvider;
    private Provider<Session> sessionProvider;
    private Provider<AnalyticsHandler> analyticsHandlerProvider;
    private Provider<BiometricHandler> biometricHandlerProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<PushNotificationManager> pushNotificationManagerProvider;

    /**
     * Stores the six providers without calling them, so nothing is resolved until injectFragment
     * runs.
     */
    public MySynchronyFragment_MembersInjector(Provider<Syf> syfProvider,
            Provider<Session> sessionProvider, Provider<AnalyticsHandler> analyticsHandlerProvider,
            Provider<BiometricHandler> biometricHandlerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider) {
        this.syfProvider = syfProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsHandlerProvider = analyticsHandlerProvider;
        this.biometricHandlerProvider = biometricHandlerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    }

    /**
     * Returns the raw MembersInjector type, so callers get no compile-time check that they pass a
     * MySynchronyFragment.
     */
    public static MembersInjector create(Provider<Syf> syfProvider,
            Provider<Session> sessionProvider, Provider<AnalyticsHandler> analyticsHandlerProvider,
            Provider<BiometricHandler> biometricHandlerProvider,
            Provider<ErrorHandler> errorHandlerProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider) {
        return new MySynchronyFragment_MembersInjector(syfProvider, sessionProvider,
                analyticsHandlerProvider, biometricHandlerProvider, errorHandlerProvider,
                pushNotificationManagerProvider);
    }

    /**
     * Calls get on each provider once, in the order shown; if one throws, the fields before it are
     * already set and those after it are not.
     */
    public void injectFragment(MySynchronyFragment instance) {
        injectSyf(instance, this.syfProvider.get());
        injectSession(instance, this.sessionProvider.get());
        injectAnalyticsHandler(instance, this.analyticsHandlerProvider.get());
        injectBiometricsHandler(instance, this.biometricHandlerProvider.get());
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectPushNotificationManager(instance, this.pushNotificationManagerProvider.get());
    }

    // Raw MembersInjector entry point; delegates to the typed injection.
    @Override
    public void injectMembers(Object instance) {
        // Anything other than a MySynchronyFragment fails here with ClassCastException before any
        // field is touched.
        injectFragment((MySynchronyFragment) instance);
    }

    /**
     * Each setter below is a plain assignment with no null check, so a null provided value is
     * stored as is.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.MySynchronyFragment.syf")
    public static void injectSyf(MySynchronyFragment instance, Syf syf) {
        instance.syf = syf;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.MySynchronyFragment.session")
    public static void injectSession(MySynchronyFragment instance, Session session) {
        instance.session = session;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.MySynchronyFragment.analyticsHandler")
    public static void injectAnalyticsHandler(MySynchronyFragment instance, AnalyticsHandler analyticsHandler) {
        instance.analyticsHandler = analyticsHandler;
    }

    /**
     * The setter and the annotated field use the name biometricsHandler, while the provider and
     * its type use BiometricHandler; the annotation text has to match the fragment's actual field
     * name.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.MySynchronyFragment.biometricsHandler")
    public static void injectBiometricsHandler(MySynchronyFragment instance, BiometricHandler biometricHandler) {
        instance.biometricsHandler = biometricHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.MySynchronyFragment.errorHandler")
    public static void injectErrorHandler(MySynchronyFragment instance, ErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.MySynchronyFragment.pushNotificationManager")
    public static void injectPushNotificationManager(MySynchronyFragment instance, PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }
}
