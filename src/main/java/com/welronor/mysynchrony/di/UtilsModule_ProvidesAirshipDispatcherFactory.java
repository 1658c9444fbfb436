/*
 * Supplies the SynchronyAirshipDispatcher to Dagger by resolving the Application and passing it to
 * UtilsModule.provideUAirsHipDispatcher. The factory is made through create(). Each call to get()
 * resolves the Application and runs the module method again.
 */
package com.welronor.mysynchrony.di;

import android.app.Application;

import com.welronor.mysynchrony.airship.SynchronyAirshipDispatcher;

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
public final class UtilsModule_ProvidesAirshipDispatcherFactory implements Factory<SynchronyAirshipDispatcher> {
  private final UtilsModule module;

  private final Provider<Application> applicationProvider;

  private UtilsModule_ProvidesAirshipDispatcherFactory(UtilsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SynchronyAirshipDispatcher get() {
    return proxyProvidesAirshipDispatcher(module, applicationProvider.get());
  }

  public static UtilsModule_ProvidesAirshipDispatcherFactory create(UtilsModule module,
      Provider<Application> applicationProvider) {
    return new UtilsModule_ProvidesAirshipDispatcherFactory(module, applicationProvider);
  }

  // The Application parameter is marked Nullable, and this proxy passes it to the module without a
  // check; only the returned dispatcher is checked.
  public static SynchronyAirshipDispatcher proxyProvidesAirshipDispatcher(UtilsModule instance,
      @Nullable Application application) {
    // A null dispatcher from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUAirsHipDispatcher(application));
  }
}
