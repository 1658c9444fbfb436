/*
 * Builds a USIBiometricHandler from three dependencies: an Android Context, a SharedPreferences
 * and an AnalyticsHelper. create only stores the UtilsModule and the three providers. get()
 * resolves the providers and hands the results to proxyProvidesUSIBiometricHandler. That method
 * calls provideUsiBiometricHandler on the module and rejects a null handler.
 */
package com.welronor.mysynchrony.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.welronor.mysynchrony.analytics.AnalyticsHelper;
import com.welronor.mysynchrony.login.welcome.universal.USIBiometricHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvidesUSIBiometricHandlerFactory implements Factory<USIBiometricHandler> {
  private final UtilsModule module;

  /**
   * Each of these three providers is called once per get(), and never in the constructor.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private UtilsModule_ProvidesUSIBiometricHandlerFactory(UtilsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public USIBiometricHandler get() {
    // The providers are asked in argument order: context, then sharedPreferences, then
    // analyticsHelper. provideUsiBiometricHandler runs again on every call, so whether a handler
    // is new or shared is decided by the module.
    return proxyProvidesUSIBiometricHandler(module, contextProvider.get(), sharedPreferencesProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * No dependency is created here; building the factory only stores the providers.
   */
  public static UtilsModule_ProvidesUSIBiometricHandlerFactory create(UtilsModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new UtilsModule_ProvidesUSIBiometricHandlerFactory(module, contextProvider, sharedPreferencesProvider, analyticsHelperProvider);
  }

  /**
   * sharedPreferences is the raw android SharedPreferences, not the SharedPrefs
   * wrapper.
   */
  public static USIBiometricHandler proxyProvidesUSIBiometricHandler(UtilsModule instance,
      Context context, SharedPreferences sharedPreferences, AnalyticsHelper analyticsHelper) {
    // Dagger's Preconditions turns a null handler from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUsiBiometricHandler(context, sharedPreferences, analyticsHelper));
  }
}
