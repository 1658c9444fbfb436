/*
 * Fills the dependency fields of a MainActivity from thirteen providers. injectMembers calls get
 * on each provider once, hands the first nine values to BaseActivity_MembersInjector's setters,
 * then sets the four MainActivity fields through this class's own static setters. Whether a call
 * yields a new or a shared object depends on how each provider was built, not on this class. The
 * static inject methods can also be called alone to set a single field.
 */
package com.welronor.mysynchrony;

import androidx.lifecycle.ViewModelProvider;

import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.StatementsRepository;
import com.welronor.mysynchrony.idletimer.IdleTimeoutManager;
import com.welronor.mysynchrony.navigation.DeepLinkHandler;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Providers are kept rather than values, so each injectMembers call asks for its own results;
     * these fields are set once in the constructor and never reassigned.
     */
    private Provider<AnalyticsHandler> analyticsHandlerProvider;
    private Provider<IdleTimeoutManager> idleTimeoutManagerProvider;
    private Provider<Syf> syfProvider;
    /**
     * Two AnalyticsHelper providers exist: this one feeds the field set through
     * BaseActivity_MembersInjector, while mainAnalyticsHelperProvider feeds
     * MainActivity.mainAnalyticsHelper; they may yield the same object or different ones.
     */
    private Provider<AnalyticsHelper> analyticsHelperProvider;
    private Provider<Session> sessionProvider;
    private Provider<FeatureStore> featureStoreProvider;
    private Provider<SynchronyAirshipDispatcher> airshipDispatcherProvider;
    private Provider<PushNotificationManager> pushNotificationManagerProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<AnalyticsHelper> mainAnalyticsHelperProvider;
    private Provider<StatementsRepository> statementsRepositoryProvider;
    private Provider<DeepLinkHandler> nonNullableDeepLinkHandlerProvider;
    private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Argument order decides which field each provider lands in; the two AnalyticsHelper providers
     * share a type, so swapping them still compiles and silently crosses the two fields.
     */
    public MainActivity_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider,
            Provider<IdleTimeoutManager> idleTimeoutManagerProvider, Provider<Syf> syfProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider, Provider<Session> sessionProvider,
            Provider<FeatureStore> featureStoreProvider,
            Provider<SynchronyAirshipDispatcher> airshipDispatcherProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<AnalyticsHelper> mainAnalyticsHelperProvider,
            Provider<StatementsRepository> statementsRepositoryProvider,
            Provider<DeepLinkHandler> nonNullableDeepLinkHandlerProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.analyticsHandlerProvider = analyticsHandlerProvider;
        this.idleTimeoutManagerProvider = idleTimeoutManagerProvider;
        this.syfProvider = syfProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.sessionProvider = sessionProvider;
        this.featureStoreProvider = featureStoreProvider;
        this.airshipDispatcherProvider = airshipDispatcherProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.mainAnalyticsHelperProvider = mainAnalyticsHelperProvider;
        this.statementsRepositoryProvider = statementsRepositoryProvider;
        this.nonNullableDeepLinkHandlerProvider = nonNullableDeepLinkHandlerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Forwards its thirteen arguments unchanged to the constructor and returns the injector as the
     * generic MembersInjector type.
     */
    public static MembersInjector<MainActivity> create(
            Provider<AnalyticsHandler> analyticsHandlerProvider,
            Provider<IdleTimeoutManager> idleTimeoutManagerProvider, Provider<Syf> syfProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider, Provider<Session> sessionProvider,
            Provider<FeatureStore> featureStoreProvider,
            Provider<SynchronyAirshipDispatcher> airshipDispatcherProvider,
            Provider<PushNotificationManager> pushNotificationManagerProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<AnalyticsHelper> mainAnalyticsHelperProvider,
            Provider<StatementsRepository> statementsRepositoryProvider,
            Provider<DeepLinkHandler> nonNullableDeepLinkHandlerProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new MainActivity_MembersInjector(analyticsHandlerProvider,
                idleTimeoutManagerProvider, syfProvider, analyticsHelperProvider, sessionProvider,
                featureStoreProvider, airshipDispatcherProvider, pushNotificationManagerProvider,
                accountRepositoryProvider, mainAnalyticsHelperProvider,
                statementsRepositoryProvider, nonNullableDeepLinkHandlerProvider,
                viewModelFactoryProvider);
    }

    /**
     * The nine BaseActivity_MembersInjector fields are filled first, then the four MainActivity
     * fields; if a provider throws, the fields before it stay set and the ones after it are never
     * touched.
     */
    @Override
    public void injectMembers(MainActivity instance) {
        BaseActivity_MembersInjector.injectAnalyticsHandler(instance, this.analyticsHandlerProvider.get());
        BaseActivity_MembersInjector.injectIdleTimeoutManager(instance, this.idleTimeoutManagerProvider.get());
        BaseActivity_MembersInjector.injectSyf(instance, this.syfProvider.get());
        BaseActivity_MembersInjector.injectAnalyticsHelper(instance, this.analyticsHelperProvider.get());
        BaseActivity_MembersInjector.injectSession(instance, this.sessionProvider.get());
        BaseActivity_MembersInjector.injectFeatureStore(instance, this.featureStoreProvider.get());
        BaseActivity_MembersInjector.injectAirshipDispatcher(instance, this.airshipDispatcherProvider.get());
        BaseActivity_MembersInjector.injectPushNotificationManager(instance, this.pushNotificationManagerProvider.get());
        BaseActivity_MembersInjector.injectAccountRepository(instance, this.accountRepositoryProvider.get());
        // injectAnalyticsHelper here is this class's own method, which writes mainAnalyticsHelper,
        // not the base injector's method of the same name called a few lines above.
        injectAnalyticsHelper(instance, this.mainAnalyticsHelperProvider.get());
        injectStatementsRepository(instance, this.statementsRepositoryProvider.get());
        injectDeepLinkHandler(instance, this.nonNullableDeepLinkHandlerProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * The annotation names the field this setter writes; the setter is a plain assignment with no
     * null check, so a null from the provider is stored as is, and the three setters below work
     * the same way.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.MainActivity.mainAnalyticsHelper")
    public static void injectAnalyticsHelper(MainActivity instance, AnalyticsHelper analyticsHelper) {
        instance.mainAnalyticsHelper = analyticsHelper;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.MainActivity.statementsRepository")
    public static void injectStatementsRepository(MainActivity instance, StatementsRepository statementsRepository) {
        instance.statementsRepository = statementsRepository;
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.MainActivity.deepLinkHandler")
    public static void injectDeepLinkHandler(MainActivity instance, DeepLinkHandler deepLinkHandler) {
        instance.deepLinkHandler = deepLinkHandler;
    }

    /**
     * Assigns the factory exactly as given, without wrapping or checking it.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.MainActivity.viewModelFactory")
    public static void injectViewModelFactory(MainActivity instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
