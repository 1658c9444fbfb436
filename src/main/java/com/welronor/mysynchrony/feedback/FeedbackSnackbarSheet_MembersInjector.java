/*
 * Sets the analyticsHandler field of a FeedbackSnackbarSheet from a Dagger provider. The create
 * factory wraps the provider. Each injectMembers call fetches one value from it and passes it to
 * the static setter, which writes the field directly.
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
public final class FeedbackSnackbarSheet_MembersInjector
        implements MembersInjector<FeedbackSnackbarSheet> {
    /**
     * Queried once per injectMembers call, so whether several sheets share one handler depends on
     * how the provider is scoped.
     */
    private Provider<AnalyticsHandler> analyticsHandlerProvider;

    public FeedbackSnackbarSheet_MembersInjector(
            Provider<AnalyticsHandler> analyticsHandlerProvider) {
        this.analyticsHandlerProvider = analyticsHandlerProvider;
    }

    public static MembersInjector<FeedbackSnackbarSheet> create(
            Provider<AnalyticsHandler> analyticsHandlerProvider) {
        return new FeedbackSnackbarSheet_MembersInjector(analyticsHandlerProvider);
    }

    @InjectedFieldSignature("com.welronor.mysynchrony.feedback.FeedbackSnackbarSheet.analyticsHandler")
    public static void injectAnalyticsHandler(
            FeedbackSnackbarSheet instance, @Nullable AnalyticsHandler analyticsHandler) {
        // Assigned without a null check, so a null argument leaves the field null.
        instance.analyticsHandler = analyticsHandler;
    }

    @Override
    public void injectMembers(FeedbackSnackbarSheet instance) {
        injectAnalyticsHandler(instance, analyticsHandlerProvider.get());
    }
}
