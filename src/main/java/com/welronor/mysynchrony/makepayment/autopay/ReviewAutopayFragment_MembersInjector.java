/*
 * Fills the injectable fields of a ReviewAutopayFragment from eleven providers that are stored at
 * construction and not read until injection. The constructor or create stores the providers.
 * injectMembers then calls get() on each one. It hands the inherited fields to
 * BaseFragment_MembersInjector and ComposeFragment_MembersInjector, and sets the two view-model
 * factories through this class's own static methods. Those static methods can also be called on
 * their own to set one field without touching the rest.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import androidx.lifecycle.ViewModelProvider;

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
public final class ReviewAutopayFragment_MembersInjector implements MembersInjector<ReviewAutopayFragment> {
    private Provider<AnalyticsHandler> analyticsHandler;

    private Provider<AnalyticsHelper> analyticsHelper;

    private Provider<PushNotificationManager> pushNotificationManager;

    private Provider<OneTrustSDkEventHandler> oneTrustEventHandler;

    private Provider<Syf> syf;

    private Provider<ErrorHandler> errorHandler;

    private Provider<Session> session;

    private Provider<FeatureStore> featureStore;

    /**
     * A second AnalyticsHelper provider, kept apart from analyticsHelper because it feeds the
     * ComposeFragment field rather than the BaseFragment one. Both parameters have the same type,
     * so passing them in swapped order to the constructor or create would still compile.
     */
    private Provider<AnalyticsHelper> composeAnalyticsHelper;

    /**
     * Feeds the fragment's viewModelFactory field; the provider and the field have different names
     * but the same ViewModelProvider.Factory type.
     */
    private Provider<ViewModelProvider.Factory> viewModelProviderFactory;

    /**
     * Injected before viewModelProviderFactory inside injectMembers, although the constructor
     * takes it after.
     */
    private Provider<ReviewAutopayAssistedViewModelFactory> assistedViewModelFactory;

    public ReviewAutopayFragment_MembersInjector(Provider<AnalyticsHandler> analyticsHandler,
            Provider<AnalyticsHelper> analyticsHelper,
            Provider<PushNotificationManager> pushNotificationManager,
            Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
            Provider<ErrorHandler> errorHandler, Provider<Session> session,
            Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
            Provider<ViewModelProvider.Factory> viewModelProviderFactory,
            Provider<ReviewAutopayAssistedViewModelFactory> assistedViewModelFactory) {
        this.analyticsHandler = analyticsHandler;
        this.analyticsHelper = analyticsHelper;
        this.pushNotificationManager = pushNotificationManager;
        this.oneTrustEventHandler = oneTrustEventHandler;
        this.syf = syf;
        this.errorHandler = errorHandler;
        this.session = session;
        this.featureStore = featureStore;
        this.composeAnalyticsHelper = composeAnalyticsHelper;
        this.viewModelProviderFactory = viewModelProviderFactory;
        this.assistedViewModelFactory = assistedViewModelFactory;
    }

    /**
     * Only forwards to the constructor. The providers are stored, not called, so no dependency is
     * resolved until injectMembers runs.
     */
    public static MembersInjector<ReviewAutopayFragment> create(
            Provider<AnalyticsHandler> analyticsHandler, Provider<AnalyticsHelper> analyticsHelper,
            Provider<PushNotificationManager> pushNotificationManager,
            Provider<OneTrustSDkEventHandler> oneTrustEventHandler, Provider<Syf> syf,
            Provider<ErrorHandler> errorHandler, Provider<Session> session,
            Provider<FeatureStore> featureStore, Provider<AnalyticsHelper> composeAnalyticsHelper,
            Provider<ViewModelProvider.Factory> viewModelProviderFactory,
            Provider<ReviewAutopayAssistedViewModelFactory> assistedViewModelFactory) {
        return new ReviewAutopayFragment_MembersInjector(analyticsHandler, analyticsHelper,
                pushNotificationManager, oneTrustEventHandler, syf, errorHandler, session,
                featureStore, composeAnalyticsHelper, viewModelProviderFactory,
                assistedViewModelFactory);
    }

    /**
     * Assigns the field directly instead of through a setter, so
     * ReviewAutopayFragment.assistedViewModelFactory has to stay visible to this package.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayFragment.assistedViewModelFactory")
    public static void injectAssistedViewModelFactory(ReviewAutopayFragment instance,
            ReviewAutopayAssistedViewModelFactory assistedViewModelFactory) {
        instance.assistedViewModelFactory = assistedViewModelFactory;
    }

    /**
     * Also a direct field write, with the same visibility need for
     * ReviewAutopayFragment.viewModelFactory.
     */
    @InjectedFieldSignature("com.welronor.mysynchrony.makepayment.autopay.ReviewAutopayFragment.viewModelFactory")
    public static void injectViewModelFactory(ReviewAutopayFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Calls get() on every provider each time it runs, so an unscoped binding gives each fragment
     * passed in its own fresh object. Inherited BaseFragment fields are set first, then the
     * ComposeFragment helper, then this class's two factories.
     */
    @Override
    public void injectMembers(ReviewAutopayFragment instance) {
        BaseFragment_MembersInjector.injectAnalyticsHandler(instance, this.analyticsHandler.get());
        BaseFragment_MembersInjector.injectAnalyticsHelper(instance, this.analyticsHelper.get());
        BaseFragment_MembersInjector.injectPushNotificationManager(instance, this.pushNotificationManager.get());
        BaseFragment_MembersInjector.injectOneTrustEventHandler(instance, this.oneTrustEventHandler.get());
        BaseFragment_MembersInjector.injectSyf(instance, this.syf.get());
        BaseFragment_MembersInjector.injectErrorHandler(instance, this.errorHandler.get());
        BaseFragment_MembersInjector.injectSession(instance, this.session.get());
        BaseFragment_MembersInjector.injectFeatureStore(instance, this.featureStore.get());
        // Uses composeAnalyticsHelper, not analyticsHelper, although its target field has the same
        // type as the base-class field set earlier.
        ComposeFragment_MembersInjector.injectAnalyticsHelper(instance, this.composeAnalyticsHelper.get());
        injectAssistedViewModelFactory(instance, this.assistedViewModelFactory.get());
        injectViewModelFactory(instance, this.viewModelProviderFactory.get());
    }
}
