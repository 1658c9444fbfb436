/*
 * Dagger calls these static setters to fill LoginActivity's injected fields. Each writes its
 * argument straight into the field named in its InjectedFieldSignature, so the fields must be
 * visible from this package. LoginActivity.initialize() triggers injection before it reads any of
 * these fields. That order matters because they are lateinit, and reading one unset throws. No
 * setter reads another, so their relative order does not matter.
 */
package com.welronor.mysynchrony;

import android.content.SharedPreferences;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.login.PostLoginHandler;
import com.welronor.mysynchrony.utils.BiometricHandler;
import com.welronor.mysynchrony.utils.EncryptedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets LoginActivity's own injected fields; the component sets BaseActivity's first.
 */
@DaggerGenerated
@QualifierMetadata
public final class LoginActivity_MembersInjector {
    @InjectedFieldSignature("com.welronor.mysynchrony.LoginActivity.sharedPreferences")
    public static void injectSharedPreferences(LoginActivity instance, SharedPreferences sharedPreferences) {
        // The value is stored as given; a second injection would simply overwrite it.
        instance.sharedPreferences = sharedPreferences;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.LoginActivity.postLoginHandler")
    public static void injectPostLoginHandler(LoginActivity instance, PostLoginHandler postLoginHandler) {
        instance.postLoginHandler = postLoginHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.LoginActivity.oneTrustSDkEventHandler")
    public static void injectOneTrustSDkEventHandler(LoginActivity instance, OneTrustSDkEventHandler oneTrustSDkEventHandler) {
        instance.oneTrustSDkEventHandler = oneTrustSDkEventHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.LoginActivity.encryptedPrefs")
    public static void injectEncryptedPrefs(LoginActivity instance, EncryptedPrefs encryptedPrefs) {
        instance.encryptedPrefs = encryptedPrefs;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.LoginActivity.biometricHandler")
    public static void injectBiometricHandler(LoginActivity instance, BiometricHandler biometricHandler) {
        instance.biometricHandler = biometricHandler;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.LoginActivity.analyticsHelper")
    public static void injectAnalyticsHelper(LoginActivity instance, AnalyticsHelper analyticsHelper) {
        // The target is LoginActivity.analyticsHelper, even though that field is not declared in
        // LoginActivity's own body.
        instance.analyticsHelper = analyticsHelper;
    }
}
