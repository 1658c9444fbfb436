/*
 * Supplies an AnalyticsHandler, the type that every middleware factory in this package takes, by
 * resolving the Application and calling UtilsModule.provideAnalyticsHandler. The private
 * constructor leaves create() as the only way to get the factory.
 */
package com.welronor.mysynchrony.di;

import android.app.Application;

import com.welronor.mysynchrony.utils.AnalyticsHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UtilsModule_ProvidesAnalyticsHandlerFactory implements Factory<AnalyticsHandler> {
  private final UtilsModule module;

  private final Provider<Application> applicationProvider;

  private UtilsModule_ProvidesAnalyticsHandlerFactory(UtilsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsHandler get() {
    // Resolves the Application anew each time; the factory holds no handler between calls.
    return proxyProvidesAnalyticsHandler(module, applicationProvider.get());
  }

  public static UtilsModule_ProvidesAnalyticsHandlerFactory create(UtilsModule module,
      Provider<Application> applicationProvider) {
    return new UtilsModule_ProvidesAnalyticsHandlerFactory(module, applicationProvider);
  }

  // The Application argument is Nullable and goes to the module without a check; only the handler
  // returned by the module must be non-null, or a NullPointerException follows.
  public static AnalyticsHandler proxyProvidesAnalyticsHandler(UtilsModule instance,
      @Nullable Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsHandler(application));
  }
}
