/*
 * Supplies the Play Core AppUpdateManager to Dagger by resolving an Android Context and passing it
 * to UtilsModule.provideAppUpdateManager. The private constructor means instances come only from
 * create().
 */
package com.welronor.mysynchrony.di;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UtilsModule_ProvideAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final UtilsModule module;

  private final Provider<Context> contextProvider;

  private UtilsModule_ProvideAppUpdateManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateManager get() {
    // The Context provider is resolved on each call, so every get() makes a new module call.
    return proxyProvideAppUpdateManager(module, contextProvider.get());
  }

  public static UtilsModule_ProvideAppUpdateManagerFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideAppUpdateManagerFactory(module, contextProvider);
  }

  public static AppUpdateManager proxyProvideAppUpdateManager(UtilsModule instance,
      Context context) {
    // Dagger's check throws a NullPointerException if the module returns null instead of a
    // manager.
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateManager(context));
  }
}
