/*
 * Fills the injectable fields of a ChangeDueDateConfirmationFragment from ten providers that are
 * stored at construction. injectMembers calls get() on each provider and sets the inherited fields
 * through BaseFragment_MembersInjector and ComposeFragment_MembersInjector. It then sets the
 * fragment's assisted factory through the static method below. Unlike the other two fragment
 * injectors shown, it injects no ViewModelProvider.Factory. Its only view-model dependency is a
 * ChangeDueDateConfirmationViewModelFactory, whose create method takes UpdateDueDateDetails.
 */
package com.welronor.mysynchrony.makepayment.changeduedate;

import com.welronor.mysynchrony.BaseFragment_MembersInjector;
import com.welronor.mysynchrony.FeatureStore;
import com.welronor.mysynchrony.OneTrustSDkEventHandler;
import com.welronor.mysynchrony.activity.ComposeFragment_MembersInjector;
import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.notifications.PushNotificationManager;
import com.welronor.mysynchrony.utils.AnalyticsHandler;
import com.welronor.mysynchrony.utils.ErrorHandler;
import com.welronor.mysynchrony.utils.Session;
import com.welronor.synchronysdk.Syf;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChangeDueDateConfirmationFragment_MembersInjector implements MembersInjector<ChangeDueDateConfirmationFragment> {
    private Provider<AnalyticsHandler> analyticsHandler;

    private Provider<AnalyticsHelper> analyticsHelper;

    private Provider<PushNotificationManager> pushNotificationManager;

    private Provider<OneTrustSDkEventHandler> oneTrustEventHandler;

    private Provider<Syf> syf;

    private Provider<ErrorHandler> errorHandler;

    private Provider<Session> session;

    private Provider<FeatureStore> featureStore;

    /**
     * Has the same type as analyticsHelper but feeds the ComposeFragment field, so the order of
     * these two arguments can't be checked by type.
     */
    private Provider<AnalyticsHelper> composeAnalyticsHelper;

    /**
     * Despite its name, this provider feeds the fragment's assistedViewModelFactory field; the
     * fragment gets no field named viewModelFactory from this class.
     */
    private Provider<ChangeDueDateConfirmationViewModelFactory> viewModelFactory;

    public ChangeDueDateConfirmationFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
            Provider<AnalyticsHelper> analyticsHelper, Provider<PushNotificationManager> pushNotificationManager,
            Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
            Provider<ErrorHandler> errorHandler, Provider<Session> session, Provider<FeatureStore> featureStore,
            Provider<AnalyticsHelper> composeAnalyticsHelper,
            Provider<ChangeDueDateConfirmationViewModelFactory> viewModelFactory) {
        this.analyticsHandler = analyticsHandler;
        this.analyticsHelper = analyticsHelper;
        this.pushNotificationManager = pushNotificationManager;
        this.oneTrustEventHandler = oneTrustEventHandler;
        this.syf = syf;
        this.errorHandler = errorHandler;
        this.session = session;
        this.featureStore = featureStore;
        this.composeAnalyticsHelper = composeAnalyticsHelper;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Only forwards to the constructor. Nothing is resolved here, so a provider that can't yet
     * supply a value fails only later, inside injectMembers.
     */
    public static MembersInjector<ChangeDueDateConfirmationFragment> create(Provider<AnalyticsHandler> analyticsHandler,
            Provider<AnalyticsHelper> analyticsHelper, Provider<PushNotificationManager> pushNotificationManager,
            Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
            Provider<ErrorHandler> errorHandler, Provider<Session> session, Provider<FeatureStore> featureStore,
            Provider<AnalyticsHelper> composeAnalyticsHelper,
            Provider<ChangeDueDateConfirmationViewModelFactory> viewModelFactory) {
        return new ChangeDueDateConfirmationFragment_MembersInjector(analyticsHandler, analyticsHelper,
                pushNotificationManager, oneTrustEventHandler, syf, errorHandler, session, featureStore,
                composeAnalyticsHelper, viewModelFactory);
    }

    /**
     * Writes the field directly, so ChangeDueDateConfirmationFragment.assistedViewModelFactory has to stay
     * visible to this package.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.changeduedate.ChangeDueDateConfirmationFragment.assistedViewModelFactory")
    public static void injectAssistedViewModelFactory(ChangeDueDateConfirmationFragment instance,
            ChangeDueDateConfirmationViewModelFactory assistedViewModelFactory) {
        instance.assistedViewModelFactory = assistedViewModelFactory;
    }

    /**
     * Calls get() on every provider each time, so unscoped bindings give each fragment instance
     * fresh objects. Inherited fields are set first and the assisted factory last.
     */
    @Override
    public void injectMembers(ChangeDueDateConfirmationFragment instance) {
        BaseFragment_MembersInjector.injectAnalyticsHandler(instance, this.analyticsHandler.get());
        BaseFragment_MembersInjector.injectAnalyticsHelper(instance, this.analyticsHelper.get());
        BaseFragment_MembersInjector.injectPushNotificationManager(instance, this.pushNotificationManager.get());
        BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, this.oneTrustEventHandler.get());
        BaseFragment_MembersInjector.injectSyf(instance, this.syf.get());
        BaseFragment_MembersInjector.injectErrorHandler(instance, this.errorHandler.get());
        BaseFragment_MembersInjector.injectSession(instance, this.session.get());
        BaseFragment_MembersInjector.injectFeatureStore(instance, this.featureStore.get());
        ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, this.composeAnalyticsHelper.get());
        // The value passed here comes from
        // ChangeDueDateConfirmationViewModelFactory_Impl.createProvider wherever that provider is
        // the one bound, and that provider returns the same adapter object on every get().
        injectAssistedViewModelFactory(instance, this.viewModelFactory.get());
    }
}
