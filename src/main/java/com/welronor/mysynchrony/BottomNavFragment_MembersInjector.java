/*
 * Dagger uses these four static setters to fill a BottomNavFragment's fields. Each assigns its
 * argument directly to the field named in its InjectedFieldSignature, so the fields must be
 * visible to this package. No setter depends on another, and all must have run before the fragment
 * reads vmFactory, sharedPrefs, session or analyticsHelper.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.di.VMFactory;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets BottomNavFragment's injected fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class BottomNavFragment_MembersInjector {
    @InjectedFieldSignature("com.welronor.mysynchrony.BottomNavFragment.vmFactory")
    public static void injectVmFactory(BottomNavFragment instance, VMFactory vmFactory) {
        // The stored factory is presumably what the fragment later asks for its view models, so it
        // has to be set before any view model lookup.
        instance.vmFactory = vmFactory;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BottomNavFragment.sharedPrefs")
    public static void injectSharedPrefs(BottomNavFragment instance, SharedPrefs sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BottomNavFragment.session")
    public static void injectSession(BottomNavFragment instance, Session session) {
        instance.session = session;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.BottomNavFragment.analyticsHelper")
    public static void injectAnalyticsHelper(BottomNavFragment instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
