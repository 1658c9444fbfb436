/*
 * Builds ReviewAutopayViewModel objects by combining five injected dependencies with an
 * AutopayInfo that the caller supplies at creation time. create stores the providers.
 * createViewModel resolves them and passes them, together with the caller's AutopayInfo, to
 * newInstance, the one place that calls the view-model constructor. The class implements no
 * Factory interface, since a plain get() could not supply the AutopayInfo.
 */
package com.welronor.mysynchrony.makepayment.autopay;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.data.AccountRepository;
import com.welronor.mysynchrony.data.PaymentRepository;
import com.welronor.mysynchrony.utils.ResourceProvider;
import com.welronor.mysynchrony.utils.Session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReviewAutopayViewModel_Factory {
    private final Provider<Session> session;

    private final Provider<AccountRepository> accountRepository;

    private final Provider<PaymentRepository> paymentRepository;

    private final Provider<ResourceProvider> resourceProvider;

    private final Provider<AnalyticsHelper> analyticsHelper;

    /**
     * Private, so instances come only from create.
     */
    private ReviewAutopayViewModel_Factory(Provider<Session> sessionProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.session = sessionProvider;
        this.accountRepository = accountRepositoryProvider;
        this.paymentRepository = paymentRepositoryProvider;
        this.resourceProvider = resourceProviderProvider;
        this.analyticsHelper = analyticsHelperProvider;
    }

    public static ReviewAutopayViewModel_Factory create(Provider<Session> sessionProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<PaymentRepository> paymentRepositoryProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new ReviewAutopayViewModel_Factory(sessionProvider, accountRepositoryProvider, paymentRepositoryProvider, resourceProviderProvider, analyticsHelperProvider);
    }

    /**
     * Argument order follows the view-model constructor, with autopayInfo fourth, between
     * paymentRepository and resourceProvider. Callers that pass values directly must keep that
     * order.
     */
    public static ReviewAutopayViewModel newInstance(Session session,
            AccountRepository accountRepository, PaymentRepository paymentRepository,
            AutopayInfo autopayInfo, ResourceProvider resourceProvider,
            AnalyticsHelper analyticsHelper) {
        return new ReviewAutopayViewModel(session, accountRepository, paymentRepository, autopayInfo, resourceProvider, analyticsHelper);
    }

    /**
     * Resolves every provider again on each call. Two view models from the same factory share a
     * dependency only if its binding returns the same instance each time. The given autopayInfo is
     * passed through unchanged, including null.
     */
    public ReviewAutopayViewModel createViewModel(AutopayInfo autopayInfo) {
        return newInstance(session.get(), accountRepository.get(), paymentRepository.get(), autopayInfo, resourceProvider.get(), analyticsHelper.get());
    }
}
