/*
 * Supplies an ErrorHandler built by UtilsModule.provideErrorHandler from the Application. get()
 * takes the Application from its provider and forwards it through the static provideErrorHandler,
 * whose result must be non-null.
 */
package com.welronor.mysynchrony.di;

import android.app.Application;

import com.welronor.mysynchrony.utils.ErrorHandler;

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
public final class UtilsModule_ProvidesErrorHandlerFactory implements Factory<ErrorHandler> {
  private final UtilsModule utilsModule;

  private final Provider<Application> applicationProvider;

  private UtilsModule_ProvidesErrorHandlerFactory(UtilsModule utilsModule,
      Provider<Application> applicationProvider) {
    this.utilsModule = utilsModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ErrorHandler get() {
    return provideErrorHandler(utilsModule, applicationProvider.get());
  }

  public static UtilsModule_ProvidesErrorHandlerFactory create(UtilsModule utilsModule,
      Provider<Application> applicationProvider) {
    return new UtilsModule_ProvidesErrorHandlerFactory(utilsModule, applicationProvider);
  }

  /**
   * The Application parameter is marked Nullable and is passed to the module without a check, so a
   * null Application is allowed through. Only the returned ErrorHandler is checked, and a null one
   * raises NullPointerException.
   */
  public static ErrorHandler provideErrorHandler(UtilsModule instance,
      @Nullable Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler(application));
  }
}
