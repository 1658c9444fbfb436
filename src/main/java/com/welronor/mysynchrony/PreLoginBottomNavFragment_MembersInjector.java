/*
 * Sets the Session and SharedPrefs fields of a PreLoginBottomNavFragment: injectMembers takes one
 * value from each provider, session first, and hands it to the matching static setter.
 */
package com.welronor.mysynchrony;

import com.welronor.mysynchrony.utils.Session;
import com.welronor.mysynchrony.utils.SharedPrefs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class PreLoginBottomNavFragment_MembersInjector implements MembersInjector<PreLoginBottomNavFragment> {
    /**
     * Assigned once in the constructor and kept as providers, so each injection asks for its own
     * values.
     */
    private Provider<Session> sessionProvider;
    private Provider<SharedPrefs> sharedPrefsProvider;

    public PreLoginBottomNavFragment_MembersInjector(Provider<Session> sessionProvider,
            Provider<SharedPrefs> sharedPrefsProvider) {
        this.sessionProvider = sessionProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    public static MembersInjector<PreLoginBottomNavFragment> create(
            Provider<Session> sessionProvider, Provider<SharedPrefs> sharedPrefsProvider) {
        return new PreLoginBottomNavFragment_MembersInjector(sessionProvider, sharedPrefsProvider);
    }

    @Override
    public void injectMembers(PreLoginBottomNavFragment instance) {
        // If the session provider throws, sharedPrefs is left unset because the second call is
        // never reached.
        injectSession(instance, this.sessionProvider.get());
        injectSharedPrefs(instance, this.sharedPrefsProvider.get());
    }

    /**
     * Plain assignment with no null check; the annotation names the field it writes, and the
     * sharedPrefs setter below works the same way.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.PreLoginBottomNavFragment.session")
    public static void injectSession(PreLoginBottomNavFragment instance, Session session) {
        instance.session = session;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.PreLoginBottomNavFragment.sharedPrefs")
    public static void injectSharedPrefs(PreLoginBottomNavFragment instance, SharedPrefs sharedPrefs) {
        instance.sharedPrefs = sharedPrefs;
    }
}
