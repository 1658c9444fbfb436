/*
 * Builds PreLoginHandler objects from a Context provider and an AnalyticsHandler provider. get
 * asks both providers and calls newInstance, which uses new, so every get returns a separate
 * handler. The constructor is private, which leaves create as the only way to obtain this factory.
 */
package com.welronor.mysynchrony.login.welcome.prelogin;

import android.content.Context;

import com.welronor.mysynchrony.utils.AnalyticsHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreLoginHandler_Factory implements Factory<PreLoginHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsHandler> analyticsHandlerProvider;

  private PreLoginHandler_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsHandlerProvider = analyticsHandlerProvider;
  }

  @Override
  public PreLoginHandler get() {
    return newInstance(contextProvider.get(), analyticsHandlerProvider.get());
  }

  public static PreLoginHandler_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsHandler> analyticsHandlerProvider) {
    return new PreLoginHandler_Factory(contextProvider, analyticsHandlerProvider);
  }

  /**
   * Constructs the handler directly from values the caller already holds, with no providers
   * involved.
   */
  public static PreLoginHandler newInstance(Context context, AnalyticsHandler analyticsHandler) {
    return new PreLoginHandler(context, analyticsHandler);
  }
}
