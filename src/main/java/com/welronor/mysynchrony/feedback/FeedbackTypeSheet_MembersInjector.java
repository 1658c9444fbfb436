/*
 * Sets the analyticsHandler field of a FeedbackTypeSheet from a Dagger provider. create wraps the
 * provider, and injectMembers fetches one value per call and hands it to the static setter, which
 * writes the field directly.
 */
package com.welronor.mysynchrony.feedback;

import com.welronor.mysynchrony.utils.AnalyticsHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import org.jetbrains.annotations.Nullable;

@QualifierMetadata
@DaggerGenerated
public final class FeedbackTypeSheet_MembersInjector implements MembersInjector<FeedbackTypeSheet> {
    /**
     * Read on every injectMembers call, so sharing a handler across sheets depends on the
     * provider's scope.
     */
    private Provider<AnalyticsHandler> analyticsHandlerProvider;

    public FeedbackTypeSheet_MembersInjector(Provider<AnalyticsHandler> analyticsHandlerProvider) {
        this.analyticsHandlerProvider = analyticsHandlerProvider;
    }

    public static MembersInjector<FeedbackTypeSheet> create(
            Provider<AnalyticsHandler> analyticsHandlerProvider) {
        return new FeedbackTypeSheet_MembersInjector(analyticsHandlerProvider);
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.feedback.FeedbackTypeSheet.analyticsHandler")
    public static void injectAnalyticsHandler(
            FeedbackTypeSheet instance, @Nullable AnalyticsHandler analyticsHandler) {
        // Direct field write; a null handler is stored as is.
        instance.analyticsHandler = analyticsHandler;
    }

    @Override
    public void injectMembers(FeedbackTypeSheet instance) {
        injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    }
}
